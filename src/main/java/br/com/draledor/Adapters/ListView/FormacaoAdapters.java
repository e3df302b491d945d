package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.draledor.Model.Formacao;
import br.com.draledor.R;

import java.util.ArrayList;

/**
 * Desenhar layout das formações do Mercado
 */

public class FormacaoAdapters extends BaseAdapter {

    private ArrayList<Formacao> itens;
    private LayoutInflater mInflater;

    /**
     * There is no null fallback for context here; LayoutInflater.from needs a real one.
     */
    public FormacaoAdapters(Context context, ArrayList<Formacao> itens) {
        //Itens que preencheria o listview
        this.itens = itens;
        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        if (itens != null) {
            //numero de itens da lista
            return itens.size();
        }
        return 0;
    }

    public Formacao getItem(int indice) {
        //pegar o item de acordo com a posicao dele na tela.
        return itens.get(indice);
    }

    public long getItemId(int indice) {
        //pegar o id de acordo com a posicao da tela.
        return indice;
    }

    public View getView(int posicao, View view, ViewGroup parent) {
        Formacao item = itens.get(posicao);
        view = mInflater.inflate(R.layout.itemformacao, null);//define o layout do item
        //ID FORMACAO
        TextView txtId = (TextView) view.findViewById(R.id.idFormacao);
        // An id of 3 with description " 4-4-2 " shows "For: (3) - 4-4-2". The description must not
        // be null, since trim is called on it.
        txtId.setText("For: (" + item.getId() + ") - " + item.getDescricao().trim() + "");


        TextView txtDesc = (TextView) view.findViewById(R.id.descricaoFormacao);
        // The description view is always hidden, so only the combined line above is shown.
        txtDesc.setVisibility(View.GONE);
        return view;
    }
}
