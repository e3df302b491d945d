package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.draledor.Funcoes.Funcoes;
import br.com.draledor.Model.Noticia;
import br.com.draledor.R;

import java.util.ArrayList;

/**
 * Builds tag news rows on the itemnoticia layout, with title and date only. No image is loaded.
 */
public class NoticiaTagAdapters extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<Noticia> itens;
    private Funcoes funcoes = new Funcoes();

    public NoticiaTagAdapters(Context context, ArrayList<Noticia> itens){
        //Itens que preencheram o listview
        this.itens = itens;

        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);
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
        Noticia item = itens.get(position);
        //infla o layout para podermos preencher os dados
        convertView = mInflater.inflate(R.layout.itemnoticia, null);

        //atravesso o layout pra pegar os campos e preencher os dados.
        ((TextView)convertView.findViewById(R.id.textView28)).setText(item.getTitle());

        // The date text must be at least ten characters long. Its first ten, as yyyy-MM-dd, become
        // yyyyMMdd before dataMostrar formats them.
        if ( item.getData() != null ){
            ((TextView)convertView.findViewById(R.id.dataNoticia)).setText(funcoes.dataMostrar(item.getData().substring(0, 10).replaceAll("-","")));
        }else{
            // With no date, the field is removed instead of left blank.
            convertView.findViewById(R.id.dataNoticia).setVisibility(View.GONE);
        }

        return convertView;
    }
}
