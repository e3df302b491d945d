package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Builds one item_promocao row per Classificacao: position, promotion text and team logo. Each
 * item's promotion text must not be null, since it is trimmed.
 */
public class PromocaoAdapters extends BaseAdapter {

    private final Context context;
    private final LayoutInflater mInflater;
    private final ArrayList<Classificacao> itens;
    /**
     * Used only until the constructor overwrites it with FuncoesBo.getDensidade().
     */
    private String densidade = "2";
    private final ImageLoader imageLoader;

    public PromocaoAdapters(Context context, ArrayList<Classificacao> itens){
        this.itens = itens;

        // With no context given, MainActivity's context is used, before LayoutInflater.from needs
        // it.
        if (context == null) {
            context = MainActivity.getContext();
        }

        this.context = context;

        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);

        densidade = FuncoesBo.getDensidade();

        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    /**
     * Retorna a quantidade de itens
     * @return
     */
    public int getCount() {
        // A null list counts as zero rows.
        if (itens != null){
            return itens.size();
        }else{
            return 0;
        }
    }

    /**
     * Retorna o item de acordo com a posicao dele na tela.
     * @param position
     * @return
     */
    public Classificacao getItem(int position) {
        return itens.get(position);
    }

    /**
     * Retorna a propria posicao como id
     * @param position
     * @return
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Monta cada item
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        //pega o item de acordo com a sua posicao.
        Classificacao item = itens.get(position);
        //infla o layout para podermos preencher os dados
        convertView = mInflater.inflate(R.layout.item_promocao, null);

        //atravesso o layout pra pegar os campos e preencher os dados.
        ((TextView)convertView.findViewById(R.id.tvDescricaoPromocao)).setText(item.getPosicao() + " - " + item.getPromocao().trim());

        //ajusta o tamanho do icone do time conforme a densidade
        ImageView img = (ImageView) convertView.findViewById(R.id.imageView6);
        // The view is resized by density before the logo is requested for that same view.
        FuncoesBo.getTamanhoImageView(densidade, img);
        // ServidoresEnderecos.IMAGENS builds the logo URL from the team id.
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(item.getN_TeamID()),  (ImageView)convertView.findViewById(R.id.imageView6) );


        return convertView;
    }
}
