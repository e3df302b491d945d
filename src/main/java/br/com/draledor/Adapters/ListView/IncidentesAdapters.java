/*
 * Shows a match's incidents as rows with a translated incident type, a translated or raw text, the
 * moment it happened and an icon. getView picks the icon by testing the incident's description and
 * type in a fixed order. getTraducaoIncidente maps English incident codes to string resources.
 * getTraducaoTexto maps the English text field to localized phrases, falling back to getTexto.
 * Both helpers use the context that was chosen in the constructor, which falls back to the
 * MainActivity context when given null.
 */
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
import br.com.draledor.Telas.Main.MainActivity;

import java.util.ArrayList;

/**
 * Tratar os Incidentes
 */

public class IncidentesAdapters extends BaseAdapter {
    private Context context;
    private ArrayList<Mensagem> itens;
    private LayoutInflater mInflater;

    /**
     * The MainActivity fallback runs before the inflater is built, so a null argument still yields
     * a usable inflater.
     */
    public IncidentesAdapters(Context context, ArrayList<Mensagem> itens){
        if (context == null){
            context = MainActivity.getContext();
        }
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.itens = itens;
    }

    public int getCount() {
        if (itens != null){
            return itens.size();
        }
        return 0;
    }

    public Mensagem getItem(int posicao) {
        return itens.get(posicao);
    }

    public long getItemId(int posicao) {
        return posicao;
    }

    /**
     * Each call inflates a new itens_incidentes row. getIncidente() is called without a null check
     * in the icon chain and in getTraducaoIncidente, so each item needs a non-null incident type.
     */
    public View getView(int position, View v, ViewGroup parent) {

        Mensagem item = itens.get(position);
        //define o layout do item
        v = mInflater.inflate(R.layout.itens_incidentes, null);

        TextView txtNome = (TextView) v.findViewById(R.id.textView24);
        txtNome.setText(getTraducaoIncidente(item.getIncidente(),context));
        txtNome = (TextView) v.findViewById(R.id.textView23);
        txtNome.setText(getTraducaoTexto(item, context));

        txtNome = (TextView) v.findViewById(R.id.textView25);
        txtNome.setText(item.getMomento());

        // Branch order decides the icon. A "yellow" description wins even when the type is "goal",
        // and "yellowRed" is tested only after the goal, red, substitution, injury-time and period
        // cases fail.
        if (item.getDescricaoIncidentes()!= null && item.getDescricaoIncidentes().equals("yellow"))
        {
            ImageView imgJogador = (ImageView)v.findViewById(R.id.imgIncidente);
            imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.cartaoamarelo));
        }
        else if (item.getIncidente().equals("goal")
                ||item.getDescricaoIncidentes() != null && item.getDescricaoIncidentes().equals("Penalty")
                || item.getDescricaoIncidentes() != null &&  item.getDescricaoIncidentes().equals("Own goal")
                || item.getDescricaoIncidentes() != null &&  item.getDescricaoIncidentes().equals("scored"))
        {
            ImageView imgJogador = (ImageView)v.findViewById(R.id.imgIncidente);
            imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.bolagol));

        } else if (item.getDescricaoIncidentes()!= null && item.getDescricaoIncidentes().equals("Red card")
                || item.getDescricaoIncidentes()!= null && item.getDescricaoIncidentes().equals("red"))
        {
            ImageView imgJogador = (ImageView)v.findViewById(R.id.imgIncidente);
            imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.cartaovermelho));
        } else if (item.getIncidente().equals("substitution"))
        {

            ImageView imgJogador = (ImageView)v.findViewById(R.id.imgIncidente);
            imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.substituicao));
        } else if (item.getIncidente().equals("injuryTime"))
        {
            ImageView imgJogador = (ImageView)v.findViewById(R.id.imgIncidente);
            imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.adicao));
        } else if (item.getIncidente().equals("period"))
        {
            ImageView imgJogador = (ImageView)v.findViewById(R.id.imgIncidente);
            imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.apito));

        }
        else if (item.getDescricaoIncidentes() != null && item.getDescricaoIncidentes().equals("yellowRed"))
        {
            ImageView imgJogador = (ImageView)v.findViewById(R.id.imgIncidente);
            imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.cartaoamarelo));
            // A second-yellow red card is the only case that shows a second icon. imgIncidente2 is
            // made visible here and gets the red card, while the first icon shows the yellow card.
            v.findViewById(R.id.imgIncidente2).setVisibility(View.VISIBLE);
            imgJogador = (ImageView)v.findViewById(R.id.imgIncidente2);
            imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.cartaovermelho));

        }else if (item.getDescricaoIncidentes() != null && item.getDescricaoIncidentes().equals("missed"))
        {
            ImageView imgJogador = (ImageView)v.findViewById(R.id.imgIncidente);
            imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.goleiropegandopenalti));
        } else {
            // VAR decisions are the last case tested. Any incident matching no branch keeps the
            // icon from the layout.
            if (item.getIncidente().equals("varDecision"))
            {
                ImageView imgJogador = (ImageView)v.findViewById(R.id.imgIncidente);
                imgJogador.setImageDrawable(context.getResources().getDrawable(R.mipmap.var));
            }
        }

        return v;
    }

    /**
     * The first four codes must match exactly, and the rest only need to be contained in the
     * string. Matching is case-sensitive, so "inGamePenalty" skips the lowercase "penalty" test
     * and maps to penalti_perdido. An unmatched code is returned unchanged.
     */
    public String getTraducaoIncidente(String incidente, Context context) {
        if (incidente.equals("goal")) {
            incidente = context.getString(R.string.gol);
        } else if (incidente.equals("card")) {
            incidente = context.getString(R.string.cartao);
        } else if (incidente.equals("substitution")) {
            incidente = context.getString(R.string.substituicao);
        } else if (incidente.equals("injuryTime")) {
            incidente = context.getString(R.string.acrescimo);
        } else if (incidente.contains("period")) {
            // Because contains is used, any code with "period" in it maps to the same tempo
            // string.
            incidente = context.getString(R.string.tempo);
        } else if (incidente.contains("Own goal")) {
            incidente = context.getString(R.string.gol_contra);
        } else if (incidente.contains("penalty")) {
            incidente = context.getString(R.string.penalti);
        } else if (incidente.contains("varDecision")) {
            incidente = context.getString(R.string.decisao_var);
        } else if (incidente.contains("inGamePenalty")) {
            incidente = context.getString(R.string.penalti_perdido);
        }
        return incidente;
    }

    /**
     * Returns getTexto when text is null or empty. It also returns getTexto when no known code
     * matches.
     */
    public String getTraducaoTexto(Mensagem m, Context context){
        if (m.getText() == null || m.getText().isEmpty())
        {
            return m.getTexto();
        }
        // "Second half" and "Scored" ignore getTexto entirely and return only the localized
        // string.
        if (m.getText().equals("Second half"))
        {
            return context.getString(R.string.segundo_tempo_em_andamento);
        }else if(m.getText().equals("HT")){
            // Every "HT" inside getTexto is replaced by the localized phrase. For example, "HT
            // 1-0" becomes that phrase followed by " 1-0". The FT and ET cases work the same way.
            return m.getTexto().replaceAll("HT",context.getString(R.string.fim_do_primeiro_tempo));
        }
        else if(m.getText().equals("FT")){
            return m.getTexto().replaceAll("FT",context.getString(R.string.fim_de_jogo));
        }
        else if(m.getText().equals("ET")){
            return m.getTexto().replaceAll("ET",context.getString(R.string.fim_da_prorrogacao));
        }
        else if(m.getText().equals("Scored")){
            return context.getString(R.string.gol);
        }
        return m.getTexto();
    }
}
