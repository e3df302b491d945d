/*
 * Shows the details of one football match as a tabbed screen. onCreate clears the public scores,
 * inflates the layout and copies the intent extras into the jogo model and the shared dados JSON
 * object, then starts fichaJogo. That task downloads the event, votes, statistics, head-to-head,
 * incidents, lineups, managers, pre-game form, broadcast channel and past head-to-head matches,
 * and writes each result into dados as Gson JSON. onPostExecute then builds either four tabs or
 * two, depending on whether both lineups came back non-empty, and gives dados to the pager
 * adapter. Tabs and pages are kept in step by listeners in both directions.
 */
package br.com.draledor.Telas.LanceLance;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import br.com.draledor.Model.Estatisticas;
import br.com.draledor.Model.Jogo;
import br.com.draledor.Model.Mensagem;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Tabela;
import br.com.draledor.PageAdapters.PagerAdapterPrincipalCampeonato;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TabelaBo;
import br.com.draledor.Regras.TransmissaoBo;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PrincipalLanceLance extends FormPadrao {

    /**
     * Created in the task's onPreExecute and dismissed in onPostExecute or in the doInBackground
     * failure path; each dismissal first checks isShowing and isDestroyed.
     */
    private ProgressDialog progressDialog;

    private TabLayout tabLayout;
    private ImageButton imHide;
    private CardView cardView;
    private TextView txtTitulo;

    private ViewPager viewPager;
    /**
     * Static, so these ids are shared by every instance of this screen; a newer instance
     * overwrites what an older one stored.
     */
    private static String idJogo;
    private static String idCampeonato;

    /**
     * Only the head-to-head events URL uses customId; every other request is keyed by idJogo.
     */
    private static String customId;
    private PagerAdapterPrincipalCampeonato pagerAdapter;

    /**
     * Read with Bundle.getInt, so a missing key gives 0; the ids build the crest image URLs for
     * tabs 1 and 2 in the four-tab layout.
     */
    private int idMandante;
    private int idVIsitante;

    /**
     * Final and created here, so it is never null; it carries the names and scores from the extras
     * and is serialized into dados under "jogo".
     */
    private final Jogo jogo = new Jogo();

    /**
     * The full lists come from TransmissaoBo, while the two split lists start empty and are only
     * appended to by the loops in doInBackground.
     */
    private ArrayList<Mensagem> escalacaoTimeVisitante = new ArrayList<>();
    private ArrayList<Mensagem> escalacaoReservaTimeVisitante = new ArrayList<>();
    private ArrayList<Mensagem> escalacaoTitularTimeVisitante = new ArrayList<>();

    private ArrayList<Mensagem> escalacaoTimeMandante = new ArrayList<>();
    private ArrayList<Mensagem> escalacaoReservaTimeMandante = new ArrayList<>();
    private ArrayList<Mensagem> escalacaoTitularTimeMandante = new ArrayList<>();

    /**
     * Replaced only when the incidents download is non-null; otherwise it stays empty and Gson
     * writes it as "[]".
     */
    private ArrayList<Mensagem> narracao = new ArrayList<>();

    /**
     * Single accumulator given to the pager adapter: desmontaBudle seeds it from the extras, the
     * task adds downloaded data and overwrites status, tempoDeJogo, dataPartida and customId, and
     * the tab builders add mNumOfTabs. JSONObject.put replaces an existing key, so the last writer
     * wins; for example a "status" extra is replaced by event.status.type when the event response
     * has it.
     */
    private final JSONObject dados = new JSONObject();

    /**
     * The scores are public and static, so other screens can read them. They are reset to null
     * when the screen is created and when leaving via back.
     */
    public static String placarMandande;
    public static String placarVisitante;
    /**
     * Caller's class name taken from the extras, compared case-insensitively in desmontaBudle.
     */
    private String telaChamou;

    /**
     * Overwritten from the extras with Bundle.getBoolean, which returns false for a missing key,
     * so extras without this key hide the action bar.
     */
    private Boolean isShowActionBar = true;

    /**
     * ************************************************************************
     * 001. Life Cycle
     * ***********************************************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Cleared before anything loads, so readers never see scores left over from a previous
        // match screen.
        placarMandande = null;
        placarVisitante = null;

        // Must run before the task starts: it inflates the layout holding the tabs and pager, and
        // desmontaBudle sets idJogo and customId, which every request URL uses.
        iniciarCampos();

        // An AsyncTask instance can be executed only once, so a new one is created on each
        // onCreate.
        fichaJogo x = new fichaJogo();
        x.execute();
    }


    /**
     * ************************************************************************
     * 003. Start
     * ***********************************************************************
     */

    private void iniciarCampos() {

        setContentView(R.layout.activity_principal3);

        carregaPropagandas();

        // Sets the generic match-details title first; onPostExecute replaces it with country and
        // competition once statistics are loaded. requireNonNull throws if there is no support
        // action bar.
        FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()), getString(R.string.detalhes_jogo),getResources());

        tabLayout = findViewById(R.id.tab_layout);
        imHide = findViewById(R.id.ibHide);
        cardView = findViewById(R.id.card1);
        txtTitulo = findViewById(R.id.txtTitulo);

        tabLayout.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        carregaPropagandasIntersticial();

        // getExtras returns null when the intent has no extras; desmontaBudle then reads nothing,
        // and the static ids keep whatever an earlier instance stored.
        desmontaBudle(getIntent().getExtras());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflation errors are logged and swallowed, so the screen still opens without the share
        // action.
        try {
            carregaMenu(menu);
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * ************************************************************************
     * 004. On Clicks
     * ***********************************************************************
     */

    private void carregaMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal_lance, menu);
    }

    @Override
    public void onBackPressed() {
        placarMandande = null;
        placarVisitante = null;

        // The interstitial is requested before super.onBackPressed finishes the activity.
        displayInterstitial();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item captures the screen here only when checkPermissions returns true;
        // onRequestPermissionsResult with request code 0 is the other path into capturaTelaEnvia.
        if (item.getItemId() == R.id.CompartilhamentoTela) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (FuncoesBo.getInstance().checkPermissions(PrincipalLanceLance.this, new int[]{26, 25})) {
                        capturaTelaEnvia();
                    }
                }
            });
        } else {
            // Any other item, including the toolbar home button, goes through onBackPressed, so
            // the scores are cleared and the interstitial shown just as on a hardware back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ************************************************************************
     * 004. Preencher Tabela
     * ***********************************************************************
     */

    private void preencherTabelaCompleta() throws JSONException {

        // Tab order fixes the page positions: 0 commentary, 1 home team, 2 away team, 3
        // statistics. The crest callbacks below depend on indexes 1 and 2.
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.comentarios).setText(R.string.lance_a_lance));
        tabLayout.addTab(tabLayout.newTab().setText(jogo.getEquipe_mandante()));
        tabLayout.addTab(tabLayout.newTab().setText(jogo.getEquipe_visitante()));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.estatisticas).setText(R.string.estatisticas));
        // Written before the adapter is created, so the adapter sees 4 here and 2 in the reduced
        // layout.
        dados.put("mNumOfTabs", tabLayout.getTabCount());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //Inicilizando a view pager
        viewPager = findViewById(R.id.pager);

        // Set listener para quando a aba for alterada pelo clique nela
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Crests load asynchronously and may arrive after the pager is already showing; each
        // response only sets the icon on its fixed tab.
        AndroidNetworking.get(ServidoresEnderecos.IMAGENS(String.valueOf(idMandante))).build().getAsBitmap(new BitmapRequestListener() {
            @Override
            public void onResponse(Bitmap response) {

                Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(new BitmapDrawable(getResources(), response));
            }

            @Override
            public void onError(ANError anError) {
                // On failure the error is only printed, and the tab keeps its team name with no
                // icon.
                anError.printStackTrace();
            }
        });

        AndroidNetworking.get(ServidoresEnderecos.IMAGENS(String.valueOf(idVIsitante))).build().getAsBitmap(new BitmapRequestListener() {
            @Override
            public void onResponse(Bitmap response) {

                Objects.requireNonNull(tabLayout.getTabAt(2)).setIcon(new BitmapDrawable(getResources(), response));
            }

            @Override
            public void onError(ANError anError) {
                anError.printStackTrace();
            }
        });
    }

    private void preencherTabelaIncompleta() throws JSONException {

        // Reduced layout used when either lineup is empty: position 0 is commentary and position 1
        // is statistics, and no crests are fetched.
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.comentarios).setText(R.string.lance_a_lance).setTag("COMENTARIOS"));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.estatisticas).setText(R.string.estatisticas).setTag("ESTATISTICAS"));
        // Gives the adapter a tab count of 2 for this layout.
        dados.put("mNumOfTabs", tabLayout.getTabCount());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //Inicilizando a view pager
        viewPager = findViewById(R.id.pager);

        // Set listener para quando a aba for alterada pelo clique nela
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; other codes go only to the superclass.
        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    capturaTelaEnvia();

                } else {
                    FuncoesBo.getInstance().toastShort("Você não permitiu a operação", getApplicationContext()).show();
                }
                break;
        }
    }

    private void desmontaBudle(Bundle extras) {

        // When extras are null, no field and no dados key is set here.
        if (extras != null) {
            try {

                isShowActionBar = extras.getBoolean("isShowActionBar");
                if (!isShowActionBar) {
                    ActionBar actionBar = getSupportActionBar();
                    Objects.requireNonNull(actionBar).hide();
                }

                // These three views are hidden whenever extras exist, whatever isShowActionBar
                // holds.
                imHide.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                txtTitulo.setVisibility(View.GONE);

                // getLong returns 0 for a missing key, so idJogo becomes "0" and every request
                // then targets event 0.
                idJogo = String.valueOf(extras.getLong("idJogo"));
                customId = extras.getString("customId");
                // The notification receivers send their class name, which lies in the Notificacoes
                // package.
                telaChamou = extras.getString("telaChamou");
                if (telaChamou != null && telaChamou.toUpperCase().contains("NOTIFICACOES")) {
                    enviaInfomacoesDispositivo("", getApplicationContext());
                }

                // Android's JSONObject.put removes the key when the value is null, so a missing
                // string extra leaves no entry in dados.
                dados.put("idJogo", idJogo);
                dados.put("customId", customId);

                idCampeonato = extras.getString("idCampeonato");
                dados.put("idCampeonato", idCampeonato);

                idMandante = extras.getInt("idMandante");
                dados.put("idMandante", idMandante);

                idVIsitante = extras.getInt("idVisitante");
                dados.put("idVisitante", idVIsitante);

                jogo.setEquipe_mandante(extras.getString("nomeMandante"));
                dados.put("nomeMandante", jogo.getEquipe_mandante());

                jogo.setPlacarMandante(extras.getString("placarMandante"));
                dados.put("placarMandante", jogo.getPlacarMandante());

                jogo.setPlacarPenaltiMandante(extras.getString("placarPenaltiMandante"));
                dados.put("placarPenaltiMandante", jogo.getPlacarPenaltiMandante());

                jogo.setEquipe_visitante(extras.getString("nomeVisitante"));
                dados.put("nomeVisitante", jogo.getEquipe_visitante());

                jogo.setPlacarVisitante(extras.getString("placarVisitante"));
                dados.put("placarVisitante", jogo.getPlacarVisitante());

                jogo.setPlacarPenaltiVisitante(extras.getString("placarPenaltiVisitante"));
                dados.put("placarPenaltiVisitante", jogo.getPlacarPenaltiVisitante());

                // Replaced later by the converted startTimestamp when the event response contains
                // one.
                dados.put("dataPartida", extras.getLong("dataPartida"));

                dados.put("status", extras.getString("status"));
                dados.put("tempoDeJogo", extras.getString("tempoDeJogo"));
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
        }
    }

    /**
     * Runs the downloads off the main thread, reading idJogo, customId and jogo from the activity
     * and filling dados, narracao and the lineup lists that onPostExecute checks.
     */
    public class fichaJogo extends AsyncTask<Void, String, Void> {

        /**
         * Kept as fields so onPostExecute can build the header from country and competition;
         * nomeCampeonato stays empty if the event has no tournament.
         */
        private Estatisticas estatisticas=null;
        private String nomeCampeonato ="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground starts, and replaced in place by
            // onProgressUpdate messages.
            progressDialog = FuncoesBo.getInstance().showLoadingDialog(PrincipalLanceLance.this, getString(R.string.carregando), "Mensagem", PrincipalLanceLance.this);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // publishProgress hands this text to onProgressUpdate on the main thread.
                publishProgress(getString(R.string.dados_jogo));

                //Preenche Dados do Campeonato
                String dadosDataPartida = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/event/" + idJogo);
                // A null download skips event parsing, but a malformed body makes the JSONObject
                // constructor throw, which jumps to the catch and skips every later request.
                if (dadosDataPartida != null) {
                    JSONObject detalhesPartida = new JSONObject(dadosDataPartida);
                    // If "event" or "tournament" is absent, the campaign name stays empty and the
                    // later requests still run.
                    JSONObject eventObject = detalhesPartida.optJSONObject("event");
                    // optJSONObject returns null instead of throwing, so a missing "event" or
                    // "tournament" does not abort the task.
                    JSONObject tournamentObject = eventObject != null ? eventObject.optJSONObject("tournament") : null;
                    if (tournamentObject != null) {
                        nomeCampeonato = tournamentObject.optString("name", "");
                    }

                    // Each of these blocks checks the key path level by level, because
                    // getJSONObject or getString on a missing key would throw and end the whole
                    // task. An event with a status but no description updates only "status".
                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", detalhesPartida.keys())
                            && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("status", detalhesPartida.getJSONObject("event").keys())
                            && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("type", detalhesPartida.getJSONObject("event").getJSONObject("status").keys())) {

                        dados.put("status", detalhesPartida.getJSONObject("event").getJSONObject("status").getString("type"));
                    }

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", detalhesPartida.keys())
                            && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("status", detalhesPartida.getJSONObject("event").keys())
                            && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("description", detalhesPartida.getJSONObject("event").getJSONObject("status").keys())) {

                        dados.put("tempoDeJogo", detalhesPartida.getJSONObject("event").getJSONObject("status").getString("description"));
                    }

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("event", detalhesPartida.keys())
                            && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("startTimestamp", detalhesPartida.getJSONObject("event").keys())) {

                        // The start timestamp is turned into a Date by stringLongToDate and stored
                        // as epoch milliseconds via getTime.
                        dados.put("dataPartida", FuncoesBo.stringLongToDate(detalhesPartida.getJSONObject("event").getString("startTimestamp")).getTime());
                    }
                }
                dados.put("nomeCampeonato", nomeCampeonato);

                String urlVotos = "https://api.sofascore.com/api/v1/event/" + idJogo + "/votes";
                String dadosDataVotos = FuncoesBo.getInstance().getJSONFromAPI(urlVotos);

                //ESTATÍSTICAS
                String urlEstatisticas = "https://api.sofascore.com/api/v1/event/" + idJogo + "/statistics";
                String estatisticasString = FuncoesBo.getInstance().getJSONFromAPI(urlEstatisticas);

                String urlh2h = "https://api.sofascore.com/api/v1/event/" + idJogo + "/h2h";
                String h2h = FuncoesBo.getInstance().getJSONFromAPI(urlh2h);

                // Any of the four strings may be null and is passed unparsed; if the result is
                // null, Gson writes the string "null".
                estatisticas = TransmissaoBo.getInstance().getEstatiscas(estatisticasString, dadosDataPartida, dadosDataVotos, h2h);
                dados.put("estatisticas", new Gson().toJson(estatisticas));


                String urlNarracao = "https://api.sofascore.com/api/v1/event/" + idJogo + "/incidents";
                String dadosNarracao = FuncoesBo.getInstance().getJSONFromAPI(urlNarracao);

                if (dadosNarracao != null) {
                    narracao = TransmissaoBo.getInstance().narracao(new JSONObject(dadosNarracao), getApplicationContext());
                }
                dados.put("narracao", new Gson().toJson(narracao));

                String urlLineups = "https://api.sofascore.com/api/v1/event/" + idJogo + "/lineups";
                String urlmanagers = "https://api.sofascore.com/api/v1/event/" + idJogo + "/managers";
                String urlpregame = "https://api.sofascore.com/api/v1/event/" + idJogo + "/pregame-form";

                String dadosLineup = FuncoesBo.getInstance().getJSONFromAPI(urlLineups);
                String dadosMarkets = FuncoesBo.getInstance().getJSONFromAPI(urlmanagers);
                String dadosPregame = FuncoesBo.getInstance().getJSONFromAPI(urlpregame);

                // The channel is looked up by match id and the device's country code from the
                // default locale, such as "BR".
                String canalTx = TransmissaoBo.getInstance().getCanalTransmissao(idJogo, Locale.getDefault().getCountry());
                dados.put("canalTransmissao", canalTx);

                // These start as empty objects and are replaced only by non-null responses, so the
                // lineup builders always receive a JSONObject.
                JSONObject dadosDataLineup = new JSONObject();
                JSONObject dadosDataMarkets = new JSONObject();
                JSONObject jsonPregame = new JSONObject();

                if (dadosLineup != null) {
                    dadosDataLineup = new JSONObject(dadosLineup);
                }

                if (dadosMarkets != null) {
                    dadosDataMarkets = new JSONObject(dadosMarkets);
                }

                if (dadosPregame != null) {
                    jsonPregame = new JSONObject(dadosPregame);
                }

                escalacaoTimeMandante = TransmissaoBo.getInstance().escalacaoTimeMandante(dadosDataLineup, dadosDataMarkets, jsonPregame);
                dados.put("escalacaoTimeMandante", new Gson().toJson(escalacaoTimeMandante));

                // Entries whose getTitular() equals the string "false" go to the Titular list and
                // all others to the Reserva list; a null getTitular() throws and ends the task in
                // the catch.
                if (escalacaoTimeMandante != null && escalacaoTimeMandante.size() > 0) {
                    for (Mensagem escalacao : escalacaoTimeMandante) {
                        if (escalacao.getTitular().equals("false")) {
                            escalacaoTitularTimeMandante.add(escalacao);
                        } else {
                            escalacaoReservaTimeMandante.add(escalacao);
                        }
                    }
                }

                dados.put("escalacaoTitularTimeMandante", new Gson().toJson(escalacaoTitularTimeMandante));
                dados.put("escalacaoReservaTimeMandante", new Gson().toJson(escalacaoReservaTimeMandante));

                escalacaoTimeVisitante = TransmissaoBo.getInstance().escalacaoTimeVisitante(dadosDataLineup, dadosDataMarkets, jsonPregame);
                dados.put("escalacaoTimeVisitante", new Gson().toJson(escalacaoTimeVisitante));

                if (escalacaoTimeVisitante != null && escalacaoTimeVisitante.size() > 0) {
                    for (Mensagem escalacao : escalacaoTimeVisitante) {
                        if (escalacao.getTitular().equals("false")) {
                            escalacaoTitularTimeVisitante.add(escalacao);
                        } else {
                            escalacaoReservaTimeVisitante.add(escalacao);
                        }
                    }
                }

                // Keyed by customId, unlike the other requests; TabelaBo parses the response, and
                // the result is reversed, so it is stored in the opposite order to the one
                // jogosPorRodada returns.
                String urlEventos = "https://api.sofascore.com/api/v1/event/" + customId + "/h2h/events";
                String eventosH2H = FuncoesBo.getInstance().getJSONFromAPI(urlEventos);

                ArrayList<Tabela> jogosH2h = new ArrayList<>();
                if (eventosH2H != null) {
                    JSONObject jsonEvents = new JSONObject(eventosH2H);
                    jogosH2h = TabelaBo.getInstance().jogosPorRodada(jsonEvents, null, null, getApplicationContext());
                    Collections.reverse(jogosH2h);
                }

                // The away split lists are stored only after the head-to-head fetch, so a failure
                // there leaves these keys unset.
                dados.put("escalacaoTitularTimeVisitante", new Gson().toJson(escalacaoTitularTimeVisitante));
                dados.put("escalacaoReservaTimeVisitante", new Gson().toJson(escalacaoReservaTimeVisitante));


                // Android's JSONObject.put accepts any object, so the live fragment manager
                // travels in dados alongside the JSON strings.
                dados.put("getSupportFragmentManager", getSupportFragmentManager());
                dados.put("nomePagina", "DETALHES_PARTIDA");
                dados.put("indiceTabela", new ArrayList<>());
                dados.put("jogo", new Gson().toJson(jogo));
                dados.put("eventosH2H", new Gson().toJson(jogosH2h));
                dados.put("customId", customId);
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FuncoesBo.getInstance().toastShort(getString(R.string.nao_foi_possivel_obter_os_dados), getApplicationContext()).show();
                    }
                });
                if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
                    progressDialog.dismiss();
                }
            }
            return null;
        }

        /**
         * Atualiza a caixa de mensagem.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            // Only the first value is shown; each call replaces the previous dialog text.
            super.onProgressUpdate(values);
            if (values != null) {
                progressDialog.setMessage(values[0]);
            }
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);

            try {
                // The header changes only when statistics were built and contain a country.
                if (estatisticas!=null && estatisticas.getPais()!=null && nomeCampeonato!=null) {
                    FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()), estatisticas.getPais(), nomeCampeonato, getResources());
                }

                // Both lineups non-empty gives four tabs and nivelDados 1; otherwise the else
                // branch always runs, because jogo is never null. For example, an empty lineups
                // response leaves both lists empty, so the two-tab layout is used.
                if (jogo != null && escalacaoTimeVisitante != null && escalacaoTimeVisitante.size()>0 && escalacaoTimeMandante != null && escalacaoTimeMandante.size()>0) {
                    preencherTabelaCompleta();
                    dados.put("nivelDados", 1);
                    // The builder runs before this so that viewPager is set and mNumOfTabs is in
                    // dados when the adapter reads it.
                    pagerAdapter = new PagerAdapterPrincipalCampeonato(getSupportFragmentManager(), 1, dados);
                    viewPager.setAdapter(pagerAdapter);
                    // Page swipes update the selected tab; together with the tab listener, this
                    // keeps both in step.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                } else if(jogo != null) {
                    preencherTabelaIncompleta();
                    dados.put("nivelDados", 0);
                    pagerAdapter = new PagerAdapterPrincipalCampeonato(getSupportFragmentManager(), 1, dados);
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                }

                // If anything above throws, the catch only logs, so this dismissal is skipped.
                if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
        }
    }
}
