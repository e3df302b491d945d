/*
 * Shows a fantasy lineup as an expandable list, together with the club's patrimony and the
 * lineup's total score, and can refresh the partial scores from a remote API. onCreateView builds
 * the view once, seeding the displayed lineup from the received one. The refresh button starts
 * CarregaEscalacao, which fetches scored athletes, clubs and the team on a worker thread and
 * rebuilds escalacaoFinal and pontuacao. Its onPostExecute then refills lstGrupos and
 * lstItensGrupo in place and notifies the adapter. The fragment and the task share these fields,
 * and finalizouTarefa keeps a second refresh from starting while one is running.
 */
package br.com.draledor.Fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.draledor.Adapters.ExpandableListView.AdapterEscalacaoCartolaExpandable;
import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Clube;
import br.com.draledor.R;
import br.com.draledor.Regras.CartolaBo;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EscalacaoFragments extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * Lineup received in the constructor; a refresh that cannot load new data refills
     * escalacaoFinal from it.
     */
    private ArrayList<Atleta> escalacao = new ArrayList<>();

    private AdapterEscalacaoCartolaExpandable adaptador;
    private ExpandableListView expandableListView;
    private Button pontuacaoTotal;
    private TextView tvPatrimonio;
    private TextView tvPontuacao;
    private ProgressBar progressBar;
    private BigDecimal pontuacao;
    /**
     * Lineup currently shown and scored. It is seeded from escalacao on first view creation and
     * cleared and refilled by each refresh.
     */
    private ArrayList<Atleta> escalacaoFinal = new ArrayList<>();
    private Clube clube;
    private String slug;
    /**
     * Chooses between the authenticated team request and the public request by team id during a
     * refresh.
     */
    private Boolean ehUsuarioAvancado;
    /**
     * Is true when no refresh is running. onPreExecute sets it to false and onPostExecute sets it
     * back to true, and onClick checks it before starting a task.
     */
    private Boolean finalizouTarefa = true;

    /**
     * Group rows for the adapter, one per athlete in escalacaoFinal order.
     */
    private List<Atleta> lstGrupos = new ArrayList<>();
    /**
     * Maps each group athlete to itself, so every group has exactly one child, the same athlete.
     */
    private HashMap<Atleta, Atleta> lstItensGrupo = new HashMap<>();

    /**
     * Used by the system when it recreates the fragment. The data is not kept, so onCreateView
     * shows the error view instead of the lineup.
     */
    public EscalacaoFragments() {
    }

    /**
     * Reads the values with get and casts them, so dados must hold an ArrayList of Atleta, a Clube
     * and a Boolean as Java objects rather than JSON text; any other type raises
     * ClassCastException.
     */
    public EscalacaoFragments(JSONObject dados) throws JSONException {
        escalacao = (ArrayList<Atleta>) dados.get("escalacao");
        clube = (Clube) dados.get("clube");
        slug = clube.getSlug();
        ehUsuarioAvancado = (Boolean) dados.get("ehUsuarioAvancado");
    }

    @Nullable
    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The inflated view is cached, so the list, adapter and score are built only on the
            // first call and later calls return the same view.
            if (this.view == null) {
                this.view = inflater.inflate(R.layout.activity_escalacao_cartola, container, false);
                progressBar = this.view.findViewById(R.id.progressBar);
                progressBar.setVisibility(View.INVISIBLE);

                expandableListView = this.view.findViewById(R.id.listaDestaque);

                // Carrega a escalação recebida
                if (escalacaoFinal.size() == 0) {
                    escalacaoFinal.addAll(escalacao);
                }

                lstGrupos.clear();
                lstItensGrupo.clear();
                // Rebuilds the two adapter collections from scratch so the group index i and its
                // map entry stay aligned.
                for (int i = 0; i < escalacaoFinal.size(); i++) {
                    lstGrupos.add(escalacaoFinal.get(i));
                    lstItensGrupo.put(this.lstGrupos.get(i), escalacaoFinal.get(i));
                }
                // The adapter receives these exact list and map instances; a refresh mutates them
                // in place and calls notifyDataSetChanged instead of creating a new adapter.
                adaptador = new AdapterEscalacaoCartolaExpandable(getContext(), lstGrupos, lstItensGrupo);
                expandableListView.setAdapter(adaptador);

                pontuacaoTotal = this.view.findViewById(R.id.btPontos);
                tvPatrimonio = this.view.findViewById(R.id.patrimonio);
                tvPontuacao = this.view.findViewById(R.id.pontuacao);

                pontuacaoTotal.setText("Atualizar\nParciais");

                tvPatrimonio.setText(clube.getPatrimonio());
                tvPatrimonio.setTextColor(Color.GREEN);

                // Ações dos botões
                pontuacaoTotal.setOnClickListener(this);

                if (escalacaoFinal != null) {
                    // Scores above zero are shown green, while zero or negative scores are shown
                    // red, so a lineup totalling 0 appears red.
                    pontuacao = FuncoesBo.getInstance().getPontuacaoTotalEscalacao(escalacaoFinal);
                    tvPontuacao.setText(FuncoesBo.getInstance().formataBigDecimal(pontuacao));
                    if (pontuacao.compareTo(BigDecimal.ZERO) > 0) {
                        tvPontuacao.setTextColor(Color.GREEN);
                    } else {
                        tvPontuacao.setTextColor(Color.RED);
                    }
                }

            }
            return this.view;
        } catch (Exception e) {
            e.printStackTrace();
            this.view = inflater.inflate(R.layout.fragments_erro, container, false);
            ((TextView) this.view.findViewById(R.id.tvErro)).setText(e.getMessage());
            return this.view;
        }
    }

    @Override
    public void onClick(View v) {
        // The list is disabled before the guard, so a click during a running refresh leaves it
        // disabled until that task's onPostExecute re-enables it.
        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            expandableListView.setEnabled(false);
            if (!progressBar.isActivated() && finalizouTarefa) {
                new CarregaEscalacao().execute();
            }
        } else {
            FuncoesBo.getInstance().toastShort(getString(R.string.voce_nao_esta_conectado), getContext());
        }
    }

    /**
     * AsyncTask in which onPreExecute and onPostExecute run on the UI thread and doInBackground
     * runs on a worker thread.
     */
    private class CarregaEscalacao extends AsyncTask<Void, Void, Void> {

        /**
         * Copy of the refreshed lineup, set only when new athletes were loaded. While it stays
         * null, onPostExecute leaves the displayed rows unchanged.
         */
        private List<Atleta> novosGrupos;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            finalizouTarefa = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {


            try {
                // The list is emptied first and then refilled with either the new lineup or the
                // original one. An exception after this point leaves it empty, while the displayed
                // rows stay as they were.
                escalacaoFinal.clear();
                JSONObject jsonAtletasPontuados = FuncoesBo.getInstance().postPontuadosCartola();
                if (jsonAtletasPontuados != null) {
                    ArrayList<Atleta> escalacaoNaoPontuados;
                    String jsonTime = null;
                    String jsonClubes = FuncoesBo.getInstance().getJSONFromAPI("https://api.cartolafc.globo.com/clubes");
                    // Advanced users fetch their team through a keyed request using the stored
                    // configuration id; other users fetch it publicly by the club's team id.
                    if (ehUsuarioAvancado) {
                        jsonTime = FuncoesBo.getInstance().getJSONFromApiComChave("https://api.cartolafc.globo.com/auth/time", ConfiguracaoBo.getInstance().CarregaConfiguracoes(getContext()).getIdCartola());
                        escalacaoNaoPontuados = CartolaBo.getInstance().getEscalacaoComChave(jsonAtletasPontuados, jsonTime, jsonClubes);
                    } else {
                        jsonTime = FuncoesBo.getInstance().getJSONFromAPI("https://api.cartolafc.globo.com/time/id/" + clube.getTime_id());
                        escalacaoNaoPontuados = CartolaBo.getInstance().getEscalacao(jsonAtletasPontuados, jsonTime, jsonClubes);
                    }

                    if (escalacaoNaoPontuados != null) {
                        escalacaoFinal.addAll(escalacaoNaoPontuados);

                        if (escalacaoFinal != null) {
                            // pontuacao is computed here on the worker thread and read in
                            // onPostExecute. On the fallback paths it is not recomputed, so the
                            // previous score stays on screen.
                            pontuacao = FuncoesBo.getInstance().getPontuacaoTotalEscalacao(escalacaoFinal);
                            novosGrupos = new ArrayList<>(escalacaoFinal);
                            Log.i("PASSOU_AQUI", "escalação foi atualizada");
                        }

                    } else {
                        Log.i("PASSOU_AQUI", "escalação não foi atualizada porque não foi possível carregar os atletas escalados");
                        escalacaoFinal.addAll(escalacao);
                    }

                } else {
                    Log.i("PASSOU_AQUI", "escalação não foi atualizada porque não foi possivel carregar os pontuados");
                    escalacaoFinal.addAll(escalacao);
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // The flag is reset first so that a later click can start a new refresh even if the
            // rest of this method fails.
            finalizouTarefa = true;
            if (novosGrupos != null) {
                lstGrupos.clear();
                lstItensGrupo.clear();
                for (int i = 0; i < novosGrupos.size(); i++) {
                    lstGrupos.add(novosGrupos.get(i));
                    lstItensGrupo.put(lstGrupos.get(i), novosGrupos.get(i));
                }
            }
            expandableListView.setEnabled(true);
            if (escalacaoFinal != null && escalacaoFinal.size() >= 0) {
                adaptador.notifyDataSetChanged();

                // Applies the same color rule as onCreateView to the refreshed score.
                tvPontuacao.setText(FuncoesBo.getInstance().formataBigDecimal(pontuacao));
                if (pontuacao.compareTo(BigDecimal.ZERO) > 0) {
                    tvPontuacao.setTextColor(Color.GREEN);
                } else {
                    tvPontuacao.setTextColor(Color.RED);
                }
                progressBar.setVisibility(View.INVISIBLE);
            }
            adaptador.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
