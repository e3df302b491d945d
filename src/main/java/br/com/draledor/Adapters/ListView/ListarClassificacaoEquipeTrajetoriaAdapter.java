/*
 * Adapts a list of Tabela matches into rows for a team's path through a competition. Each row
 * shows the home and away names, both scores, a status, the date and both club crests. The
 * constructor falls back to the MainActivity context when given null. It also gets the shared
 * image loader and the density setting once for every row.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Mostrar classificacao do time
 */

public class ListarClassificacaoEquipeTrajetoriaAdapter extends BaseAdapter {
    private ArrayList<Tabela> itens;
    private final LayoutInflater mInflater;
    private final ImageLoader imageLoader;
    /**
     * The "2" default is replaced in the constructor by FuncoesBo.getDensidade().
     */
    private String densidade = "2";
    private Context context;

    /**
     * The null-context fallback comes before the inflater is built, and the stored context is
     * later passed to Tabela.getStatus for each row.
     */
    public ListarClassificacaoEquipeTrajetoriaAdapter(Context context, ArrayList<Tabela> lista) {
        this.itens = lista;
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

    public Tabela getItem(int posicao) {
        return itens.get(posicao);
    }

    public long getItemId(int posicao) {
        return posicao;
    }

    /**
     * A new row is inflated on every call; the recycled view argument is ignored.
     */
    public View getView(int position, View view, ViewGroup parent) {
        //onde mudo os valores de como ira aparescer na tela.

        Tabela t = itens.get(position);
        //define o layout do item
        view = mInflater.inflate(R.layout.item_listar_classificacao_equipe_trajetoria, null);
        TextView txtEquipeCasa = (TextView) view.findViewById(R.id.nomeClubeCasa);
        txtEquipeCasa.setText(t.getMandante());

        TextView txtEquipeVisitante = (TextView) view.findViewById(R.id.nomeClubeVisitante);
        txtEquipeVisitante.setText(t.getVisitante());

        TextView txtEquipeCasaPlacar = (TextView) view.findViewById(R.id.placarCasa);
        txtEquipeCasaPlacar.setText(t.getPlacarMandante());

        TextView txtEquipeVisitantePlacar = (TextView) view.findViewById(R.id.placarVisitante);
        txtEquipeVisitantePlacar.setText(t.getPlacarVisitante());

        TextView txtStatus = (TextView) view.findViewById(R.id.txtStatus);
        // The status text comes from Tabela.getStatus, which receives this adapter's context.
        txtStatus.setText(t.getStatus(context));

        TextView txtData = (TextView) view.findViewById(R.id.txtDataJogo);
        txtData.setText(t.getData());

        // Each crest ImageView is sized for the density before its image request starts. The home
        // and away crests follow the same two steps with their own team ids.
        FuncoesBo.getTamanhoImageView(densidade, (ImageView) view.findViewById(R.id.imagemClubeCasa));
        // The crest URL is built by ServidoresEnderecos.IMAGENS from the home team id, and the
        // loader fills the ImageView asynchronously.
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(t.getN_HomeTeamID()), (ImageView) view.findViewById(R.id.imagemClubeCasa));

        FuncoesBo.getTamanhoImageView(densidade, (ImageView) view.findViewById(R.id.imagemClubeVisitante));
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(t.getN_AwayTeamID()), (ImageView) view.findViewById(R.id.imagemClubeVisitante));

        return view;
    }
}
