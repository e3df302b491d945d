/*
 * Builds one fixture row from a Tabela, showing status, date with weekday and round, game time,
 * both scores, team names, league positions, aggregate scores and team crests. Text is set
 * directly on the view inflated by ViewPadrao. The crests load through the inherited image loader
 * from URLs that ServidoresEnderecos.IMAGENS builds from team IDs. Sections whose data is null are
 * hidden or blanked.
 */
package br.com.draledor.View;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

public class ViewTabela extends ViewPadrao{

    public ViewTabela(Context context){
        super(context, R.layout.itemtabela);
    }

    /**
     * Game time shows "-" when it equals the status, so the status is not repeated. Both penalty
     * fields must parse as integers. When either is above zero, home 2 with penalties 4 and away 2
     * with penalties 3 render as "2 (4" and "3) 2", bracketing the shootout between the two
     * scores.
     */
    public View getView(Tabela tabela){

        ((TextView)view.findViewById(R.id.textView10)).setText(tabela.getStatus(getContext()));
        ((TextView)view.findViewById(R.id.textView12)).setText( tabela.getData() + " - "+
                FuncoesBo.getInstance().getDiaSemana(tabela.getDiaSemana(), getContext()) + " - " +
                tabela.getRodada() + (tabela.getGrupo() != null ? " - " + tabela.getGrupo() : ""));
        ((TextView)view.findViewById(R.id.textView13)).setText(tabela.getTempoJogo(getContext()).equals(tabela.getStatus(getContext())) ? "-" : tabela.getTempoJogo(getContext()));
        // Com disputa de pênaltis, o placar aparece como "gols (pênaltis" e "pênaltis) gols"
        ((TextView)view.findViewById(R.id.textView19)).setText(
                Integer.parseInt(tabela.getPlacarPenaltisMandante()) > 0 ||
                        Integer.parseInt(tabela.getPenaltEquipeVisitante()) > 0 ? tabela.getPlacarMandante()+" ("+tabela.getPlacarPenaltisMandante() :
                        tabela.getPlacarMandante());

        ((TextView)view.findViewById(R.id.textView17)).setText(
                Integer.parseInt(tabela.getPlacarPenaltisMandante()) > 0 ||
                        Integer.parseInt(tabela.getPenaltEquipeVisitante()) > 0 ? tabela.getPenaltEquipeVisitante()+") "+tabela.getPlacarVisitante() :
                        tabela.getPlacarVisitante());
        ((TextView)view.findViewById(R.id.textView15)).setText(tabela.getMandante());
        ((TextView)view.findViewById(R.id.textView16)).setText(tabela.getVisitante());

        // Positions show only when both teams have one; if either is missing, both labels are
        // hidden.
        if(tabela.getPosicaoMandante() != null && tabela.getPosicaoVisitante() != null) {
            ((TextView) view.findViewById(R.id.classificacaoMandante)).setText(tabela.getPosicaoMandante() + "º " + tabela.getPontosMandante() + " Pts");
            ((TextView) view.findViewById(R.id.classificacaoVisitante)).setText(tabela.getPosicaoVisitante() + "º " + tabela.getPontosVisitante() + " Pts");
        }else{
            view.findViewById(R.id.classificacaoMandante).setVisibility(View.GONE);
            view.findViewById(R.id.classificacaoVisitante).setVisibility(View.GONE);
        }


        // A missing aggregate on either side also blanks the shared dash, so the dash never sits
        // next to a lone score.
        if (tabela.getPlacarAgregadoMandante() != null ) {
            ((TextView) view.findViewById(R.id.txtPlacarAgregadoTimeCasa)).setText(tabela.getPlacarAgregadoMandante());

        }else{
            ((TextView) view.findViewById(R.id.txtPlacarAgregadoTimeCasa)).setText(" ");
            ((TextView) view.findViewById(R.id.txtTracinhoPlacarAgregado)).setText(" ");

        }
        if (tabela.getPlacarAgregadoVisitante() != null ) {
            ((TextView) view.findViewById(R.id.txtPlacarAgregadoTimeVisitante)).setText(tabela.getPlacarAgregadoVisitante());

        } else{
            ((TextView) view.findViewById(R.id.txtPlacarAgregadoTimeVisitante)).setText(" ");
            ((TextView) view.findViewById(R.id.txtTracinhoPlacarAgregado)).setText(" ");

        }

        // The home crest goes to imageView9 and the away crest to imageView8.
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(tabela.getN_HomeTeamID()), (ImageView) view.findViewById(R.id.imageView9));
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(tabela.getN_AwayTeamID()), (ImageView)view.findViewById(R.id.imageView8));


        return view;
    }

}
