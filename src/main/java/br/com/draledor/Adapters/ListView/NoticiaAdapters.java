package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Noticia;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Builds news rows. Items with a video URL use item_noticia_video, and all others use itemnoticia
 * with a downloaded image.
 */
public class NoticiaAdapters extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<Noticia> itens;
    private ImageLoader imageLoader;

    public NoticiaAdapters(Context context, ArrayList<Noticia> itens){
        //Itens que preencheram o listview
        this.itens = itens;

        if (context == null) {
            context = MainActivity.getContext();
        }

        this.context = context;

        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);

        //responsavel por fazer o download e cache de imagens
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
    public Noticia getItem(int position) {
        // Expects a position from 0 to getCount() - 1.
        return itens.get(position);
    }

    /**
     * Retorna a propria posicao como id
     * @param position
     * @return
     */
    public long getItemId(int position) {
        // The id is the row position, so it shifts when the list changes.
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

        //verifica se a noticia e video ou nao
        if ( item.getUrlVideo() != null && !item.getUrlVideo().isEmpty() ){
            // Both layouts use the same ids for title, date and source, so the same fields are
            // filled in either branch. No image is loaded for video rows.
            convertView = mInflater.inflate(R.layout.item_noticia_video, null);
            //atravesso o layout pra pegar os campos e preencher os dados.
            ((TextView)convertView.findViewById(R.id.textView28)).setText(item.getTitulo());
            ((TextView)convertView.findViewById(R.id.dataNoticia)).setText(item.getDtPublicacao());
            ((TextView)convertView.findViewById(R.id.txtFonte)).setText(item.getFonte());

        }else{
            // A null or empty video URL means the item is shown as an image news row.
            convertView = mInflater.inflate(R.layout.itemnoticia, null);
            //atravesso o layout pra pegar os campos e preencher os dados.
            ((TextView)convertView.findViewById(R.id.textView28)).setText(item.getTitulo());
            ((TextView)convertView.findViewById(R.id.dataNoticia)).setText(item.getDtPublicacao());
            ((TextView)convertView.findViewById(R.id.txtFonte)).setText(item.getFonte());

            // The shared loader downloads the image into imageView2 without blocking the row.
            imageLoader.displayImage(item.getUrlImagemNoticia(), ((ImageView)convertView.findViewById(R.id.imageView2)) );
        }

        return convertView;
    }
}
