/*
 * Feeds a ListView with one row per Tabela match. Each getView call inflates a fresh itemtabela
 * layout and fills in the status, the date line, the scores with any penalty shootout, the team
 * names, the table positions, the aggregate scores and the two team crests. The constructor fixes
 * the context, inflater, density string and ImageLoader once, and every row reuses them. The list
 * is kept as the reference passed in, so rows reflect that list's current contents whenever the
 * view redraws.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TabelaAdapters extends BaseAdapter {
    private final ArrayList<Tabela> itens;
    private final Context context;
    private final LayoutInflater mInflater;
    private final ImageLoader imageLoader;
    /**
     * Placeholder only until the constructor replaces it with FuncoesBo.getDensidade(). It is
     * later passed to FuncoesBo.getTamanhoImageView to size the crests.
     */
    private String densidade = "2";

    public TabelaAdapters(Context context, ArrayList<Tabela> itens) {
        this.itens = itens;
        // A null context falls back to MainActivity's context, so the inflater and the status and
        // weekday lookups below still get one.
        this.context = context == null ? MainActivity.getContext() : context;
        mInflater = LayoutInflater.from(this.context);
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public Tabela getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int posicao) {
        // The id is the row position itself; no Tabela field is involved.
        return posicao;
    }

    @Override
    public View getView(int posicao, View view, ViewGroup parent) {
        Tabela song = itens.get(posicao);
        // A new row is inflated on every call and the recycled view argument is ignored. Labels
        // hidden or blanked below therefore never carry over to another row and need no reset.
        view = mInflater.inflate(R.layout.itemtabela, null);
        TextView txtPelo = (TextView) view.findViewById(R.id.textView10);
        TextView txtCampeonato = (TextView) view.findViewById(R.id.textView12);
        TextView txtTempoJogo = (TextView) view.findViewById(R.id.textView13);
        TextView txtPlacarMandante = (TextView) view.findViewById(R.id.textView19);
        TextView txtPlacarVisitante = (TextView) view.findViewById(R.id.textView17);
        TextView txtMandante = (TextView) view.findViewById(R.id.textView15);
        TextView txtVisitante = (TextView) view.findViewById(R.id.textView16);
        TextView txtPosicaoMandante = (TextView) view.findViewById(R.id.classificacaoMandante);
        TextView txtPosicaoVisitante = (TextView) view.findViewById(R.id.classificacaoVisitante);
        TextView txtPlacarAgredadoCasa = (TextView) view.findViewById(R.id.txtPlacarAgregadoTimeCasa);
        TextView txtPlacarAgregadoVisitante = (TextView) view.findViewById(R.id.txtPlacarAgregadoTimeVisitante);
        ImageView imgMandante = (ImageView) view.findViewById(R.id.imageView9);
        ImageView imgVisitante = (ImageView) view.findViewById(R.id.imageView8);

        txtPelo.setText(song.getStatus(context));
        // Joins the date, the weekday name, the round and, when present, the group with " - ". For
        // example, date 10/05, round 3 and group A give "10/05 - <weekday> - 3 - A", and a null
        // group drops the last part.
        txtCampeonato.setText(song.getData() + " - " + FuncoesBo.getInstance().getDiaSemana(song.getDiaSemana(), context) + " - " + song.getRodada() + (song.getGrupo() != null ? " - " + song.getGrupo() : ""));
        // When the match time text equals the status text, a dash is shown so the same word is not
        // printed twice.
        txtTempoJogo.setText(song.getTempoJogo(context).equals(song.getStatus(context)) ? "-" : song.getTempoJogo(context));
        // penalty shootout scores are shown in parentheses between the two regular scores
        txtPlacarMandante.setText(Integer.parseInt(song.getPlacarPenaltisMandante()) <= 0 && Integer.parseInt(song.getPenaltEquipeVisitante()) <= 0 ? song.getPlacarMandante() : song.getPlacarMandante() + " (" + song.getPlacarPenaltisMandante());
        // Both penalty strings must parse as integers; a null or non-numeric value throws
        // NumberFormatException. When either penalty count is above zero, a 1–1 game with
        // penalties 4 and 3 reads "1 (4" on the home cell and "3) 1" on the away cell.
        txtPlacarVisitante.setText(Integer.parseInt(song.getPlacarPenaltisMandante()) <= 0 && Integer.parseInt(song.getPenaltEquipeVisitante()) <= 0 ? song.getPlacarVisitante() : song.getPenaltEquipeVisitante() + ") " + song.getPlacarVisitante());
        txtMandante.setText(song.getMandante());
        txtVisitante.setText(song.getVisitante());
        // Positions are shown only when both teams have one; otherwise both labels are hidden so
        // neither side appears alone.
        if (song.getPosicaoMandante() != null && song.getPosicaoVisitante() != null) {
            txtPosicaoMandante.setText(song.getPosicaoMandante() + "º " + song.getPontosMandante() + " Pts");
            txtPosicaoVisitante.setText(song.getPosicaoVisitante() + "º " + song.getPontosVisitante() + " Pts");
        } else {
            view.findViewById(R.id.classificacaoMandante).setVisibility(View.GONE);
            view.findViewById(R.id.classificacaoVisitante).setVisibility(View.GONE);
        }

        // A missing aggregate blanks that side with a space and also blanks the shared separator
        // label, so one null side is enough to clear the separator.
        if (song.getPlacarAgregadoMandante() != null) {
            txtPlacarAgredadoCasa.setText(song.getPlacarAgregadoMandante());
        } else {
            txtPlacarAgredadoCasa.setText(" ");
            TextView textView = (TextView) view.findViewById(R.id.txtTracinhoPlacarAgregado);
            textView.setText(" ");
        }

        if (song.getPlacarAgregadoVisitante() != null) {
            txtPlacarAgregadoVisitante.setText(song.getPlacarAgregadoVisitante());
        } else {
            txtPlacarAgregadoVisitante.setText(" ");
            TextView textView = (TextView) view.findViewById(R.id.txtTracinhoPlacarAgregado);
            textView.setText(" ");
        }

        // Both crest views are sized from the density string before their images are requested.
        FuncoesBo.getTamanhoImageView(densidade, imgMandante);
        FuncoesBo.getTamanhoImageView(densidade, imgVisitante);

        // Crest URLs are built from the team ids by ServidoresEnderecos.IMAGENS; the loader fills
        // the views asynchronously after getView has returned.
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(song.getN_HomeTeamID()), imgMandante);
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(song.getN_AwayTeamID()), imgVisitante);

        return view;
    }

}
