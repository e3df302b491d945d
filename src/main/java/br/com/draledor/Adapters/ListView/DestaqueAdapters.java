package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Destaque;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Proposito: Exibir Destaques
 */

public class DestaqueAdapters extends BaseAdapter {
    private ArrayList<Destaque> itens;
    private String densidade ;
    private Context context;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader;

    public DestaqueAdapters(Context context, ArrayList<Destaque> itens) {
        //Itens que preencheria o listview
        this.itens = itens;
        // A null context falls back to MainActivity's context, so the inflater below always gets a
        // context to work with.
        if (context == null)
        {
            context = MainActivity.getContext();
        }
        this.context = context;
        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);
        // Density and the image loader are read once here and shared by every row this adapter
        // builds.
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.getInstance().imageDownloadPadrao();

    }

    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (itens != null)
        {
            return itens.size();
        }

        //numero de itens da lista
        return 0;
    }

    public Destaque getItem(int posicao) {
        //pegar o item de acordo com a posicao dele na tela.
        return itens.get(posicao);
    }

    /**
     * The id is just the position, so it stays tied to an item only while the list order is
     * unchanged.
     */
    public long getItemId(int posicao) {
        //pegar o id de acordo com a posicao da tela.
        return posicao;
    }

    public View getView(int position, View view, ViewGroup parent) {
        //onde mudo os valores de como ira aparescer na tela.

        Destaque item = itens.get(position);
        //define o layout do item
        view = mInflater.inflate(R.layout.itemdestaque, null);
        TextView txtNome = (TextView) view.findViewById(R.id.nome);
        // Every Destaque must carry an athlete; getAtleta() is dereferenced here and again below.
        txtNome.setText("Nome: " + item.getAtleta().getNome());

        TextView txtApelido = (TextView) view.findViewById(R.id.apelido);
        // Appending "" turns a null nickname into the text "null" rather than passing null to
        // setText.
        txtApelido.setText(item.getAtleta().getApelido() + "");

        TextView txtPreco = (TextView) view.findViewById(R.id.precoEditorial);
        txtPreco.setText("Preço editorial: " + item.getAtleta().getPreco_editorial()+" $");

        //numero de escalacao
        TextView txtDesc = (TextView) view.findViewById(R.id.escalacoes);
        txtDesc.setText("Qtd Escalações: "+ FuncoesBo.getInstance().formataStringNumerico(item.getEscalacoes()));

        TextView txtPreco1 = (TextView) view.findViewById(R.id.posicao);
        txtPreco1.setText("Posição: "+item.getPosicao());

        TextView txtDesc1 = (TextView) view.findViewById(R.id.classificacao);
        txtDesc1.setText(item.getPosicaoClassificacao());

        FuncoesBo.getTamanhoImageView(densidade,(ImageView)view.findViewById(R.id.imgJogador));
        // The FORMATO placeholder in the photo URL becomes the size, e.g. ".../FORMATO.png"
        // becomes ".../140x140.png"; every occurrence is replaced.
        imageLoader.displayImage(item.getAtleta().getFoto().replaceAll("FORMATO","140x140"), (ImageView)view.findViewById(R.id.imgJogador));

        return view;
    }
}
