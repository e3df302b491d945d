/*
 * Shows the score table of one pool and, on tapping a participant, that participant's scored
 * matches. onCreate copies the intent extras into one JSON request that both server queries share.
 * ConsultaPadraoPontuacaoBolao posts that request off the UI thread, parses the reply into score
 * rows and copies them into the list behind the adapter. A row tap opens a dialog that cannot be
 * dismissed by the user, then a second task posts a copy of the request with the row's email and
 * fills the dialog's list with the returned matches. alertDialog tracks the open dialog, so only
 * one can be open at a time.
 */
package br.com.draledor.Telas.Bolao;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import br.com.draledor.Adapters.ListView.BolaoAdapters;
import br.com.draledor.Adapters.ListView.TransmissoaAdapters;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.PontuacaoBolao;
import br.com.draledor.Model.Round;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.R;
import br.com.draledor.Regras.BolaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves both the floating button and the dialog's back button, told apart by view id.
 */
public class ConsultaBolao extends FormaPadraoBolao implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Replaced by the background parse in ConsultaPadraoPontuacaoBolao and read only in its
     * onPostExecute on the UI thread.
     */
    private ArrayList<PontuacaoBolao> pontuacaoBolaos = new ArrayList<PontuacaoBolao>();
    /**
     * The adapter holds this exact list, so its contents are swapped in place with clear/addAll
     * rather than by assigning a new list, and row taps index into it.
     */
    private ArrayList<PontuacaoBolao> tempPontuacaoBolaos = new ArrayList<PontuacaoBolao>();
    private BolaoAdapters bolaoAdapters;
    private ProgressDialog progressDialog;
    /**
     * Built once from the extras and not changed afterwards; the main query sends it as a string
     * and each row query works on a parsed copy.
     */
    private JSONObject jsonObject = new JSONObject();
    /**
     * Non-null while a detail dialog is tracked, which blocks further row taps until btVoltar or
     * an empty result resets it.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_padrao_consulta_bolao);
        FloatingActionButton floatingActionButton = findViewById(R.id.fab);
        carregaPropagandas();

        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException here when the theme gives no action bar, before getCabecalho
        // is reached.
        Objects.requireNonNull(supportActionBar);
        FuncoesBo.getInstance().getCabecalho(supportActionBar, "Consulta " + getIntent().getExtras().getString("NOMECAMPEONATO"), getResources());

        // IDBOLAO is read as a long, every other extra as a string; if a put throws, the error is
        // logged and the activity carries on with the keys already added.
        try {
            jsonObject.put("IDCAMPEONATO", getIntent().getExtras().getString("IDCAMPEONATO"));
            jsonObject.put("IDTEMPORADA", getIntent().getExtras().getString("IDTEMPORADA"));
            jsonObject.put("NOMETEMPORADA", getIntent().getExtras().getString("NOMETEMPORADA"));
            jsonObject.put("EMAIL", getIntent().getExtras().getString("EMAIL"));
            jsonObject.put("USUARIO", getIntent().getExtras().getString("USUARIO"));
            jsonObject.put("URLIMAGEM", getIntent().getExtras().getString("URLIMAGEM"));
            jsonObject.put("RODADA", getIntent().getExtras().getString("RODADA"));
            jsonObject.put("IDBOLAO", getIntent().getExtras().getLong("IDBOLAO"));
            jsonObject.put("IDTIMEFAVORITO", getIntent().getExtras().getString("IDTIMEFAVORITO"));

        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }
        ListView listView = findViewById(R.id.listaConsultaBolao);
        // Bound to tempPontuacaoBolaos, so later clear/addAll followed by notifyDataSetChanged
        // refreshes the visible list.
        bolaoAdapters = new BolaoAdapters(ConsultaBolao.this, tempPontuacaoBolaos);
        // Created once and reused by every run of the main query, including each floating button
        // press.
        progressDialog = FuncoesBo.getInstance().showLoadingDialog(ConsultaBolao.this);

        listView.setAdapter(bolaoAdapters);
        listView.setOnItemClickListener(this);
        floatingActionButton.setOnClickListener(this);
        // Listeners are attached before the first load so the list is usable as soon as data
        // arrives.
        new ConsultaPadraoPontuacaoBolao().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A detail is opened only while alertDialog is null, keeping at most one detail dialog on
        // screen.
        if (tempPontuacaoBolaos != null && tempPontuacaoBolaos.size() >= i && alertDialog == null) {
            try {
                // Any exception while building the dialog or the request is logged and the tap is
                // dropped.
                buiderJogosBolao(view, tempPontuacaoBolaos.get(i).getEmail());
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
        }
    }

    /**
     * Shows the dialog with its progress bar first, then fetches that participant's matches in the
     * background and fills the dialog's list when the task finishes.
     */
    private void buiderJogosBolao(View view, String email) throws JSONException {
        // tempTransmissao backs the dialog adapter on the UI thread; transmissaos is filled by the
        // background thread and copied across in onPostExecute.
        final ArrayList<Object> tempTransmissao = new ArrayList<Object>();
        final TransmissoaAdapters transmissoaAdapters = new TransmissoaAdapters(getApplicationContext(), tempTransmissao);
        final ArrayList<Transmissao> transmissaos = new ArrayList<Transmissao>();
        final View viewTabela = getLayoutInflater().inflate(R.layout.tabela_bolao, null);
        ListView listView = viewTabela.findViewById(R.id.lvJogosBolao);
        Button btVoltar = viewTabela.findViewById(R.id.btVoltar);
        ProgressBar progressBar = viewTabela.findViewById(R.id.progressBar);
        listView.setAdapter(transmissoaAdapters);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.logo1);
        builder.setInverseBackgroundForced(true);
        builder.setView(viewTabela);
        // Back key and outside taps cannot close it; only btVoltar or an empty result dismiss it,
        // and both clear alertDialog.
        builder.setCancelable(false);
        final AlertDialog dialogJogos = builder.create();
        // dialogJogos keeps this task's own dialog, so onPostExecute can tell whether alertDialog
        // still points to it before closing.
        alertDialog = dialogJogos;
        alertDialog.show();

        // Parsing the string form yields a separate object, so setting EMAIL below leaves the
        // shared request used by the main query unchanged.
        JSONObject jsConsultaJogosBolao = new JSONObject(jsonObject.toString());

        jsConsultaJogosBolao.put("EMAIL", email);
        // Handled by the activity's onClick, which matches it by id and closes the dialog.
        btVoltar.setOnClickListener(this);

        new AsyncTask<Void, Void, Void>() {
            String retorno;
            // Keyed by round display name, so several matches from the same round leave a single
            // entry.
            HashMap<String, Round> filtroRodada = new HashMap<String, Round>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    retorno = FuncoesBo.getInstance().getJSONFromApiPorPost(ServidoresEnderecos.SERVIDOR_CONSULTA_JOGOS_BOLAO, jsConsultaJogosBolao);
                    // A null reply or one of five characters or fewer is treated as no data,
                    // leaving transmissaos empty.
                    if (retorno != null && retorno.length() > 5) {
                        JSONObject jsonObject = new JSONObject(retorno);
                        // Any "[" in the raw text selects the array form of "transmissao", e.g.
                        // {"transmissao":[{..},{..}]} runs the loop, while {"transmissao":{..}}
                        // takes the single-object branch.
                        if (retorno.contains("[")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("transmissao");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Transmissao transmissao = new Transmissao();
                                Clube timeCasa = new Clube();
                                Clube timeVisitante = new Clube();
                                Round round = new Round();
                                transmissao.setFaseRodada(jsonArray.getJSONObject(i).getString("faseRodada"));
                                // With faseRodada "5" the name becomes the rodada string followed
                                // by " - 5".
                                round.setName(getString(R.string.rodada) + " - " + jsonArray.getJSONObject(i).getString("faseRodada"));
                                round.setIndice(jsonArray.getJSONObject(i).getString("faseRodada"));
                                transmissao.setIdCampeonato(jsonArray.getJSONObject(i).getString("idCampeonato"));
                                // Team ids arrive as strings; a non-numeric value throws
                                // NumberFormatException, which ends parsing, and the matches
                                // already added are still shown.
                                timeCasa.setId(Integer.parseInt(jsonArray.getJSONObject(i).getString("idMandante")));
                                timeCasa.setNome(jsonArray.getJSONObject(i).getString("mandante"));
                                timeCasa.setPlacar(jsonArray.getJSONObject(i).getString("placarMandante"));
                                // The crest address is derived from the numeric team id.
                                timeCasa.setUrl_escudo_png(ServidoresEnderecos.IMAGENS(String.valueOf(timeCasa.getId())));
                                transmissao.setTimeCasa(timeCasa);
                                transmissao.setNomeCapeonado(getString(R.string.rodada));
                                timeVisitante.setId(Integer.parseInt(jsonArray.getJSONObject(i).getString("idVisitante")));
                                timeVisitante.setNome(jsonArray.getJSONObject(i).getString("visitante"));
                                timeVisitante.setPlacar(jsonArray.getJSONObject(i).getString("placarVisitante"));
                                timeVisitante.setUrl_escudo_png(ServidoresEnderecos.IMAGENS(String.valueOf(timeVisitante.getId())));
                                transmissao.setVisitante(timeVisitante);
                                // A dataPartida that is present and not "0" is formatted to the
                                // local pattern; otherwise the raw "data" field is shown.
                                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataPartida", jsonArray.getJSONObject(i).keys())
                                        && !jsonArray.getJSONObject(i).getString("dataPartida").equals("0")) {
                                    transmissao.setData(FuncoesBo.getInstance().montaDataConformeLocalPadrao(jsonArray.getJSONObject(i).getString("dataPartida")));
                                } else {
                                    transmissao.setData(jsonArray.getJSONObject(i).getString("data"));
                                }
                                // The status line carries the points this participant earned on
                                // that match.
                                transmissao.setStatus("Pontos: " + jsonArray.getJSONObject(i).getString("pontuacao"));
                                filtroRodada.put(round.getName(), round);
                                transmissaos.add(transmissao);
                            }
                        } else {
                            // Same field mapping as the loop body, applied to the single object.
                            Transmissao transmissao = new Transmissao();
                            Clube timeCasa = new Clube();
                            Clube timeVisitante = new Clube();
                            Round round = new Round();
                            transmissao.setFaseRodada(jsonObject.getJSONObject("transmissao").getString("faseRodada"));
                            round.setName(getString(R.string.rodada) + " - " + jsonObject.getJSONObject("transmissao").getString("faseRodada"));
                            round.setIndice(jsonObject.getJSONObject("transmissao").getString("faseRodada"));
                            transmissao.setIdCampeonato(jsonObject.getJSONObject("transmissao").getString("idCampeonato"));
                            timeCasa.setId(Integer.parseInt(jsonObject.getJSONObject("transmissao").getString("idMandante")));
                            timeCasa.setNome(jsonObject.getJSONObject("transmissao").getString("mandante"));
                            timeCasa.setPlacar(jsonObject.getJSONObject("transmissao").getString("placarMandante"));
                            timeCasa.setUrl_escudo_png(ServidoresEnderecos.IMAGENS(String.valueOf(timeCasa.getId())));
                            transmissao.setTimeCasa(timeCasa);
                            transmissao.setNomeCapeonado(getString(R.string.rodada));
                            timeVisitante.setId(Integer.parseInt(jsonObject.getJSONObject("transmissao").getString("idVisitante")));
                            timeVisitante.setNome(jsonObject.getJSONObject("transmissao").getString("visitante"));
                            timeVisitante.setPlacar(jsonObject.getJSONObject("transmissao").getString("placarVisitante"));
                            timeVisitante.setUrl_escudo_png(ServidoresEnderecos.IMAGENS(String.valueOf(timeVisitante.getId())));
                            transmissao.setVisitante(timeVisitante);
                            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataPartida", jsonObject.getJSONObject("transmissao").keys()) && !jsonObject.getJSONObject("transmissao").getString("dataPartida").equals("0")) {
                                transmissao.setData(FuncoesBo.getInstance().montaDataConformeLocalPadrao(jsonObject.getJSONObject("transmissao").getString("dataPartida")));
                            } else {
                                transmissao.setData(jsonObject.getJSONObject("transmissao").getString("data"));
                            }
                            transmissao.setStatus("Pontos: " + jsonObject.getJSONObject("transmissao").getString("pontuacao"));
                            filtroRodada.put(round.getName(), round);
                            transmissaos.add(transmissao);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the UI thread, so the adapter list is updated here and not in
                // doInBackground.
                if (transmissaos.size() > 0) {
                    tempTransmissao.clear();
                    tempTransmissao.addAll(transmissaos);
                    transmissoaAdapters.notifyDataSetChanged();
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    // An empty result closes this task's dialog and resets alertDialog, so another
                    // row can be opened.
                    if (alertDialog == dialogJogos && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    // The toast is shown even when the tracked dialog was no longer this task's
                    // one.
                    FuncoesBo.getInstance().toastLong(getString(R.string.nao_ha_dados_a_serem_exibidos), getApplicationContext()).show();
                }
            }
        }.execute();
    }

    /**
     * The back button closes the detail dialog and clears the guard; any other registered view,
     * the floating button, reloads the score table.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btVoltar) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        } else {
            // A new task instance is needed each time because an AsyncTask can be executed only
            // once.
            new ConsultaPadraoPontuacaoBolao().execute();
        }
    }

    /**
     * Shows the shared loading dialog, posts the request, parses the reply into score rows and
     * publishes them to the list.
     */
    public class ConsultaPadraoPontuacaoBolao extends android.os.AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The cancel button is set again on every run; pressing it dismisses the dialog,
            // cancels the task and leaves the screen through onBackPressed.
            progressDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancelar),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so
                            // the list is not updated after this.
                            ConsultaPadraoPontuacaoBolao.this.cancel(true);
                            onBackPressed();
                        }
                    });
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String retorno;
            try {
                // The main query sends the request as a string, while the row query passes the
                // JSONObject itself.
                retorno = FuncoesBo.getInstance().postBolao(ServidoresEnderecos.SERVIDOR_CONSULTA_BOLAO, jsonObject.toString());
                // If postBolao or the parse throws, pontuacaoBolaos keeps its previous value, so
                // onPostExecute shows the earlier rows again, or the no-data toast on the first
                // run.
                pontuacaoBolaos = BolaoBo.getInstance().consulaPontucaoBolao(retorno);
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A null or empty result leaves the visible list unchanged and only dismisses the
            // dialog and shows a toast.
            if (pontuacaoBolaos != null && pontuacaoBolaos.size() > 0) {
                tempPontuacaoBolaos.clear();
                tempPontuacaoBolaos.addAll(pontuacaoBolaos);
                bolaoAdapters.notifyDataSetChanged();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                FuncoesBo.getInstance().toastLong(getString(R.string.nao_ha_dados_a_serem_exibidos), getApplicationContext()).show();
            }
        }
    }
}
