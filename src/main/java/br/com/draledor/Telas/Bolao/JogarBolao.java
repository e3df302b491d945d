/*
 * Screen where the user enters score predictions for the matches of one round and sends them to
 * the server. onCreate reads the championship, season, user, favourite team, pool id and round
 * from the intent extras, binds the list to tempBola and starts TabelaAtualBolao. That task gets
 * the user's saved predictions and the round's fixtures in the background, keeps only matches
 * whose status is "not started" in bolaos, and copies them into tempBola on the UI thread. The
 * publish button then posts bolaos as a JSON array. The activity and its tasks share bolaos,
 * tempBola, editar, progressDialog and retorno.
 */
package br.com.draledor.Telas.Bolao;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Adapters.RecyclerView.AdapterRecyclerViewBolao;
import br.com.draledor.Model.Round;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TabelaBo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JogarBolao extends FormaPadraoBolao implements AdapterRecyclerViewBolao.OnDataSelected, View.OnClickListener {

    private String nomeCampeonato = null;
    private String idCampeonato = null;
    private String idTemporada = null;
    private String idTimeFavorito;
    private String usuario = null;
    private String email = null;
    private Button btPublicar;
    /**
     * Matches that can still be predicted, filled by TabelaAtualBolao and read by onClick when
     * publishing.
     */
    private ArrayList<Tabela> bolaos = new ArrayList<>();
    /**
     * List the adapter displays; it receives the same Tabela objects as bolaos, so a score set on
     * an object through the list is what onClick reads.
     */
    private ArrayList<Tabela> tempBola = new ArrayList<>();
    private ArrayList<Tabela> tabelas = new ArrayList<>();
    /**
     * Round being predicted; its getRound value goes into both the load request and every
     * published entry.
     */
    private Round round;
    /**
     * Bundle.getLong gives 0 when the IDBOLAO extra is absent, so the requests then carry 0 rather
     * than null.
     */
    private Long idBolao;
    private AdapterRecyclerViewBolao adapterRecyclerViewBolao;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    /**
     * Server answer to the publish request, written on the background thread and read in
     * onPostExecute.
     */
    private String retorno;
    /**
     * Becomes true when the server already holds predictions for this round, and is sent with each
     * entry as EDITAR.
     */
    private Boolean editar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolao);
        //Resgata dados do intent
        Bundle extras = getIntent().getExtras();
        this.nomeCampeonato = extras.getString("NOMECAMPEONATO");
        this.idCampeonato = extras.getString("IDCAMPEONATO");
        this.idTemporada = extras.getString("IDTEMPORADA");
        this.usuario = extras.getString("USUARIO");
        this.email = extras.getString("EMAIL");
        this.idTimeFavorito = extras.getString("IDTIMEFAVORITO");
        this.idBolao = extras.getLong("IDBOLAO");
        this.round = (Round) extras.getSerializable("ROUND");

        FuncoesBo.getInstance().getCabecalho(getSupportActionBar(), getString(R.string.bolao) + " " + nomeCampeonato, this.getResources());
        // Must run before the task starts, because the task's onPostExecute calls
        // notifyDataSetChanged on the adapter created here.
        CarregaCampos();
        new TabelaAtualBolao().execute();
    }

    @Override
    public void onClick(View view) {
        try {
            final JSONArray jsonArray = new JSONArray();

            // Cleared when any match lacks a score, which stops the whole submission.
            Boolean podeGravar = true;

            // Builds one JSON object per match with the user, round and pool ids plus that match's
            // teams, date and predicted scores.
            for (Tabela tab : bolaos) {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("USUARIO", usuario);
                jsonObject.put("IDCAMPEONATO", idCampeonato);
                jsonObject.put("IDTEMPORADA", idTemporada);
                jsonObject.put("EMAIL", email);
                jsonObject.put("EDITAR", editar);
                jsonObject.put("IDPARTIDA", tab.getId());
                jsonObject.put("RODADA", round.getRound());
                jsonObject.put("PLACARMANDANTE", tab.getPlacarMandante());
                jsonObject.put("PLACARVISITANTE", tab.getPlacarVisitante());
                jsonObject.put("NOMETIMEMANDANTE", tab.getMandante());
                jsonObject.put("IDTIMEMANDANTE", tab.getIdMandante());
                jsonObject.put("NOMETIMEVISITANTE", tab.getVisitante());
                jsonObject.put("IDTIMEVISITANTE", tab.getIdVisitante());
                jsonObject.put("DATAJOGO", tab.getData());
                jsonObject.put("IDTIMEFAVORITO", idTimeFavorito);
                jsonObject.put("IDBOLAO", idBolao);

                // The object is built before this check, but only complete entries reach the
                // array. Example: with three matches and the second left blank, the first is
                // added, the toast appears, the loop breaks and nothing is posted.
                if (tab.getPlacarMandante() == null || tab.getPlacarVisitante() == null) {
                    FuncoesBo.getInstance().toastLong(getString(R.string.voce_deixou_de_informar_algum_placar), getApplicationContext()).show();
                    podeGravar = false;

                    break;
                } else {
                    jsonArray.put(jsonObject);
                }
            }

            if (podeGravar) {

                // Posts on a background thread and shows the loading dialog while the request
                // runs.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        progressDialog = FuncoesBo.getInstance().showLoadingDialog(JogarBolao.this);
                        progressDialog.show();
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The whole array goes in one request; the answer is kept in the field so
                        // onPostExecute can read it.
                        retorno = FuncoesBo.getInstance().postBolao(ServidoresEnderecos.SERVIDOR_INSERI_BOLAO, jsonArray.toString());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        if (retorno != null && retorno.length() > 0) {
                            // The exact error text keeps the screen open so the user can try
                            // again; any other non-empty answer is shown as a message and the
                            // screen closes.
                            if (retorno.equals("Houve um erro")) {
                                FuncoesBo.getInstance().toastLong(retorno, getApplicationContext()).show();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                FuncoesBo.getInstance().toastLong(retorno, getApplicationContext()).show();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                finish();
                            }
                        }
                        super.onPostExecute(aVoid);
                    }
                }.execute();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, this.getApplicationContext());
        }
    }

    public void CarregaCampos() {
        recyclerView = findViewById(R.id.listaBolao);
        // Item sizes may vary, so the list is measured again when its content changes.
        recyclerView.setHasFixedSize(false);
        // tempBola is still empty here; the list fills when TabelaAtualBolao copies the loaded
        // matches into it.
        adapterRecyclerViewBolao = new AdapterRecyclerViewBolao(getApplicationContext(), this, tempBola);
        recyclerView.setAdapter(adapterRecyclerViewBolao);
        btPublicar = findViewById(R.id.btPublicar);
        btPublicar.setOnClickListener(this);
        carregaPropagandas();
    }

    /*
     * Pede confirmacao antes de o usuario sair da tela do bolao
     * **/
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.logo1);
        builder.setMessage(getString(R.string.se_voce_voltar_perdera_os_registro_ate_aqui_informados)).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closing drops the predictions typed so far, since they were never sent.
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.nao), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only closes the dialog, keeping the screen and the typed
                        // scores.
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Required by the adapter's selection callback; selecting an item does nothing here.
     */
    @Override
    public void onDataSelected(View v, int position) {

    }

    /**
     * Loads the matches open for prediction. It prefers the user's saved predictions and falls
     * back to the round's fixtures when the server returns none.
     */
    public class TabelaAtualBolao extends AsyncTask<Void, Void, Void> implements AdapterRecyclerViewBolao.OnDataSelected {

        /**
         * Set only by the outer catch; onPostExecute uses it to choose between the error message
         * and the round-closed message.
         */
        private boolean erroCarregamento = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = FuncoesBo.getInstance().showLoadingDialog(JogarBolao.this);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ArrayList<Tabela> tabelas = new ArrayList<>();
                // Request body identifying the user, championship, season, round, favourite team
                // and pool, used to look up saved predictions.
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("EMAIL", email);
                jsonObject.put("IDCAMPEONATO", idCampeonato);
                jsonObject.put("IDTEMPORADA", idTemporada);
                jsonObject.put("RODADA", round.getRound());
                jsonObject.put("IDTIMEFAVORITO", idTimeFavorito);
                jsonObject.put("IDBOLAO", idBolao);

                /*Resgata as apostas ja registradas pelo usuario na rodada, se houver*/
                String retornoMatchs = FuncoesBo.getInstance().postBolao(ServidoresEnderecos.SERVIDOR_CONSULTA_BOLA_POR_RODADA, jsonObject.toString());

                // Fixtures of the round are loaded separately because only they carry the real
                // match status used to filter below.
                JSONObject json = new JSONObject(TabelaBo.getInstance().getJsonJogosRodada(round, idCampeonato, idTemporada, null));
                ArrayList<Tabela> tabs = TabelaBo.getInstance().jogosPorRodada(json, null, true, getApplicationContext());


                // Any answer other than null or the literal text "null" means predictions already
                // exist. Those predictions, with their scores, fill the list, and publishing is
                // marked as an edit.
                if (retornoMatchs != null && !retornoMatchs.equals("null")) {
                    editar = true;
                    // A "[" in the answer is taken to mean "tabela" holds an array of predictions;
                    // otherwise it is read as a single object.
                    if (retornoMatchs.contains("[")) {
                        JSONArray jsonArray = new JSONObject(retornoMatchs).getJSONArray("tabela");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Tabela tab = new Tabela();
                            try {
                                tab.setVisitante(jsonArray.getJSONObject(i).getString("visitante"));
                                tab.setMandante(jsonArray.getJSONObject(i).getString("mandante"));
                                tab.setRodada(jsonArray.getJSONObject(i).getString("rodada"));
                                tab.setIdVisitante(Integer.valueOf(jsonArray.getJSONObject(i).getString("idVisitante")));
                                tab.setIdMandante(Integer.valueOf(jsonArray.getJSONObject(i).getString("idMandante")));
                                tab.setN_HomeTeamID(jsonArray.getJSONObject(i).getString("idMandante"));
                                tab.setN_AwayTeamID(jsonArray.getJSONObject(i).getString("idVisitante"));
                                tab.setIdCampeonato(Integer.valueOf(jsonArray.getJSONObject(i).getString("idTemporada")));
                                tab.setData(jsonArray.getJSONObject(i).getString("data"));
                                tab.setId(Integer.valueOf(jsonArray.getJSONObject(i).getString("id")));
                                tab.setPlacarVisitante(jsonArray.getJSONObject(i).getString("placarVisitante"));
                                tab.setPlacarMandante(jsonArray.getJSONObject(i).getString("placarMandante"));
                                // The prediction's own status is left blank; the match status is
                                // taken from the matching fixture in tabs.
                                tab.setStatus("");

                                // A saved prediction is kept only if its fixture has not started.
                                // Example: predictions for matches 10, 11 and 12, with 11 under
                                // way, leave 10 and 12 in bolaos.
                                for (Tabela tDados : tabs) {
                                    if (tDados.getId() == tab.getId() &&
                                            tDados.getStatus(getApplicationContext()).equals(getApplicationContext().getString(R.string.nao_foi_iniciada))) {
                                        bolaos.add(tab);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                                return null;
                            }
                        }
                    } else {

                        // Single-prediction form: "tabela" is one object, read with the same
                        // fields and the same status filter as above.
                        JSONObject jsonObject1 = new JSONObject(retornoMatchs);
                        Tabela tab = new Tabela();

                        tab.setVisitante(jsonObject1.getJSONObject("tabela").getString("visitante"));
                        tab.setMandante(jsonObject1.getJSONObject("tabela").getString("mandante"));
                        tab.setRodada(jsonObject1.getJSONObject("tabela").getString("rodada"));
                        tab.setIdVisitante(Integer.valueOf(jsonObject1.getJSONObject("tabela").getString("idVisitante")));
                        tab.setIdMandante(Integer.valueOf(jsonObject1.getJSONObject("tabela").getString("idMandante")));
                        tab.setN_HomeTeamID(jsonObject1.getJSONObject("tabela").getString("idMandante"));
                        tab.setN_AwayTeamID(jsonObject1.getJSONObject("tabela").getString("idVisitante"));
                        tab.setIdCampeonato(Integer.valueOf(jsonObject1.getJSONObject("tabela").getString("idTemporada")));
                        tab.setData(jsonObject1.getJSONObject("tabela").getString("data"));
                        tab.setId(Integer.valueOf(jsonObject1.getJSONObject("tabela").getString("id")));
                        tab.setPlacarVisitante(jsonObject1.getJSONObject("tabela").getString("placarVisitante"));
                        tab.setPlacarMandante(jsonObject1.getJSONObject("tabela").getString("placarMandante"));
                        tab.setStatus("");

                        for (Tabela tDados : tabs) {
                            if (tDados.getId() == tab.getId() &&
                                    tDados.getStatus(getApplicationContext()).equals(getApplicationContext().getString(R.string.nao_foi_iniciada))) {
                                bolaos.add(tab);
                            }

                        }
                    }

                } else {
                    // No saved predictions: every not-started fixture from the round is offered
                    // directly.
                    if (tabs != null && tabs.size() > 0) {
                        for (Tabela tDados : tabs) {
                            if (tDados.getStatus(getApplicationContext()).equals(getApplicationContext().getString(R.string.nao_foi_iniciada))) {
                                bolaos.add(tDados);
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                erroCarregamento = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // An empty list means every match of the round has started or loading produced
            // nothing. The screen then closes with the round-closed message, or with an error
            // message when loading failed.
            if (bolaos != null && bolaos.size() > 0) {
                // tempBola is refilled from bolaos rather than replaced, because the adapter holds
                // this exact list instance.
                tempBola.clear();
                tempBola.addAll(bolaos);
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                FuncoesBo.getInstance().toastLong(getString(erroCarregamento ? R.string.nao_foi_possivel_obter_os_dados_tente_novamente : R.string.rodada_encerrada), JogarBolao.this).show();
                finish();
            }

            adapterRecyclerViewBolao.notifyDataSetChanged();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onDataSelected(View v, int position) {

        }
    }
}
