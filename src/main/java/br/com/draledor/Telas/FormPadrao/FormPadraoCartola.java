/*
 * Shows a Cartola FC screen whose tabs depend on what could be downloaded for the current user.
 * onCreate reads the launch extras (action bar visibility, club, advanced-user flag) into the
 * fields and the shared dados object, then starts FichaCartola. In the background that task
 * fetches tournament rounds, standings, round games, club data, market status, matches,
 * highlights, scored players, the lineup, the locally saved lineup and, for advanced users only,
 * leagues with their clubs, putting each result into dados. onPostExecute then calls
 * carregaTabelaCartola, which adds tabs and records each tab's key in indiceTabela, and hands
 * dados to the pager adapter. onTabSelected later maps the tab position back through indiceTabela
 * to pick the title, so tabs and keys must stay in the same order.
 */
package br.com.draledor.Telas.FormPadrao;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.Destaque;
import br.com.draledor.Model.EscalacaoCartola;
import br.com.draledor.Model.Ligas;
import br.com.draledor.Model.Partidas;
import br.com.draledor.Model.Round;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.StatusCartola;
import br.com.draledor.Model.Tabela;
import br.com.draledor.PageAdapters.PagerAdapterPrincipalCampeonato;
import br.com.draledor.R;
import br.com.draledor.Regras.CartolaBo;
import br.com.draledor.Regras.ClassificacaoBo;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TabelaBo;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own tab listener: carregaTabelaCartola registers it, so a tab click moves
 * the pager and changes the title in one place.
 */
public class FormPadraoCartola extends FormPadrao implements TabLayout.OnTabSelectedListener {

    private PagerAdapterPrincipalCampeonato pagerAdapter;
    /**
     * Filled by the background task; only a non-empty list adds the DESTAQUES tab.
     */
    private ArrayList<Destaque> destaques = new ArrayList<>();
    /**
     * Flat standings list passed to the game builder and serialized into dados. With more than one
     * group it holds every group's rows joined in group order.
     */
    private ArrayList<Classificacao> classificacaos;
    /**
     * Lineup parsed from the Cartola lineup response; only a non-empty list adds the ESCALACAO
     * tab.
     */
    private ArrayList<Atleta> escalacao = new ArrayList<>();
    /**
     * Lineup read from the local database, or an empty one laid out for esquema when nothing is
     * saved.
     */
    private ArrayList<Atleta> escalacaoRodadaAtual = new ArrayList<>();
    private StatusCartola statusCartola;
    /**
     * Scored-player data fetched once and passed to both lineup parsers so athletes can be matched
     * to their scores.
     */
    private JSONObject pontuados;
    /**
     * Starts as an empty Clube and is replaced by the CLUBE extra; its patrimonio is set later
     * from the lineup response when that key is present.
     */
    private Clube clube = new Clube();
    private ArrayList<Ligas> ligases = new ArrayList<>();
    private ArrayList<Clube> clubes = new ArrayList<>();
    /**
     * Default scheme used to build an empty lineup; overwritten by the esquema of a saved lineup.
     */
    private String esquema = "1";
    /**
     * Stays 0 until a saved lineup supplies a captain.
     */
    private int capitao;
    private ArrayList<Partidas> partidases;
    private String jsClubes;
    /**
     * Single bag of data handed to PagerAdapterPrincipalCampeonato. It mixes Gson-produced JSON
     * strings (tables, standings, rounds) with plain objects (lists, the action bar, fragment
     * manager, context), so readers must know which form each key holds.
     */
    private JSONObject dados = new JSONObject();
    /**
     * Defaults to showing the action bar when the activity starts without extras.
     */
    private Boolean isShowActionBar = true;
    private Boolean ehUsuarioAvancado = false;
    private ArrayList<Tabela> tabelas;
    private TextView txtTitulo;
    private ProgressDialog progressDialog;
    private CardView cardView;
    /**
     * Used with ID_TEMPORADA in every tournament and standings request and stored in dados for the
     * pages.
     */
    private static String ID_CAPEONATO_BRASILEIRO_A = "325";
    private static String ID_TEMPORADA = "36166";
    /**
     * Grouped standings. Reset to an empty list whenever the response has one group or none, so
     * pages can tell grouped from flat standings.
     */
    private ArrayList<ArrayList<Classificacao>> classificacaoss = new ArrayList<>();
    private ImageButton imHide;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Parallel to the tab positions: entry i is the key of tab i. Each addTab must be paired with
     * an add here in the same order, or onTabSelected will show the wrong title.
     */
    private ArrayList<String> indiceTabela = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_principal3);
        imHide = findViewById(R.id.ibHide);
        cardView = findViewById(R.id.card1);
        txtTitulo = findViewById(R.id.txtTitulo);
        FuncoesBo.getInstance()
                .getCabecalho(Objects.requireNonNull(getSupportActionBar()), "Cartola FC", getResources());
        carregaPropagandas();
        // Without extras the defaults stay: action bar shown, hide button and card visible, empty
        // club and basic user.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // Bundle.getBoolean returns false for a missing key, so a bundle that lacks it
                // also hides the action bar.
                isShowActionBar = extras.getBoolean("isShowActionBar");
                if (!isShowActionBar) {
                    getSupportActionBar().hide();
                }
                // With any extras present the hide button and card are hidden, whatever
                // isShowActionBar holds.
                imHide.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                this.clube = (Clube) extras.getSerializable("CLUBE");
                // The club goes into dados as an object, not as JSON text.
                dados.put("clube", this.clube);
                this.ehUsuarioAvancado = extras.getBoolean("USUARIOAVANCADO");
                dados.put("ehUsuarioAvancado", this.ehUsuarioAvancado);
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance()
                        .regitraLogErroApp(e, getApplicationContext());
            }
        }
        // Started after the extras are read, because doInBackground depends on ehUsuarioAvancado
        // and clube.
        FichaCartola tarefa = new FichaCartola();
        tarefa.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item captures the screen only when the FuncoesBo permission check for the
        // codes 26 and 25 passes. Any other item goes back.
        if (item.getItemId() == R.id.CompartilhamentoTela) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (FuncoesBo.getInstance()
                            .checkPermissions(FormPadraoCartola.this, new int[]{26, 25})) {
                        FormPadraoCartola.this.capturaTelaEnvia();
                    }
                }
            });
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflation errors are logged so the menu call still reaches super.
            carregaMenu(menu);
        } catch (Exception e) {
            LogAppDao.getInstance()
                    .regitraLogErroApp(e, getApplicationContext());
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void carregaMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal_lance, menu);
    }

    /**
     * Runs the downloads off the UI thread. Progress values are status texts shown in the loading
     * dialog. Results go into the outer fields and dados, so nothing is returned.
     */
    public class FichaCartola extends AsyncTask<Void, String, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The interstitial is prepared before the dialog, so onBackPressed can later show it.
            carregaPropagandasIntersticial();
            progressDialog = FuncoesBo.getInstance()
                    .showLoadingDialog(FormPadraoCartola.this);
            // Cancel dismisses the dialog, cancels the task with interruption and leaves the
            // screen. After cancel(true) AsyncTask calls onCancelled instead of onPostExecute, so
            // no tabs are built.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialognInterface, int i) {
                    dialognInterface.dismiss();
                    cancel(true);
                    onBackPressed();
                    finish();
                }
            });
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Every download sits in this one try. The first exception skips every later step, and
            // onPostExecute still builds tabs from whatever fields were filled.
            try {
                // Fetches the season's rounds and then the team-of-the-week rounds; the second
                // list only refines the first.
                String result = FuncoesBo.getInstance()
                        .getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + ID_CAPEONATO_BRASILEIRO_A + "/season/" + ID_TEMPORADA + "/rounds");
                String resultAux = FuncoesBo.getInstance()
                        .getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + ID_CAPEONATO_BRASILEIRO_A + "/season/" + ID_TEMPORADA + "/team-of-the-week/rounds");
                ArrayList<Round> rodadasCampeonato = null;
                Round rodadaAtual = null;
                // If the rounds request fails, both round values stay null and Gson later writes
                // them into dados as the text null.
                if (result != null) {
                    rodadasCampeonato = TabelaBo.getInstance()
                            .rodadasCampeonato(new JSONObject(result));
                    rodadaAtual = TabelaBo.getInstance()
                            .rodadaAtual(new JSONObject(result), rodadasCampeonato);
                    // Week data is merged only when the base rounds exist, because the merge takes
                    // the list and round parsed above.
                    if (resultAux != null) {
                        rodadasCampeonato = TabelaBo.getInstance()
                                .rodadasCampeonatoOfWeek(new JSONObject(resultAux), rodadasCampeonato);
                        rodadaAtual = TabelaBo.getInstance()
                                .rodadaAtualOfWeek(new JSONObject(resultAux), rodadaAtual);
                    }
                }
                // Standings come from the same tournament and season ids, through the address
                // built by ServidoresEnderecos.
                String all = FuncoesBo.getInstance()
                        .getJSONFromAPI(new ServidoresEnderecos().CLASSIFICACAO(ID_CAPEONATO_BRASILEIRO_A, ID_TEMPORADA));
                if (all != null) {
                    JSONObject jsonObject = new JSONObject(all);
                    FormPadraoCartola.this.classificacaoss = ClassificacaoBo.getInstance()
                            .classificacaoGrupo(jsonObject);
                    FormPadraoCartola.this.classificacaos = new ArrayList<Classificacao>();
                    // With more than one group the groups are joined. For example, two groups of
                    // 10 rows give 20 rows, first group first, and classificacaoss is kept.
                    if (FormPadraoCartola.this.classificacaoss != null && FormPadraoCartola.this.classificacaoss.size() > 1) {
                        for (int i = 0; i < FormPadraoCartola.this.classificacaoss.size(); i++) {
                            FormPadraoCartola.this.classificacaos.addAll(FormPadraoCartola.this.classificacaoss.get(i));
                        }
                    } else {
                        // One group or none: grouped standings are cleared and the flat list is
                        // parsed straight from the same JSON.
                        FormPadraoCartola.this.classificacaoss = new ArrayList<ArrayList<Classificacao>>();
                        FormPadraoCartola.this.classificacaos = ClassificacaoBo.getInstance()
                                .classificacao(jsonObject);
                    }
                }
                // Loads the games of the current round, with the standings used when the game list
                // is built.
                JSONObject partidas = new JSONObject(TabelaBo.getInstance()
                        .getJsonJogosRodada(rodadaAtual, ID_CAPEONATO_BRASILEIRO_A, ID_TEMPORADA, null));
                tabelas = TabelaBo.getInstance()
                        .jogosPorRodada(partidas, FormPadraoCartola.this.classificacaos, false, getApplicationContext());
                // Tables, standings and rounds are stored as Gson JSON strings, not as objects.
                dados.put("tabelas", new Gson().toJson(tabelas));
                dados.put("classificacaos", new Gson().toJson(FormPadraoCartola.this.classificacaos));
                dados.put("idCampeonato", ID_CAPEONATO_BRASILEIRO_A);
                dados.put("idTemporada", ID_TEMPORADA);
                dados.put("rodadaAtual", new Gson().toJson(rodadaAtual));
                dados.put("rounds", new Gson().toJson(rodadasCampeonato));
                dados.put("distribuicaoApp", FuncoesBo.getInstance()
                        .getDistribuicaoApp(getApplicationContext()));
                dados.put("ActionBar", getSupportActionBar());
                publishProgress("Baixado clubes....");
                // The raw clubs JSON is kept in a field because both lineup parsers need it.
                jsClubes = FuncoesBo.getInstance()
                        .getJSONFromAPI("https://api.cartolafc.globo.com/clubes");
                dados.put("jsClubes", jsClubes);
                publishProgress("Status cartola....");
                String jsonCartola = FuncoesBo.getInstance()
                        .getJSONFromAPI("https://api.cartolafc.globo.com/mercado/status");
                // If the status request fails, statusCartola stays unset and partidases below
                // becomes null instead of being fetched.
                if (jsonCartola != null) {
                    statusCartola = CartolaBo.getInstance()
                            .getStatus(new JSONObject(jsonCartola));
                }
                dados.put("statusCartola", statusCartola);
                publishProgress("Partidas cartola....");
                // Matches are requested for the round reported by the market status.
                partidases = statusCartola == null ? null : CartolaBo.getInstance()
                        .getPartidasPorRodata(statusCartola.getRodada_atual());
                dados.put("partidases", partidases);
                publishProgress("Destaques....");
                destaques = CartolaBo.getInstance()
                        .getDestaques();
                dados.put("destaques", destaques);
                publishProgress("Pontuadores....");
                pontuados = FuncoesBo.getInstance()
                        .postPontuadosCartola();
                dados.put("pontuados", pontuados);
                publishProgress("Escalação....");
                // The advanced path reads the lineup through the authenticated endpoint, using the
                // Cartola ID from saved settings. Like the public path below, it sets "patrimonio"
                // only when the response has that key.
                if (ehUsuarioAvancado) {
                    String jsonEscalacao = FuncoesBo.getInstance()
                            .getJSONFromApiComChave("https://api.cartolafc.globo.com/auth/time", ConfiguracaoBo.getInstance()
                                    .CarregaConfiguracoes(FormPadraoCartola.this.getApplicationContext())
                                    .getIdCartola());
                    escalacao = CartolaBo.getInstance()
                            .getEscalacaoComChave(pontuados, jsonEscalacao, jsClubes);
                    if (jsonEscalacao != null && FuncoesBo.getInstance()
                            .verificaSeTemChaveJsonObject("patrimonio", new JSONObject(jsonEscalacao).keys())) {
                        clube.setPatrimonio(new JSONObject(jsonEscalacao).getString("patrimonio"));
                    }
                    dados.put("escalacao", escalacao);
                } else {
                    // The public lineup is looked up by the club's time_id from the launch extras.
                    String jsonEscalacao = FuncoesBo.getInstance()
                            .getJSONFromAPI("https://api.cartolafc.globo.com/time/id/" + clube.getTime_id());
                    if (jsonEscalacao != null) {
                        if (FuncoesBo.getInstance()
                                .verificaSeTemChaveJsonObject("patrimonio", new JSONObject(jsonEscalacao).keys())) {
                            clube.setPatrimonio(new JSONObject(jsonEscalacao).getString("patrimonio"));
                        }
                    }
                    // Parsing runs after the patrimonio check and still gets the response when the
                    // download returned null.
                    escalacao = CartolaBo.getInstance()
                            .getEscalacao(pontuados, jsonEscalacao, jsClubes);
                    dados.put("escalacao", escalacao);
                }
                // Defaults are stored first; getEscacalao then overwrites esquema and capitao in
                // dados when a saved lineup has them, so saved values win.
                dados.put("esquema", esquema);
                dados.put("capitao", capitao);
                // The database read runs here on the background thread. Its JSON errors reach the
                // catch below and skip the league step.
                escalacaoRodadaAtual = getEscacalao();
                dados.put("escalacaoRodadaAtual", escalacaoRodadaAtual);
                // Only advanced users get leagues, which decides whether a LIGAS tab can appear.
                if (ehUsuarioAvancado) {
                    publishProgress("Ligas....");
                    ligases = CartolaBo.getInstance()
                            .getLigas(ConfiguracaoBo.getInstance()
                                    .CarregaConfiguracoes(FormPadraoCartola.this.getApplicationContext())
                                    .getIdCartola());
                    publishProgress("Clube ligas....");
                    if (ligases != null) {
                        // The league list is reversed in place before its clubs are fetched, so
                        // dados holds it in that reversed order.
                        Collections.reverse(ligases);
                        for (Ligas liga : ligases) {
                            // One request per league, using the Cartola id from saved settings;
                            // the clubes field ends up holding the last league's clubs.
                            clubes = CartolaBo.getInstance()
                                    .getClubesLiga(liga.getSlug(), ConfiguracaoBo.getInstance()
                                            .CarregaConfiguracoes(FormPadraoCartola.this.getApplicationContext())
                                            .getIdCartola());
                            liga.setClubes(clubes);
                        }
                    }
                    dados.put("ligases", ligases);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance()
                        .regitraLogErroApp(e, getApplicationContext());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Tabs are built first because carregaTabelaCartola assigns viewPager and puts
            // mNumOfTabs into dados, and both are needed before the adapter is created.
            carregaTabelaCartola();
            try {
                // The fragment manager, page name, tab keys and context are added on the UI
                // thread, just before the adapter reads dados.
                dados.put("getSupportFragmentManager", getSupportFragmentManager());
                dados.put("nomePagina", "CARTOLA");
                dados.put("indiceTabela", indiceTabela);
                dados.put("getApplicationContext", getApplicationContext());
                // Both branches build the adapter the same way; the user type only changes the tab
                // set built above.
                if (ehUsuarioAvancado) {
                    pagerAdapter = new PagerAdapterPrincipalCampeonato(getSupportFragmentManager(), 1, dados);
                    viewPager.setAdapter(pagerAdapter);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    pagerAdapter = new PagerAdapterPrincipalCampeonato(getSupportFragmentManager(), 1, dados);
                    viewPager.setAdapter(pagerAdapter);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // The first page is the home page, so the title starts with its string.
                txtTitulo.setText(getString(R.string.pagina_inicial));
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance()
                        .regitraLogErroApp(e, getApplicationContext());
                // The dialog is closed even on failure so the screen is not left blocked.
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... text) {
            super.onProgressUpdate(text);
            // Only the first published text is shown; each call replaces the previous message.
            if (text != null) {
                progressDialog.setMessage(text[0]);
            }
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the same position as the chosen tab.
        viewPager.setCurrentItem(tab.getPosition());
        // Titles are chosen from the page key that indiceTabela holds for the selected position.
        switch (indiceTabela.get(tab.getPosition())) {
            // A key with no case here leaves the title unchanged.
            case "PAGINA_INICIAL":
                txtTitulo.setText(getString(R.string.pagina_inicial));
                break;
            case "ESCALACAO":
                txtTitulo.setText(getString(R.string.escalacao));
                break;
            case "DESTAQUES":
                txtTitulo.setText(getString(R.string.destaque));
                break;
            case "LIGAS":
                txtTitulo.setText(getString(R.string.ligas));
                break;
            case "MONTAR_TIME":
                txtTitulo.setText(getString(R.string.monte_seu_time));
                break;
            case "TABELA_BRASILEIRO":
                txtTitulo.setText(getString(R.string.tabelas));
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds one of two tab sets. Basic: home, then lineup, highlights and games tables, each only
     * when its data is non-empty. Advanced: home, lineup, highlights, leagues when non-empty, and
     * always the team builder, with no tables tab. For example, a basic user with no lineup but
     * highlights and games gets tabs home, DESTAQUES, TABELA_BRASILEIRO, so tab 1 maps to
     * DESTAQUES.
     */
    private void carregaTabelaCartola() {
        try {
            if (!this.ehUsuarioAvancado) {
                tabLayout = findViewById(R.id.tab_layout);
                tabLayout.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                // Home is always tab 0, matching the title set in onPostExecute.
                tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.cartolafc).setText(R.string.pagina_inicial));
                indiceTabela.add("PAGINA_INICIAL");
                if (escalacao != null && escalacao.size() > 0) {
                    tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.escalacao).setText(R.string.escalacao));
                    indiceTabela.add("ESCALACAO");
                }
                if (destaques != null && destaques.size() > 0) {
                    tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.destaque).setText(R.string.destaque));
                    indiceTabela.add("DESTAQUES");
                }
                if (tabelas != null && tabelas.size() > 0) {
                    tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.tabela).setText(R.string.tabelas));
                    indiceTabela.add("TABELA_BRASILEIRO");
                }
                // The final count goes to the adapter through dados; a basic user with all data
                // gets 4.
                dados.put("mNumOfTabs", tabLayout.getTabCount());
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                viewPager = (ViewPager) findViewById(R.id.pager);
                // The listener is registered after the tabs are added.
                tabLayout.setOnTabSelectedListener(this);
            } else {
                tabLayout = findViewById(R.id.tab_layout);
                tabLayout.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.cartolafc).setText(R.string.pagina_inicial));
                indiceTabela.add("PAGINA_INICIAL");
                if (escalacao != null && escalacao.size() > 0) {
                    tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.escalacao).setText(R.string.escalacao));
                    indiceTabela.add("ESCALACAO");
                }
                if (destaques != null && destaques.size() > 0) {
                    tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.destaque).setText(R.string.destaque));
                    indiceTabela.add("DESTAQUES");
                }
                if (ligases != null && ligases.size() > 0) {
                    tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.liga).setText(R.string.ligas));
                    indiceTabela.add("LIGAS");
                }
                // The team-builder tab is added whatever was downloaded, so an advanced user
                // always has at least two tabs.
                tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.escalacao).setText(R.string.monte_seu_time));
                indiceTabela.add("MONTAR_TIME");

                dados.put("mNumOfTabs", tabLayout.getTabCount());
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                viewPager = (ViewPager) findViewById(R.id.pager);
                tabLayout.setOnTabSelectedListener(this);
            }

            // Swipes update the selected tab, which fires onTabSelected, so pager, tabs and title
            // stay in step in both directions.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are logged; the adapter step in onPostExecute runs after this whatever
            // happened here.
            LogAppDao.getInstance()
                    .regitraLogErroApp(e, getApplicationContext());
        }
    }

    // Reads the last saved lineup from the database, or builds an empty one for the current scheme.
    private ArrayList<Atleta> getEscacalao() throws SQLException, JSONException {
        // Reads every saved lineup and uses the last row returned as the current one.
        ArrayList<EscalacaoCartola> list = (ArrayList<EscalacaoCartola>) DatabaseHelper.getInstace(getApplicationContext())
                .getEscalacaoCartolaDao()
                .queryForAll();
        if (list.size() > 0) {
            EscalacaoCartola escalacaoCartola = list.get(list.size() - 1);
            JSONObject jsoon = new JSONObject(escalacaoCartola.getEscalacao());
            // The scheme and captain are taken only when their names appear in the saved JSON
            // text, and each also refreshes dados.
            if (jsoon.toString()
                    .contains("esquema")) {
                esquema = jsoon.getString("esquema");
                dados.put("esquema", esquema);
            }
            if (jsoon.toString()
                    .contains("capitao")) {
                capitao = jsoon.getInt("capitao");
                dados.put("capitao", capitao);
            }
            JSONArray atletas = new JSONArray();
            // The escalacao array must exist: getJSONArray throws JSONException otherwise, and
            // that ends the background task's remaining steps.
            atletas = jsoon.getJSONArray("escalacao");
            ArrayList<Atleta> escalacao = new ArrayList<>();
            // Each athlete copies only the keys present in its JSON object, so a missing key
            // leaves that Atleta field at its default.
            for (int i = 0; i < atletas.length(); i++) {
                Atleta atleta = new Atleta();
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("nome", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setNome(atletas.getJSONObject(i)
                            .getString("nome"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("posicao", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setPosicao(atletas.getJSONObject(i)
                            .getString("posicao"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("apelido", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setApelido(atletas.getJSONObject(i)
                            .getString("apelido"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("atleta_id", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setAtleta_id(atletas.getJSONObject(i)
                            .getString("atleta_id"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("scouts", atletas.getJSONObject(i)
                                .keys())) {
                    // Scouts are kept both parsed and as the raw JSON object.
                    atleta.setScouts(FuncoesBo.getInstance()
                            .getScouts(atletas.getJSONObject(i)
                                    .getJSONObject("scouts")));
                    atleta.setjScout(atletas.getJSONObject(i)
                            .getJSONObject("scouts"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("clube", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setClube(atletas.getJSONObject(i)
                            .getString("clube"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("jogos", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setJogos(atletas.getJSONObject(i)
                            .getString("jogos"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("media", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setMedia(atletas.getJSONObject(i)
                            .getString("media"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("preco_numerico", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setPrecoNumerico(atletas.getJSONObject(i)
                            .getString("preco_numerico"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("preco_editorial", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setPreco_editorial(atletas.getJSONObject(i)
                            .getString("preco_editorial"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("status_id", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setStatus_id(atletas.getJSONObject(i)
                            .getString("status_id"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("status", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setStatus(atletas.getJSONObject(i)
                            .getString("status"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("pontuacao", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setPontuacao(atletas.getJSONObject(i)
                            .getString("pontuacao"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("foto", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setFoto(atletas.getJSONObject(i)
                            .getString("foto"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("mandante", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setMandante(atletas.getJSONObject(i)
                            .getString("mandante"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("posicaoMandante", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setPosicaoMandante(atletas.getJSONObject(i)
                            .getString("posicaoMandante"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("visitante", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setVisitante(atletas.getJSONObject(i)
                            .getString("visitante"));
                }
                if (FuncoesBo.getInstance()
                        .verificaSeTemChaveJsonObject("posicaoVisitante", atletas.getJSONObject(i)
                                .keys())) {
                    atleta.setPosicaoVisitante(atletas.getJSONObject(i)
                            .getString("posicaoVisitante"));
                }
                escalacao.add(atleta);
            }
            return escalacao;
        } else {
            // With no saved row, esquema is still its default "1", so the empty lineup is built
            // for that scheme.
            return FuncoesBo.getInstance()
                    .montarEscalacaoConformeEsquema(esquema);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown after the default back handling, also when the cancel button
        // calls this method.
        super.onBackPressed();
        displayInterstitial();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled: the capture runs if the first result is granted;
        // otherwise a short toast says the operation was not allowed.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                capturaTelaEnvia();
            } else {
                FuncoesBo.getInstance()
                        .toastShort("Você não permitiu a operação", getApplicationContext())
                        .show();
            }
        }
    }

}
