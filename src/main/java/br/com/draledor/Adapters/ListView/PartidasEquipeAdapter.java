package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Jogo;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

import java.util.ArrayList;

/**
 * Builds one item_trajetoria row per Jogo, with the home and away names, scores and crests.
 */
public class PartidasEquipeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<Jogo> itens;
    private Resources resources;

    public PartidasEquipeAdapter(Context context, Resources pResources, ArrayList<Jogo> itens){
        //Itens que preencheram o listview
        this.itens = itens;

        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);

        // Kept for getImagemClube, which looks the crest up by the same club name shown in the
        // row.
        resources = pResources;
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
    public Jogo getItem(int position) {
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
        Jogo item = itens.get(position);
        //infla o layout para podermos preencher os dados
        convertView = mInflater.inflate(R.layout.item_trajetoria, null);

        //atravesso o layout pra pegar os campos e preencher os dados.
        ((TextView)convertView.findViewById(R.id.nomeClubeCasa)).setText(item.getMandante());
        ((TextView)convertView.findViewById(R.id.nomeClubeVisitante)).setText(item.getVisitante());
        ((TextView)convertView.findViewById(R.id.placarCasa)).setText(item.getPlacarMandante());
        ((TextView)convertView.findViewById(R.id.placarVisitante)).setText(item.getPlacarVisitante());

        ((ImageView)convertView.findViewById(R.id.imagemClubeCasa)).setImageDrawable(FuncoesBo.getInstance().getImagemClube(item.getMandante(), resources));
        ((ImageView)convertView.findViewById(R.id.imagemClubeVisitante)).setImageDrawable(FuncoesBo.getInstance().getImagemClube(item.getVisitante(), resources));

        return convertView;
    }
}
