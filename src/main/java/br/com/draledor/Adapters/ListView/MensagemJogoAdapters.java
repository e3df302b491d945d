package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Mensagem;
import br.com.draledor.R;

import java.util.ArrayList;

/**
 * Builds one itemmensagem row per Mensagem, showing title, text, moment, period and image. A null
 * list is treated as an empty list.
 */
public class MensagemJogoAdapters extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<Mensagem> itens;

    public MensagemJogoAdapters(Context context, ArrayList<Mensagem> itens){
        //Itens que preencheram o listview
        this.itens = itens;

        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Retorna a quantidade de itens
     *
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
     *
     * @param position
     * @return
     */
    public Mensagem getItem(int position) {
        // Expects a position from 0 to getCount() - 1. A null list never gets here, because
        // getCount() then returns 0.
        return itens.get(position);
    }

    /**
     * Retorna a propria posicao como id
     *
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
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        //pega o item de acordo com a sua posicao.
        Mensagem item = itens.get(position);
        //infla o layout para podermos preencher os dados
        convertView = mInflater.inflate(R.layout.itemmensagem, null);

        //atravesso o layout pra pegar os campos e preencher os dados.
        ((TextView)convertView.findViewById(R.id.textView24)).setText(item.getTitulo());
        ((TextView)convertView.findViewById(R.id.textView23)).setText(item.getTexto());
        ((TextView)convertView.findViewById(R.id.textView25)).setText(item.getMomento());
        ((TextView)convertView.findViewById(R.id.textView26)).setText(item.getPeriodo());
        ((ImageView)convertView.findViewById(R.id.imageView10)).setImageDrawable(item.getImagem());

        return convertView;
    }
}
