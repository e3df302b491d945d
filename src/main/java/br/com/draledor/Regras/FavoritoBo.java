package br.com.draledor.Regras;

import android.content.Context;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Favorito;

import java.sql.SQLException;
import java.util.ArrayList;

public class FavoritoBo {
    private static FavoritoBo ourInstance = new FavoritoBo();

    public static FavoritoBo getInstance() {
        return ourInstance;
    }

    private FavoritoBo() {
    }

    //Verifica se possui um favorito nesse campeonato
    public Boolean verificaSePossuiFavoritoNesseCampeonato(Context context, String campeonato) throws SQLException {

        //Lista de favoritos
        ArrayList<Favorito> lista = new ArrayList<Favorito>();

        //Carrega a lista de favoritos
        lista = (ArrayList<Favorito>) DatabaseHelper.getInstace(context.getApplicationContext()).getFavoritoDao().queryForAll();

        //Verifica se é favorito, em cada campeonato
        for (Favorito fav : lista) {
            // Loads the whole favorites table and scans it in memory, returning on the first
            // match.
            if (fav.getCampeonato().equals(campeonato))
                return true;
        }

        return false;
    }

    //Carrega o favorito desse campeonato
    public Favorito carregaFavoritoDesseCampeonato(Context context, String campeonato) throws SQLException {

        //Lista de favoritos
        ArrayList<Favorito> lista = new ArrayList<Favorito>();

        //Carrega a lista de favoritos
        lista = (ArrayList<Favorito>) DatabaseHelper.getInstace(context.getApplicationContext()).getFavoritoDao().queryForAll();
        // When nothing matches, the result is a new empty Favorito, never null. When several
        // match, the last one in query order is returned.
        Favorito fav = new Favorito();
        //Verifica se é favorito, em cada campeonato
        for (Favorito favito : lista) {
            if (favito.getCampeonato().equals(campeonato))
                fav = favito;
        }

        return fav;
    }
}
