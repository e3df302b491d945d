/*
 * Shows a mixed list of broadcast matches and section dividers in a ListView. getView checks each
 * item's runtime type. A Transmissao inflates itemtransmissao and fills in the status, the
 * championship and round, the date, the scores with penalties, the team names and the crests,
 * hiding that layout's other widgets. A Divisor inflates the divisor layout and shows its
 * description. The context, inflater, density and image loader are set once in the constructor and
 * shared by every row.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Divisor;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TransmissoaAdapters extends BaseAdapter {

    private String densidade = "2";
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Holds Transmissao and Divisor instances interleaved in display order; getView renders only
     * these two types.
     */
    private ArrayList<Object> itens;
    private LayoutInflater mInflater;

    public TransmissoaAdapters(Context context, ArrayList<Object> itens) {
        this.itens = itens;
        // A null context falls back to MainActivity's, which the status texts and the inflater
        // then use.
        this.context = context == null ? MainActivity.getContext() : context;
        mInflater = LayoutInflater.from(this.context);
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    @Override
    public int getCount() {
        if (itens != null) {
            return itens.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int posicao) {
        // The position serves as the id; no field of the item is used.
        return posicao;
    }


    @Override
    public View getView(int posicao, View view, ViewGroup parent) {
        // The type is checked on each call because the list mixes kinds. An item of neither type
        // returns the view argument unchanged, which can be null or a recycled row.
        if (getItem(posicao) instanceof Transmissao) {
            Transmissao song = (Transmissao) itens.get(posicao);
            view = mInflater.inflate(R.layout.itemtransmissao, null);
            TextView txtPelo = (TextView) view.findViewById(R.id.textView10);
            // Status and description are joined only when they differ, so status A and description
            // B give "A - B", while equal texts appear once.
            txtPelo.setText(song.getStatus(context).equals(song.getDecricaoStatus(context)) ? song.getStatus(context) : song.getStatus(context) + " - " + song.getDecricaoStatus(context));
            TextView txtCampeonato = (TextView) view.findViewById(R.id.textView11);
            txtCampeonato.setText(song.getNomeCapeonado() + " - " + song.getFaseRodada());
            TextView txtData = (TextView) view.findViewById(R.id.textView12);
            txtData.setText(song.getData());

            TextView txtTempo = (TextView) view.findViewById(R.id.textView13);
            // The match-time label is hidden on broadcast rows.
            txtTempo.setVisibility(View.GONE);

            TextView txtPlacarMandante = (TextView) view.findViewById(R.id.textView19);
            // Uses the same penalty format as the match table: any positive penalty count puts the
            // two penalty values in parentheses between the scores. Both penalty strings must
            // parse as integers.
            txtPlacarMandante.setText(Integer.parseInt(song.getTimeCasa().getPenalti()) <= 0 && Integer.parseInt(song.getVisitante().getPenalti()) <= 0 ? song.getTimeCasa().getPlacar() : song.getTimeCasa().getPlacar() + " (" + song.getTimeCasa().getPenalti());

            TextView txtPlacarVisitante = (TextView) view.findViewById(R.id.textView17);
            txtPlacarVisitante.setText(Integer.parseInt(song.getVisitante().getPenalti()) <= 0 && Integer.parseInt(song.getTimeCasa().getPenalti()) <= 0 ? song.getVisitante().getPlacar() : song.getVisitante().getPenalti() + ") " + song.getVisitante().getPlacar());

            TextView txtMandante = (TextView) view.findViewById(R.id.textView15);
            txtMandante.setText(song.getTimeCasa().getNome());

            TextView txtVisitante = (TextView) view.findViewById(R.id.textView16);
            txtVisitante.setText(song.getVisitante().getNome());

            // The supporter, card and action widgets of this layout are hidden on broadcast rows,
            // leaving only the score block.
            view.findViewById(R.id.torcidaVisitante).setVisibility(View.GONE);
            view.findViewById(R.id.torcidaMandante).setVisibility(View.GONE);
            view.findViewById(R.id.card1).setVisibility(View.GONE);
            view.findViewById(R.id.card2).setVisibility(View.GONE);
            view.findViewById(R.id.card3).setVisibility(View.GONE);
            view.findViewById(R.id.card4).setVisibility(View.GONE);

            view.findViewById(R.id.llBotoes).setVisibility(View.GONE);
            view.findViewById(R.id.btBolao).setVisibility(View.GONE);
            view.findViewById(R.id.btVotarCasa).setVisibility(View.GONE);
            view.findViewById(R.id.btVotarVisitante).setVisibility(View.GONE);
            view.findViewById(R.id.btCampeonato).setVisibility(View.GONE);

            ImageView imgVisitante = (ImageView) view.findViewById(R.id.imageView);
            ImageView imgMandante = (ImageView) view.findViewById(R.id.imageView7);
            // Crests load only when both teams have a URL, so a row never shows a single crest.
            // Each view is sized from the density before its image is requested.
            if (song.getTimeCasa().getUrl_escudo_png() != null && song.getVisitante().getUrl_escudo_png() != null) {
                FuncoesBo.getTamanhoImageView(densidade, imgVisitante);
                FuncoesBo.getTamanhoImageView(densidade, imgMandante);
                imageLoader.displayImage(song.getTimeCasa().getUrl_escudo_png(), imgVisitante);
                imageLoader.displayImage(song.getVisitante().getUrl_escudo_png(), imgMandante);
            }
        }
        // Divider rows get their own layout and show only a description.
        if (getItem(posicao) instanceof Divisor) {
            view = mInflater.inflate(R.layout.divisor, null);
            Divisor song = (Divisor) itens.get(posicao);
            TextView txtDivisor = (TextView) view.findViewById(R.id.txtDescricaoDivisor);
            txtDivisor.setText(song.getDescricao());
        }
        return view;
    }

}
