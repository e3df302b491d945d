package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.draledor.Model.Noticia;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Builds one item_noticia_video row per Noticia, with title, publication date and source. Every
 * row uses this layout whatever its video URL.
 */
public class NoticiaVideoAdapters extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<Noticia> itens;
    private ImageLoader imageLoader;

    public NoticiaVideoAdapters(Context context, ArrayList<Noticia> itens){
        //Itens que preencheram o listview
        this.itens = itens;

        if (context == null) {
            context = MainActivity.getContext();
        }
        // Falls back to MainActivity's context when none is given.
        this.context = context;

        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);

        //Prepara o Loader de imagens
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    /**
     * Retorna a quantidade de itens
     * @return
     */
    public int getCount() {
        // A null list counts as zero rows, so the list view draws nothing instead of failing.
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
    public Noticia getItem(int position) {
        // Expects a position from 0 to getCount() - 1. A null list never gets here, because
        // getCount() then returns 0.
        return itens.get(position);
    }

    /**
     * Retorna a propria posicao como id
     * @param position
     * @return
     */
    public long getItemId(int position) {
        // The id is the row position, so it shifts whenever items are inserted or removed before
        // it.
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
        Noticia item = itens.get(position);
        //infla o layout para podermos preencher os dados
        convertView = mInflater.inflate(R.layout.item_noticia_video, null);

        //atravesso o layout pra pegar os campos e preencher os dados.
        ((TextView)convertView.findViewById(R.id.textView28)).setText(item.getTitulo());
        ((TextView)convertView.findViewById(R.id.dataNoticia)).setText(item.getDtPublicacao());
        ((TextView)convertView.findViewById(R.id.txtFonte)).setText(item.getFonte());

        //verifica se e video ou imagem
        if ( item.getUrlVideo() != null && !item.getUrlVideo().isEmpty() ){


        }

        return convertView;
    }
}
