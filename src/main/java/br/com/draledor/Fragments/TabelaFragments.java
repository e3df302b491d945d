/*
 * Shows a championship's games round by round in a list. The user can step to the previous or next
 * round, pick a round from a dialog, or reload the current one, and tapping a game opens a match
 * detail screen. Both constructors read the first games, standings, current round and round list
 * from a JSON object. onCreate wraps the games list in the adapter, and onCreateView builds the
 * view once and wires every control to this fragment. Each round change disables the four
 * controls, fetches that round's games in an AsyncTask, refills the same list the adapter holds,
 * and re-enables the controls.
 */
package br.com.draledor.Fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.draledor.Adapters.ListView.TabelaAdapters;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.Round;
import br.com.draledor.Model.Tabela;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TabelaBo;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TabelaFragments extends FragmentPadrao implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final ViewHolder mViewHolder = new ViewHolder();
    /**
     * This is the same list instance the adapter shows. Updates clear and refill it rather than
     * replace it, which lets it stay final.
     */
    private final ArrayList<Tabela> tabelas;
    private final String idCampeonato;
    private View view;
    private TabelaAdapters tabelaAdapters;
    private final ArrayList<Classificacao> classificacaos;
    private ProgressDialog progressDialog;
    /**
     * The round currently shown. It is null when the data has no rodadaAtual key, and then the
     * round button is left blank.
     */
    private Round rodadaAtual;
    /**
     * Rounds offered in the picker dialog and used when stepping back and forth. It is null, not
     * empty, when the key is missing.
     */
    private final ArrayList<Round> rounds;
    /**
     * Request parameters kept between fetches. Stepping writes the direction and the running count
     * into it; a fetch for a picked round sends null instead.
     */
    private HashMap<String, Object> parametros = new HashMap<>();
    private final String idTemporada;
    /**
     * Net number of steps from the starting round. Each previous click subtracts one and each next
     * click adds one, so previous then next brings it back to 0.
     */
    private BigDecimal qtd = BigDecimal.ZERO;

    public TabelaFragments() throws JSONException {
        // getString throws JSONException when idCampeonato or idTemporada is missing. A missing
        // games or standings key gives an empty list, while a missing current round or rounds key
        // gives null.
        this.dados = carregaUltimosDadosActivity(getClass());
        this.tabelas = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tabelas", this.dados.keys()) ? new Gson().fromJson(dados.getString("tabelas"), new TypeToken<ArrayList<Tabela>>() {
        }.getType()) : new ArrayList<>();
        this.idCampeonato = this.dados.getString("idCampeonato");
        this.idTemporada = this.dados.getString("idTemporada");
        this.classificacaos = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaos", this.dados.keys()) ? new Gson().fromJson(dados.getString("classificacaos"), new TypeToken<ArrayList<Classificacao>>() {
        }.getType()) : new ArrayList<>();
        this.rodadaAtual = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rodadaAtual", this.dados.keys()) ? new Gson().fromJson(dados.getString("rodadaAtual"), Round.class) : null;
        this.rounds = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rounds", this.dados.keys()) ? new Gson().fromJson(dados.getString("rounds"), new TypeToken<ArrayList<Round>>() {
        }.getType()) : null;
    }

    public TabelaFragments(JSONObject dados) throws JSONException {
        // A null argument falls back to the same source the no-argument constructor uses.
        this.dados = (dados == null) ? carregaUltimosDadosActivity(getClass()) : dados;
        this.tabelas = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tabelas", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("tabelas"), new TypeToken<ArrayList<Tabela>>() {
        }.getType()) : new ArrayList<>();
        this.idCampeonato = this.dados.getString("idCampeonato");
        this.idTemporada = this.dados.getString("idTemporada");
        this.classificacaos = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaos", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("classificacaos"), new TypeToken<ArrayList<Classificacao>>() {
        }.getType()) : new ArrayList<>();
        this.rodadaAtual = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rodadaAtual", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("rodadaAtual"), Round.class) : null;
        this.rounds = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rounds", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("rounds"), new TypeToken<ArrayList<Round>>() {
        }.getType()) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor must have filled tabelas first. The adapter keeps this list, so later
        // in-place changes show after notifyDataSetChanged.
        this.tabelaAdapters = new TabelaAdapters(getContext(), this.tabelas);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The view is inflated only once and cached, so returning to the fragment reuses the
            // same widgets, listeners and list instead of rebuilding them.
            if (this.view == null) {
                this.view = inflater.inflate(R.layout.activity_form_padrao_tabela_campeonatos, container, false);
                this.mViewHolder.floatingActionButton = this.view.findViewById(R.id.fab);
                this.mViewHolder.btRodadaAnterior = this.view.findViewById(R.id.btnAnterior);
                this.mViewHolder.btProximaRodada = this.view.findViewById(R.id.btnProximo);
                this.mViewHolder.btRodada = this.view.findViewById(R.id.btnRodata);
                this.mViewHolder.listaTabelas = this.view.findViewById(R.id.listaTabela);
                this.mViewHolder.listaTabelas.setAdapter(this.tabelaAdapters);

                this.mViewHolder.btProximaRodada.setText(">>");
                this.mViewHolder.btRodadaAnterior.setText("<<");
                this.mViewHolder.btRodada.setText(this.rodadaAtual + "");
                this.mViewHolder.btRodada = this.view.findViewById(R.id.btnRodata);
                // The label prefers the round name and uses the round value when the name is
                // empty.
                if (this.rodadaAtual != null) {
                    this.mViewHolder.btRodada.setText(!this.rodadaAtual.getName().equals("") ? this.rodadaAtual.getName() : this.rodadaAtual.getRound());
                } else {
                    this.mViewHolder.btRodada.setText("");
                }
                this.mViewHolder.btProximaRodada.setOnClickListener(this);
                this.mViewHolder.btRodadaAnterior.findViewById(R.id.btnAnterior).setOnClickListener(this);
                this.mViewHolder.btRodada.findViewById(R.id.btnRodata).setOnClickListener(this);
                this.mViewHolder.listaTabelas.setOnItemClickListener(this);
                this.mViewHolder.floatingActionButton.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the view is logged, and an error view from LogAppDao is
            // returned in place of the table.
            return LogAppDao.getInstance().getLogAppError(inflater, container, e, getContext());
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Offline, only a short toast is shown and the buttons keep their current state.
        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            switch (v.getId()) {
                case R.id.btnAnterior:
                    // Each case disables all four controls first, so a second tap cannot start
                    // another fetch while this one runs. onPostExecute, or buiderRodada when there
                    // are no rounds, turns them back on.
                    bloqueiaBotoes(false);
                    atualizaTabela("ANTERIOR");
                    break;
                case R.id.btnProximo:
                    bloqueiaBotoes(false);
                    atualizaTabela("PROXIMO");
                    break;
                case R.id.btnRodata:
                    bloqueiaBotoes(false);
                    buiderRodada();
                    break;
                case R.id.fab:
                    bloqueiaBotoes(false);
                    // RODADA_ATUAL matches no step case in atualizaTabela, so it refetches the
                    // round already held in rodadaAtual with the current parameters.
                    atualizaTabela("RODADA_ATUAL");
                    break;
            }
        } else {
            FuncoesBo.getInstance().toastShort(getString(R.string.voce_nao_esta_conectado), getContext()).show();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            if (this.idCampeonato != null) {
                // Sends the tapped game's ids, team names, scores, penalty scores, status, game
                // time and custom id to the play-by-play screen. The match date goes as epoch
                // milliseconds.
                Bundle bundle = new Bundle();
                bundle.putLong("idJogo", this.tabelaAdapters.getItem(position).getId());
                bundle.putString("idCampeonato", this.idCampeonato);
                bundle.putInt("idMandante", this.tabelaAdapters.getItem(position).getIdMandante());
                bundle.putInt("idVisitante", this.tabelaAdapters.getItem(position).getIdVisitante());
                bundle.putString("nomeMandante", this.tabelaAdapters.getItem(position).getMandante());
                bundle.putString("nomeVisitante", this.tabelaAdapters.getItem(position).getVisitante());
                bundle.putString("placarMandante", this.tabelaAdapters.getItem(position).getPlacarMandante());
                bundle.putString("placarVisitante", this.tabelaAdapters.getItem(position).getPlacarVisitante());
                bundle.putString("placarPenaltiMandante", this.tabelaAdapters.getItem(position).getPlacarPenaltisMandante());
                bundle.putString("placarPenaltiVisitante", this.tabelaAdapters.getItem(position).getPenaltEquipeVisitante());
                bundle.putLong("dataPartida", this.tabelaAdapters.getItem(position).getDataPartida().getTime());
                bundle.putString("status", this.tabelaAdapters.getItem(position).getStatus(getContext()));
                bundle.putString("tempoDeJogo", this.tabelaAdapters.getItem(position).getTempoJogo(getContext()));
                bundle.putString("customId", this.tabelaAdapters.getItem(position).getCustomId());
                // When the activity has no support action bar, isShowActionBar defaults to true.
                if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
                    ActionBar supportActionBar = Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar());
                    bundle.putBoolean("isShowActionBar", supportActionBar.isShowing());
                } else {
                    bundle.putBoolean("isShowActionBar", true);
                }
                startActivity(new Intent(getContext(), PrincipalLanceLance.class).putExtras(bundle));
            }
        } else {
            FuncoesBo.getInstance().toastShort(getString(R.string.voce_nao_esta_conectado), getContext()).show();
        }

    }

    /**
     * filtro is either a String naming a step (ANTERIOR, PROXIMO, RODADA_ATUAL) or a Round picked
     * from the dialog. execute hands it to the background method as its first argument.
     */
    private void atualizaTabela(Object filtro) {
        new AsyncTask<Object, Void, ArrayList<Tabela>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loading dialog is kept in a field so onPostExecute can dismiss it.
                progressDialog = FuncoesBo.getInstance().showLoadingDialog(getContext());
                progressDialog.show();
            }

            @Override
            protected ArrayList<Tabela> doInBackground(Object... a) {
                // These snapshots are restored if the fetch or parsing throws, so a failed step
                // leaves the round, counter and parameters as they were. Example: at qtd 0, a
                // failing PROXIMO sets qtd to 1, then the catch puts it back to 0.
                Round rodadaAnterior = rodadaAtual;
                BigDecimal qtdAnterior = qtd;
                HashMap<String, Object> parametrosAnteriores = new HashMap<>(parametros);
                try {
                    if (a[0] instanceof String) {
                        String tipo = (String) a[0];
                        switch (tipo) {
                            case "ANTERIOR":
                                parametros.put("TIPO_RADADA", "ANTERIOR");
                                // The counter and the round pointer move together, and the new
                                // count is sent as QTD with the request.
                                qtd = qtd.subtract(BigDecimal.ONE);
                                parametros.put("QTD", qtd);
                                rodadaAtual = FuncoesBo.getInstance().retornaRodadaAnterior(rounds, rodadaAtual);
                                break;
                            case "PROXIMO":
                                parametros.put("TIPO_RADADA", "PROXIMO");
                                qtd = qtd.add(BigDecimal.ONE);
                                parametros.put("QTD", qtd);
                                rodadaAtual = FuncoesBo.getInstance().retornaProximaRodada(rounds, rodadaAtual);
                                break;
                        }
                    }

                    String jsonJogosRodada;

                    // A picked Round is fetched with null parameters and becomes the current
                    // round. qtd and parametros are left as they were.
                    if (a[0] instanceof Round) {
                        jsonJogosRodada = TabelaBo.getInstance().getJsonJogosRodada((Round) a[0], idCampeonato, idTemporada, null);
                        rodadaAtual = (Round) a[0];
                    } else {
                        jsonJogosRodada = TabelaBo.getInstance().getJsonJogosRodada(rodadaAtual, idCampeonato, idTemporada, parametros);
                    }

                    // A null response keeps the previous games on screen. The new games are built
                    // in a separate list and copied into the shown list in onPostExecute.
                    if (jsonJogosRodada != null) {
                        JSONObject jsonObject = new JSONObject(jsonJogosRodada);
                        // Builds the games from the response together with the standings list,
                        // returned as a fresh list for onPostExecute to copy.
                        return new ArrayList<>(TabelaBo.getInstance().jogosPorRodada(jsonObject, classificacaos, true, getContext()));


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                    rodadaAtual = rodadaAnterior;
                    qtd = qtdAnterior;
                    parametros = parametrosAnteriores;
                }
                // Without new data this returns null, so onPostExecute keeps the shown games and
                // still re-enables the buttons.
                return null;
            }

            @Override
            protected void onPostExecute(ArrayList<Tabela> tabelas) {
                super.onPostExecute(tabelas);
                if (tabelas != null) {
                    // The list is refilled in place because the adapter holds this exact instance.
                    TabelaFragments.this.tabelas.clear();
                    TabelaFragments.this.tabelas.addAll(tabelas);
                }
                // This runs on both paths; with a null result the list keeps its earlier games
                // while the round label is still refreshed below.
                tabelaAdapters.notifyDataSetChanged();
                if (rodadaAtual != null) {
                    mViewHolder.btRodada.setText(!rodadaAtual.getName().equals("") ? rodadaAtual.getName() : rodadaAtual.getRound());
                } else {
                    mViewHolder.btRodada.setText("");
                }
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Controls are re-enabled after success and failure alike, releasing the lock set
                // in onClick.
                bloqueiaBotoes(true);
            }
        }.execute(filtro);
    }

    /**
     * Fills a single-choice dialog with one label per round, in the same order as rounds, so the
     * tapped index maps straight to rounds.get(which). Example: a round with an empty name and
     * round value 5 shows as the rodada string, a space, then 5.
     */
    private void buiderRodada() {
        AlertDialog.Builder alBuilder = new AlertDialog.Builder(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice);
        alBuilder.setIcon(R.mipmap.logo1);
        alBuilder.setTitle(getContext().getString(R.string.selecione_a_rodada));
        // The dialog cannot be cancelled by back or an outside touch, so the buttons come back
        // only after a round is chosen and its fetch ends.
        alBuilder.setCancelable(false);

        if (this.rounds != null) {
            if (this.rounds.size() > 0) {
                for (Round round : this.rounds) {
                    if (!round.getName().equals("")) {
                        adapter.add(round.getName());
                    } else {
                        adapter.add(getContext().getString(R.string.rodada) + " " + round.getRound());
                    }
                }

                alBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        atualizaTabela(rounds.get(which));
                    }
                });
                alBuilder.show();
            } else {
                // With no rounds no dialog opens, so the buttons disabled in onClick are
                // re-enabled here.
                bloqueiaBotoes(true);
            }
        } else {
            bloqueiaBotoes(true);
        }
    }

    /**
     * true enables and false disables the step, round and refresh controls. The game list itself
     * stays clickable.
     */
    private void bloqueiaBotoes(Boolean aBoolean) {
        mViewHolder.btProximaRodada.setEnabled(aBoolean);
        mViewHolder.btRodada.setEnabled(aBoolean);
        mViewHolder.btRodadaAnterior.setEnabled(aBoolean);
        mViewHolder.floatingActionButton.setEnabled(aBoolean);
    }


    /**
     * Holds the widgets found once in onCreateView so later handlers reuse them without lookups.
     */
    private static class ViewHolder {
        FloatingActionButton floatingActionButton;
        Button btRodadaAnterior;
        Button btProximaRodada;
        Button btRodada;
        ListView listaTabelas;
    }
}
