/*
 * Turns one match incident message into a list row showing a localized incident name, a localized
 * description, the moment it happened, and an icon chosen from the incident type and its
 * description. getView fills the single view inflated by ViewPadrao using the two translation
 * methods, which fall back to the raw strings when nothing matches. The icon is picked by a chain
 * of checks where the first match wins.
 */
package br.com.draledor.View;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Mensagem;
import br.com.draledor.R;

public class ViewInsidentes extends ViewPadrao{


    public ViewInsidentes(Context context){
        super(context, R.layout.itens_incidentes);
    }

    /**
     * Order decides the icon: a description of exactly "yellow" is tested first, then type "goal"
     * or the goal descriptions, so a "goal" whose description is "red" still shows the ball.
     */
    public View getView(Mensagem obj){
        ((TextView)view.findViewById(R.id.textView24)).setText(getTraducaoIncidente(obj.getIncidente(), getContext()));
        ((TextView)view.findViewById(R.id.textView23)).setText(getTraducaoTexto(obj, getContext()));
        ((TextView)view.findViewById(R.id.textView25)).setText(obj.getMomento());
        if(obj.getDescricaoIncidentes() != null && obj.getDescricaoIncidentes().equals("yellow")){
            ((ImageView) view.findViewById(R.id.imgIncidente)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.cartaoamarelo));
        }

        else if (obj.getIncidente().equals("goal") || (obj.getDescricaoIncidentes() != null && obj.getDescricaoIncidentes().equals("Penalty"))
                || (obj.getDescricaoIncidentes() != null && obj.getDescricaoIncidentes().equals("Own goal")) || (obj.getDescricaoIncidentes() != null && obj.getDescricaoIncidentes().equals("scored"))) {
            ((ImageView) view.findViewById(R.id.imgIncidente)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bolagol));

        }



        else if ((obj.getDescricaoIncidentes() != null && obj.getDescricaoIncidentes().equals("Red card")) || (obj.getDescricaoIncidentes() != null && obj.getDescricaoIncidentes().equals("red"))){
            ((ImageView) view.findViewById(R.id.imgIncidente)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.cartaovermelho));
        }

        else if (obj.getIncidente().equals("substitution")){
            ((ImageView) view.findViewById(R.id.imgIncidente)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.substituicao));
        }

        else if (obj.getIncidente().equals("injuryTime")){
            ((ImageView) view.findViewById(R.id.imgIncidente)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.adicao));
        }

        else if (obj.getIncidente().equals("period")){
            ((ImageView) view.findViewById(R.id.imgIncidente)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.apito));
        }
        else if(obj.getDescricaoIncidentes() != null && obj.getDescricaoIncidentes().equals("yellowRed")){
            ((ImageView) view.findViewById(R.id.imgIncidente)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.cartaoamarelo));
            // Only the "yellowRed" case makes the second image visible, pairing a yellow and a red
            // card; it never hits the earlier "yellow" test because that test uses equals.
            view.findViewById(R.id.imgIncidente2).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.imgIncidente2)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.cartaovermelho));
        }

        else if(obj.getDescricaoIncidentes() != null && obj.getDescricaoIncidentes().equals("missed")){
            ((ImageView) view.findViewById(R.id.imgIncidente)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.goleiropegandopenalti));
        }

        else if(obj.getIncidente().equals("varDecision")){
            ((ImageView) view.findViewById(R.id.imgIncidente)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.var));
        }

       // When no test matches, the image views keep whatever the layout or an earlier call on this
       // same view left in them.
       return view;
    }

    /**
     * Maps an incident type to a string resource, falling back to the raw name. Exact tests come
     * first, then substring tests in order; for example "inGamePenalty" passes over the "penalty"
     * test, since contains is case-sensitive, and reaches its own branch.
     */
    public String getTraducaoIncidente(String p_nome, Context contexto){
        String nomeTraduzido = p_nome;

        if(nomeTraduzido.equals("goal")){
            return contexto.getString(R.string.gol);

        }else if(nomeTraduzido.equals("card")){
            return contexto.getString(R.string.cartao);

        }else if(nomeTraduzido.equals("substitution")){
            return contexto.getString(R.string.substituicao);

        }else if(nomeTraduzido.equals("injuryTime")){
            return contexto.getString(R.string.acrescimo);

        }else if(nomeTraduzido.contains("period")){
            return contexto.getString(R.string.tempo);

        }else if(nomeTraduzido.contains("Own goal")){
            return contexto.getString(R.string.gol_contra);

        }else if (nomeTraduzido.contains("penalty")){
            return contexto.getString(R.string.penalti);

        }else if(nomeTraduzido.contains("varDecision")){
            return contexto.getString(R.string.decisao_var);

        }else if (nomeTraduzido.contains("inGamePenalty")){
            return contexto.getString(R.string.penalti_perdido);

        }else{
            return nomeTraduzido;
        }
    }


    /**
     * getText is the key being matched while getTexto is the text shown; a null or empty key
     * returns getTexto unchanged.
     */
    public String getTraducaoTexto(Mensagem obj, Context contexto){
        if(obj.getText() == null || obj.getText().isEmpty()){return obj.getTexto();}

        if(obj.getText().equals("Second half")){
            return contexto.getString(R.string.segundo_tempo_em_andamento);

        }else if(obj.getText().equals("HT")){
            // Replaces the abbreviation inside the shown text, so "HT 1-0" becomes the localized
            // first-half-end label followed by " 1-0"; replaceAll treats "HT" as a pattern, but it
            // has no special characters.
            return obj.getTexto().replaceAll("HT", contexto.getString(R.string.fim_do_primeiro_tempo));

        }else if(obj.getText().equals("FT")){
            return obj.getTexto().replaceAll("FT", contexto.getString(R.string.fim_de_jogo));

        }else if(obj.getText().equals("ET")){
            return obj.getTexto().replaceAll("ET", contexto.getString(R.string.fim_da_prorrogacao));

        }else if(obj.getText().equals("Scored")){
            return contexto.getString(R.string.gol);

        }else{
            return obj.getTexto();
        }
    }

}
