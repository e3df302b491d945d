/*
 * Adapts a list of Menu entries into rows that show a country name, a language name and a country
 * flag. The constructor falls back to the MainActivity context when none is given. It also gets
 * the shared image loader and the density setting that getView uses for each row. The flag URL is
 * built from the entry's championship id.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Menu;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Exibição dos idiomas com a bandeira do país
 */

public class IdiomaAdapters extends BaseAdapter {
    private final ArrayList<Menu> itens;
    /**
     * The "2" default is overwritten in the constructor by FuncoesBo.getDensidade().
     */
    private String densidade = "2";
    private Context context;
    private final LayoutInflater mInflater;
    private final ImageLoader imageLoader;

    public IdiomaAdapters(Context context, ArrayList<Menu> itens) {

        this.itens = itens;

        // A null context is replaced before the inflater is built, because LayoutInflater.from
        // needs a context.
        if (context == null) {
            context = MainActivity.getContext();
        }

        this.context = context;
        mInflater = LayoutInflater.from(context);
        imageLoader = FuncoesBo.imageDownloadPadrao();
        densidade = FuncoesBo.getDensidade();
    }

    public int getCount() {
        if (itens != null) {
            return itens.size();
        }
        return 0;
    }

    public Menu getItem(int posicao) {
        return itens.get(posicao);
    }

    public long getItemId(int posicao) {
        return posicao;
    }

    /**
     * A new item_idioma row is inflated on each call; the recycled view is ignored.
     */
    public View getView(int position, View view, ViewGroup parent) {

        Menu m = itens.get(position);
        //define o layout do item
        view = mInflater.inflate(R.layout.item_idioma, null);
        TextView txtPosicao = (TextView) view.findViewById(R.id.txtNomePais);
        txtPosicao.setText(m.getDescricao());

        TextView txtPontos = (TextView) view.findViewById(R.id.txtNomeIdioma);
        // The language label is taken from getNomeTemporada, and the country label above from
        // getDescricao.
        txtPontos.setText(m.getNomeTemporada());

        FuncoesBo.getTamanhoImageView(densidade, (ImageView) view.findViewById(R.id.imgPais));
        // The flag URL is the country-image server base plus the lowercased id plus ".png", so an
        // id of "BR" loads "br.png" under that base.
        imageLoader.displayImage(ServidoresEnderecos.SERVIDOR_IMAGENS_PAISES + m.getIdCampeonato().toLowerCase() + ".png", (ImageView) view.findViewById(R.id.imgPais));

        return view;
    }
}
