package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Ranking;
import br.com.draledor.R;

import java.util.ArrayList;

/**
 * Builds one itemranking row per Ranking, with position, country, points, variation and image.
 */
public class RankingAdapters extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<Ranking> itens;

    public RankingAdapters(Context context, ArrayList<Ranking> itens){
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
    public Ranking getItem(int position) {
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
        Ranking item = itens.get(position);
        //infla o layout para podermos preencher os dados
        convertView = mInflater.inflate(R.layout.itemranking, null);

        //atravesso o layout pra pegar os campos e preencher os dados.
        ((TextView)convertView.findViewById(R.id.posicao)).setText(item.getN_OverallPosition());
        ((TextView)convertView.findViewById(R.id.nomeSelecao)).setText(item.getC_CountryName_pt());
        ((TextView)convertView.findViewById(R.id.pontos)).setText(item.getN_Points());
        ((TextView)convertView.findViewById(R.id.variacao)).setText(item.getN_DiffPrevOverallPosition());
        ((ImageView)convertView.findViewById(R.id.imagem)).setImageDrawable(item.getImagem());

        return convertView;
    }
}
