/*
 * Binds a list that mixes section dividers and match broadcasts into a RecyclerView, using one row
 * layout for Divisor items and another for everything else, which is cast to Transmissao. For each
 * match row it fills in status, competition, date, channel, score with penalties, crests and
 * supporter counts, and it blinks the dash while the match is in progress. It also wires five
 * buttons. Three of them look up the match's competition or configuration and start another screen
 * with extras, forwarding whether the action bar is showing. The two vote buttons post to the
 * supporters server, store the returned text as that team's count and rebind every row.
 */
package br.com.draledor.Adapters.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Model.Divisor;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.AoVivo.ComentariosTorcida;
import br.com.draledor.Telas.Bolao.LoginBolao;
import br.com.draledor.Telas.FormPadrao.FormPadraoCampeonato;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdapterRecyclerViewTransmissao extends RecyclerView.Adapter<AdapterRecyclerViewTransmissao.ViewHolder> implements View.OnClickListener {

    private final Context context;
    /**
     * Holds both Divisor headers and Transmissao matches in display order; onBindViewHolder casts
     * every non-Divisor entry to Transmissao, so any other type fails there.
     */
    private final ArrayList<Object> itens;
    private final ActionBar actionBar;
    /**
     * Supplies the e-mail that decides whether torcida may open the comments screen, and is passed
     * whole to that screen as a Serializable extra.
     */
    private final Configuracao configuracao;
    private final OnDataSelected onDataSelected;
    /**
     * The constructor always replaces this default; the value only sizes the crest images through
     * FuncoesBo.getTamanhoImageView.
     */
    private String densidade = "2";
    private final ImageLoader imageLoader;

    public AdapterRecyclerViewTransmissao(final Context context, final OnDataSelected onDataSelected,
                                          final ArrayList<Object> itens, final ActionBar actionBar, final Configuracao configuracao) {
        this.context = context;
        this.onDataSelected = onDataSelected;
        this.itens = itens;
        this.densidade = FuncoesBo.getDensidade();
        this.imageLoader = FuncoesBo.imageDownloadPadrao();
        this.actionBar = actionBar;
        this.configuracao = configuracao;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View itemView = null;
        // getItemViewType only returns 0 or 1, so one of these branches always runs and itemView
        // is never null when passed to ViewHolder.
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemtransmissao, parent, false);
        }
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.divisor, parent, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(final int position) {
        if (isPositionHeader(position)) {
            return 1;
        }
        return 0;
    }

    /**
     * Decides the row kind by the runtime type of the item, so a position is a header exactly when
     * its item is a Divisor.
     */
    private boolean isPositionHeader(final int position) {
        return itens.get(position) instanceof Divisor;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Only match rows reach this branch; the header branch below touches just the divisor
        // text, because a view from one layout may lack the views of the other.
        if (!isPositionHeader(position)) {
            final Transmissao transmissao = (Transmissao) itens.get(position);
            // Shows the status once when it equals the status description, otherwise as "status -
            // description"; for example, a status "A" with description "B" gives "A - B".
            holder.textView.setText(transmissao.getStatus(context).equals(transmissao.getDecricaoStatus(context)) ? transmissao.getStatus(context) : transmissao.getStatus(context) + " - " + transmissao.getDecricaoStatus(context));
            // Every literal "null" substring is stripped from the round text, so a round value of
            // "null" leaves only the competition name followed by " - ".
            holder.textView2.setText(transmissao.getNomeCapeonado() + " - " + transmissao.getFaseRodada().replaceAll("null", ""));
            holder.textView3.setText(transmissao.getData());
            // Hides the channel line when the channel is empty so no blank gap remains; the
            // VISIBLE branch is needed because a recycled view may arrive hidden from a previous
            // match.
            if (transmissao.getCanalTransmissao().isEmpty()) {
                holder.textView4.setVisibility(View.GONE);
            } else {
                holder.textView4.setVisibility(View.VISIBLE);
                holder.textView4.setText(transmissao.getCanalTransmissao());
            }
                // Both penalty values must parse as integers, or Integer.parseInt throws during
                // binding. When either side has penalties, the home score gets " (" plus its
                // penalties and the visitor side gets penalties plus ") " before its score; with
                // scores 1 and 1 and penalties 4 and 3 the row reads "1 (4" and "3) 1". With both
                // at 0 only the plain scores show.
                holder.textView5.setText(((Integer.parseInt(transmissao.getTimeCasa().getPenalti()) > 0 || Integer.parseInt(transmissao.getVisitante().getPenalti()) > 0) ? transmissao.getTimeCasa().getPlacar() + " (" + transmissao.getTimeCasa().getPenalti() : transmissao.getTimeCasa().getPlacar()));
            holder.textView6.setText(transmissao.getTimeCasa().getNome());
            holder.textView7.setText(((Integer.parseInt(transmissao.getVisitante().getPenalti()) > 0 || Integer.parseInt(transmissao.getTimeCasa().getPenalti()) > 0) ? transmissao.getVisitante().getPenalti() + ") " + transmissao.getVisitante().getPlacar() : transmissao.getVisitante().getPlacar()));
            holder.textView8.setText(transmissao.getVisitante().getNome());
            // Crest views are resized by screen density before the images are loaded into them.
            FuncoesBo.getTamanhoImageView(densidade, holder.imageView);
            FuncoesBo.getTamanhoImageView(densidade, holder.imageView2);
            // The image loader fills the crest views asynchronously from each team's PNG URL.
            imageLoader.displayImage(transmissao.getTimeCasa().getUrl_escudo_png(), holder.imageView);
            imageLoader.displayImage(transmissao.getVisitante().getUrl_escudo_png(), holder.imageView2);
            holder.torcidaVisitante.setText(transmissao.getVisitante().getN_rank() + " " + context.getString(R.string.torcedores));
            holder.torcidaMandante.setText(transmissao.getTimeCasa().getN_rank() + " " + context.getString(R.string.torcedores));

            // Listeners are set again on every bind so that a recycled holder acts on the match
            // now shown, not on the one it was first bound to.
            holder.btBolao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    abrirBolao(transmissao);
                }
            });

            holder.btCampeonato.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    abrirCampeonato(transmissao);
                }
            });

            holder.btVotarCasa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    votarMandante(transmissao);
                }
            });

            holder.btVotarVisitante.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    votarVisitante(transmissao);
                }
            });

            holder.btTorcida.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    torcida(transmissao);
                }
            });
            // Called on every bind so that a recycled row either starts or clears the blinking
            // dash to match the current status.
            efeitoJogosEmAndamento(transmissao.getStatus(context), holder.tvTracinho);
        }
        if (isPositionHeader(position)) {
            final Divisor divisor = (Divisor) itens.get(position);
            holder.txtDescricaoDivisor.setText(divisor.getDescricao());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty here, though the other methods index it directly and
        // assume it is non-null.
        if (itens != null) {
            return this.itens.size();
        }
        return 0;
    }

    /**
     * Looks the match's competition up by id in the full competition list and opens the pool login
     * screen with its name, season and ids. If the list is null or empty nothing happens and no
     * toast appears. The toast appears only when a non-empty list has no matching id. The loop
     * does not break, so every matching entry starts the screen.
     */
    private void abrirBolao(final Transmissao transmissao) {
        final Bundle bundle = new Bundle();
        ArrayList<Campeonato> campeonatos = new ArrayList<>();
        try {
            campeonatos = CampeonatoBo.getInstance().getListaCampeonatos(DistribuicaoApp.FULL, context, false);
            if (campeonatos != null && campeonatos.size() > 0) {
                boolean isFind = true;
                for (final Campeonato campeonato : campeonatos) {
                    if (campeonato.getIdCampeonato().equals(transmissao.getIdCampeonato())) {
                        bundle.putString("NOMECAMPEONATO", campeonato.getNome());
                        bundle.putString("NOMETEMPORADA", campeonato.getNomeTemporada());
                        bundle.putString("IDCAMPEONATO", campeonato.getIdCampeonato());
                        bundle.putString("IDTEMPORADA", campeonato.getIdTemporada());
                        // The Intent is built on the application context, which is not an
                        // Activity, so FLAG_ACTIVITY_NEW_TASK is required for startActivity.
                        // CLEAR_TOP reuses an existing instance of the screen already on the
                        // stack.
                        context.startActivity(new Intent(context.getApplicationContext(), LoginBolao.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(bundle));
                        isFind = false;
                    }
                }
                if (isFind) {
                    FuncoesBo.getInstance().toastShort("Campeonato não possui bolão", context).show();
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(exc, context);
        }
    }

    /**
     * Same lookup as abrirBolao, but it opens the competition detail screen. The name is stored
     * under both "campeonato" and "nomeCampeonato".
     */
    private void abrirCampeonato(final Transmissao transmissao) {
        final Bundle bundle = new Bundle();
        ArrayList<Campeonato> campeonatos = new ArrayList<>();
        try {
            campeonatos = CampeonatoBo.getInstance().getListaCampeonatos(DistribuicaoApp.FULL, context, false);
            if (campeonatos != null && campeonatos.size() > 0) {
                boolean isFind = true;
                for (final Campeonato campeonato : campeonatos) {
                    if (campeonato.getIdCampeonato().equals(transmissao.getIdCampeonato())) {
                        bundle.putString("campeonato", campeonato.getNome());
                        bundle.putString("idCampeonato", campeonato.getIdCampeonato());
                        bundle.putString("idTemporada", campeonato.getIdTemporada());
                        bundle.putString("nomeCampeonato", campeonato.getNome());
                        bundle.putString("nomeTemporada", campeonato.getNomeTemporada());
                        // Without an action bar the target screen is told to show its own bar.
                        if (actionBar != null)
                            bundle.putBoolean("isShowActionBar", actionBar.isShowing());
                        else
                            bundle.putBoolean("isShowActionBar", true);
                        context.startActivity(new Intent(context.getApplicationContext(), FormPadraoCampeonato.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(bundle));
                        isFind = false;
                    }
                }
                if (isFind) {
                    FuncoesBo.getInstance().toastShort("Campeonato sem detalhes", context).show();
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(exc, context);
        }
    }

    /**
     * Sends one vote for the home team of this match. The JSON body carries the current date, the
     * broadcast id, the team name and a quantity of "1".
     */
    private void votarMandante(final Transmissao transmissao) {
        final JSONObject params = new JSONObject();
        try {
            params.put("DATA", FuncoesBo.getInstance().diaAtualGravar());
            params.put("TRANSMISAO", transmissao.getId());
            params.put("TIME", transmissao.getTimeCasa().getNome());
            params.put("QTD", "1");
        } catch (final Exception exc) {
            exc.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(exc, context);
        }
        AndroidNetworking.post(ServidoresEnderecos.SERVIDOR_TORCIDA + "torcida").setPriority(Priority.IMMEDIATE)
                .addJSONObjectBody(params)
                .build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(final String response) {
                // The response body is stored as the home team's supporter count.
                // notifyDataSetChanged then rebinds every row so the "torcedores" label shows the
                // new value.
                transmissao.getTimeCasa().setN_rank(response);
                notifyDataSetChanged();
            }

            @Override
            public void onError(final ANError exc) {
                exc.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(exc, context);
            }
        });
    }

    /**
     * Mirror of votarMandante for the visiting team; it posts the visitor's name and stores the
     * response as the visitor's count.
     */
    private void votarVisitante(final Transmissao transmissao) {
        final JSONObject params = new JSONObject();
        try {
            params.put("DATA", FuncoesBo.getInstance().diaAtualGravar());
            params.put("TRANSMISAO", transmissao.getId());
            params.put("TIME", transmissao.getVisitante().getNome());
            params.put("QTD", "1");
        } catch (final Exception exc) {
            exc.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(exc, context);
        }
        AndroidNetworking.post(ServidoresEnderecos.SERVIDOR_TORCIDA + "torcida").setPriority(Priority.IMMEDIATE)
                .addJSONObjectBody(params)
                .build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(final String response) {
                transmissao.getVisitante().setN_rank(response);
                notifyDataSetChanged();
            }

            @Override
            public void onError(final ANError exc) {
                exc.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(exc, context);
            }
        });
    }

    /**
     * The comments screen needs a non-empty e-mail in configuracao, so configuracao and its e-mail
     * must not be null. Otherwise a toast asks the user to set one.
     */
    private void torcida(final Transmissao transmissao) {
        if (!configuracao.getEmailgeral().isEmpty()) {
            final Bundle bundle = new Bundle();
            // Ids, names and scores are passed as strings through String.valueOf, so a null value
            // arrives as the text "null" rather than as a missing extra.
            bundle.putString("ID_TRANSMISSAO", String.valueOf(transmissao.getId()));
            bundle.putString("TIME_VISITANTE", String.valueOf(transmissao.getVisitante().getNome()));
            bundle.putString("TIME_CASA", String.valueOf(transmissao.getTimeCasa().getNome()));
            bundle.putString("TIME_CASA_PLACAR", String.valueOf(transmissao.getTimeCasa().getPlacar()));
            bundle.putString("TIME_VISITANTE_PLACAR", String.valueOf(transmissao.getVisitante().getPlacar()));
            bundle.putString("ACAO", "COMENTARIOS_TORCIDA");
            bundle.putSerializable("CONFIGURACAO", configuracao);
            if (actionBar != null)
                bundle.putBoolean("isShowActionBar", actionBar.isShowing());
            else
                bundle.putBoolean("isShowActionBar", true);
            context.startActivity(new Intent(context.getApplicationContext(), ComentariosTorcida.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(bundle));
        } else {
            FuncoesBo.getInstance().toastShort("Você precisa definir um e-mail para entrar na torcida", context).show();
        }
    }

    /**
     * Callback for taps on a whole row; it receives the tapped view and the adapter position at
     * the moment of the tap.
     */
    public interface OnDataSelected {
        void onDataSelected(final View view, int position);
    }

    /**
     * One holder type serves both layouts. findViewById returns null for ids that the inflated
     * layout does not contain.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The selection record belongs to this holder, not to the adapter, so it only tracks
         * positions tapped while this holder showed them.
         */
        SparseBooleanArray selectedItems = new SparseBooleanArray();
        private final TextView textView;
        private final TextView textView2;
        private final TextView textView3;
        private final TextView textView4;
        private final TextView textView5;
        private final TextView textView6;
        private final TextView textView7;
        private final TextView textView8;
        private final TextView tvTracinho;
        private final TextView torcidaVisitante;
        private final TextView torcidaMandante;
        private CardView card1;
        private CardView card2;
        private CardView card3;
        private CardView card5;
        private final ImageView imageView;
        private final ImageView imageView2;
        private TextView txtDescricaoDivisor;
        private ImageButton btBolao;
        private ImageButton btVotarVisitante;
        private ImageButton btVotarCasa;
        private ImageButton btCampeonato;
        private ImageButton btTorcida;

        public ViewHolder(final View view) {
            super(view);
            // A row tap first notifies onDataSelected, then toggles the selected state of this
            // position. A second tap on the same position deletes the entry and clears the view's
            // selected flag.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    treatOnDataSelectedIfNecessary(v, getAdapterPosition());
                    if (selectedItems.get(getAdapterPosition(), false)) {
                        selectedItems.delete(getAdapterPosition());
                        view.setSelected(false);
                    } else {
                        selectedItems.put(getAdapterPosition(), true);
                        view.setSelected(true);
                    }
                }
            });
            this.textView = (TextView) view.findViewById(R.id.textView10);
            this.textView2 = (TextView) view.findViewById(R.id.textView11);
            this.textView3 = (TextView) view.findViewById(R.id.textView12);
            this.textView4 = (TextView) view.findViewById(R.id.textView13);
            this.textView5 = (TextView) view.findViewById(R.id.textView19);
            this.textView6 = (TextView) view.findViewById(R.id.textView15);
            this.textView7 = (TextView) view.findViewById(R.id.textView17);
            this.textView8 = (TextView) view.findViewById(R.id.textView16);
            this.tvTracinho = (TextView) view.findViewById(R.id.tvTracinho);
            this.torcidaVisitante = (TextView) view.findViewById(R.id.torcidaVisitante);
            this.torcidaMandante = (TextView) view.findViewById(R.id.torcidaMandante);
            this.card1 = (CardView) view.findViewById(R.id.card1);
            this.card2 = (CardView) view.findViewById(R.id.card2);
            this.card3 = (CardView) view.findViewById(R.id.card3);
            this.card5 = (CardView) view.findViewById(R.id.card5);
            this.imageView = (ImageView) view.findViewById(R.id.imageView);
            this.imageView2 = (ImageView) view.findViewById(R.id.imageView7);
            this.txtDescricaoDivisor = (TextView) view.findViewById(R.id.txtDescricaoDivisor);
            this.btBolao = (ImageButton) view.findViewById(R.id.btBolao);
            this.btVotarVisitante = (ImageButton) view.findViewById(R.id.btVotarVisitante);
            this.btVotarCasa = (ImageButton) view.findViewById(R.id.btVotarCasa);
            this.btCampeonato = (ImageButton) view.findViewById(R.id.btCampeonato);
            this.btTorcida = (ImageButton) view.findViewById(R.id.btTorcida);
        }

        /**
         * The callback is optional; with a null listener, taps only toggle selection.
         */
        private void treatOnDataSelectedIfNecessary(final View v, final int position) {
            if (onDataSelected != null) {
                onDataSelected.onDataSelected(v, position);
            }
        }
    }

    @Override
    public void onClick(final View view) {

    }

    /**
     * While the status equals the in-progress string, the dash turns red and fades from fully
     * opaque to invisible over 500 ms. REVERSE with INFINITE repeats fades it back, giving a
     * one-second blink cycle that never ends. Any other status, including null, turns it black and
     * stops the blink, which a recycled view may still carry.
     */
    public void efeitoJogosEmAndamento(final String status, final TextView tvTracinho) {
        if (status != null && status.equals(context.getString(R.string.em_andamento))) {
            tvTracinho.setTextColor(Color.RED);
            final Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            tvTracinho.startAnimation(animation);
        } else {
            tvTracinho.setTextColor(Color.BLACK);
            tvTracinho.clearAnimation();
        }
    }



}
