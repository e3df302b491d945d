/*
 * Loads one championship season from a remote sports API and shows it as a tabbed screen. onCreate
 * checks the connection, reads the ids from the intent, and starts the fichaJogo task. That task
 * fetches standings, tournament info, media, rounds, the current round's games and top scorers on
 * a background thread. Each result is parsed into activity fields and also stored in the shared
 * JSONObject dados. On the UI thread it then builds tabs in carregaTabela and hands dados to
 * PagerAdapterPrincipalCampeonato. The adapter receives that data only after the whole background
 * run has finished.
 */
package br.com.draledor.Telas.FormPadrao;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import br.com.draledor.Model.Artilheiro;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Model.Facts;
import br.com.draledor.Model.Noticia;
import br.com.draledor.Model.Round;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Tabela;
import br.com.draledor.PageAdapters.PagerAdapterPrincipalCampeonato;
import br.com.draledor.R;
import br.com.draledor.Regras.ArtilheiroBo;
import br.com.draledor.Regras.ClassificacaoBo;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FavoritoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.NoticiaBo;
import br.com.draledor.Regras.TabelaBo;
import br.com.draledor.Telas.Principal.BoasVindasActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.stephentuso.welcome.WelcomeHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class FormPadraoCampeonato extends FormPadrao implements TabLayout.OnTabSelectedListener {
    /**
     * Filled in carregaTabela from the tab_layout view, so it is null until the background task
     * has finished.
     */
    private TabLayout tabLayout;
    /**
     * Header text above the pager; onTabSelected rewrites it from the selected tab's tag.
     */
    private TextView txtTitulo;
    /**
     * Looked up in carregaTabela; its adapter is attached afterwards in onPostExecute.
     */
    private ViewPager viewPager;
    private String nomeCampeonato;
    /**
     * Ids of the championship and season shown by this screen, used by the background task and
     * the menu.
     */
    private String idCampeonato;
    private String idTemporada;
    /**
     * Number of rounds as text, for example "38" when the rounds endpoint lists 38 rounds; stays
     * null if no rounds were parsed.
     */
    private String qtdRodada;
    /**
     * Created in onPreExecute; erro checks it for null because it runs without the task when
     * offline.
     */
    private ProgressDialog progressDialog;
    /**
     * Flat standings list: either every row of every group concatenated, or the single-table
     * result when there are no groups.
     */
    private ArrayList<Classificacao> classificacaos = new ArrayList<>();
    /**
     * Standings split by group; kept empty unless the API returned more than one group.
     */
    private ArrayList<ArrayList<Classificacao>> classificacaoss = new ArrayList<>();
    private ArrayList<Artilheiro> artilheiros = new ArrayList<>();
    private ArrayList<Noticia> noticias = new ArrayList<>();
    private ArrayList<Tabela> tabelas = new ArrayList<>();
    /**
     * Tab tags in the same order the tabs are added, so position i in the pager matches
     * indiceTabela.get(i) for the adapter.
     */
    private ArrayList<String> indiceTabela = new ArrayList<>();
    /**
     * Shared bag for the adapter; org.json accepts any Object, so it mixes Gson JSON strings with
     * live objects such as the action bar, context and fragment manager.
     */
    private JSONObject dados = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal3);
        carregaPropagandas();
        ImageButton ib = findViewById(R.id.ibHide);
        CardView cv = findViewById(R.id.card1);
        txtTitulo = findViewById(R.id.txtTitulo);
        // When offline, nothing is fetched: no task starts and only the error dialog is shown.
        if (FuncoesBo.getInstance().estaConectado(getApplicationContext())) {

            // The welcome screen is forced only when the stored setting is "S" and the current
            // distribution is none of the excluded ones listed here.
            if(ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext()).getMostraTelaBoasVindas().equals("S") &&
                    FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())!= DistribuicaoApp.FULL &&
                    FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())!= DistribuicaoApp.ESTADUAIS &&
                    FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())!= DistribuicaoApp.CHILE &&
                    FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())!= DistribuicaoApp.ARGENTINA &&
                    FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())!= DistribuicaoApp.PERU &&
                    FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())!= DistribuicaoApp.COLOMBIA &&
                    FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())!= DistribuicaoApp.PARAGUAI &&
                    FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())!= DistribuicaoApp.ESPANHA &&
                    FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())!= DistribuicaoApp.RUSSIA2018){
                new WelcomeHelper(this, BoasVindasActivity.class).forceShow();
            }
            // Without extras, the name and the ids stay null.
            if (getIntent().getExtras() != null) {
                try {
                    // Bundle.getBoolean returns false for a missing key, so the action bar is
                    // hidden unless the caller passes isShowActionBar as true.
                    if (!getIntent().getExtras().getBoolean("isShowActionBar")) {
                        ActionBar ab = getSupportActionBar();
                        Objects.requireNonNull(ab);
                        ab.hide();
                    }
                    // The action bar is stored even when it was just hidden, so the adapter always
                    // receives it.
                    dados.put("ActionBar", getSupportActionBar());
                    // Whenever extras are present, the hide button and the first card are removed
                    // from the layout.
                    ib.setVisibility(View.GONE);
                    cv.setVisibility(View.GONE);
                    nomeCampeonato = getIntent().getStringExtra("nomeCampeonato");
                    dados.put("nomeCampeonato", nomeCampeonato);
                    idCampeonato = getIntent().getStringExtra("idCampeonato");
                    dados.put("idCampeonato", idCampeonato);
                    idTemporada = getIntent().getStringExtra("idTemporada");
                    dados.put("idTemporada", idTemporada);
                    // The season name is kept only in dados, for the adapter; the activity itself
                    // never reads it.
                    String nomeTemporada = getIntent().getStringExtra("nomeTemporada");
                    dados.put("nomeTemporada", nomeTemporada);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                }
            }
            // The header uses nomeCampeonato, which is null when no extras came, and is applied
            // even if the bar was hidden above.
            ActionBar ab = getSupportActionBar();
            Objects.requireNonNull(ab);
            FuncoesBo.getInstance().getCabecalho(ab, nomeCampeonato, getResources());
            // Data loading and tab creation continue asynchronously from here; the tabs do not
            // exist until onPostExecute runs.
            new fichaJogo().execute();
        } else {
            erro();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Errors while building the menu are logged, and the default menu handling still runs.
            CarregaMenu(menu);
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Inflates the screen's menu and, when the user has a favourite club in this championship,
     * fetches that club's image and uses it as the icon of the menu item at index 1.
     */
    public void CarregaMenu(final Menu menu) throws Exception {
        getMenuInflater().inflate(R.menu.menu_item_principal_campeonato, menu);
        if (FavoritoBo.getInstance().verificaSePossuiFavoritoNesseCampeonato(getApplicationContext(), idCampeonato)) {
            // The image address is built from the favourite club's id; the download is
            // asynchronous, so the icon changes after the menu is already shown.
            AndroidNetworking.get(ServidoresEnderecos.IMAGENS(FavoritoBo.getInstance().carregaFavoritoDesseCampeonato(getApplicationContext(), idCampeonato).getIdClube()))
                    .build()
                    .getAsBitmap(new BitmapRequestListener() {
                                     @Override
                                     public void onResponse(Bitmap response) {
                                         menu.getItem(1).setIcon(new BitmapDrawable(getResources(), response));
                                     }

                                     @Override
                                     public void onError(ANError anError) {
                                         // String.valueOf turns a null message into the text
                                         // "null", which Log.d accepts.
                                         String mensagem = String.valueOf(anError.getMessage());
                                         Log.d("anError", mensagem);
                                     }
                                 }

                    );
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping the favourite-club icon shows the club's name in a long toast.
        if (item.getItemId() == R.id.ImagemClubeFavorito) {
            try {
                FuncoesBo.getInstance().toastLong(FavoritoBo.getInstance().carregaFavoritoDesseCampeonato(getApplicationContext(), idCampeonato).getClube(), getApplicationContext()).show();
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
        } else if (item.getItemId() == R.id.CompartilhamentoTela) {
            runOnUiThread(
                    new Runnable() {
                        public void run() {
                            // Capture runs only if the permission check passes right away;
                            // otherwise it runs later from onRequestPermissionsResult.
                            if (FuncoesBo.getInstance().checkPermissions(FormPadraoCampeonato.this, new int[]{26, 25})) {
                                capturaTelaEnvia();
                            }
                        }
                    }
            );
        } else {
            // Any other item, including the home or up arrow, is treated as going back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds tabs only for data that was actually loaded, in a fixed order: TABELAS, CLASSIFICACAO,
     * ARTILHEIRO, ESTATISTICAS, FAVORITOS. ESTATISTICAS is always added. For example, with no
     * games, standings present, no scorers and no favourite, the tabs are CLASSIFICACAO,
     * ESTATISTICAS and FAVORITOS, so the count is 3.
     */
    public void carregaTabela() throws SQLException {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setBackground(new ColorDrawable(Color.WHITE));
        if (tabelas != null && tabelas.size() > 0) {
            tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.tabela).setText(R.string.tabelas).setTag("TABELAS"));
            indiceTabela.add("TABELAS");
        }
        if (classificacaos != null && classificacaoss != null && (classificacaos.size() > 0 || classificacaoss.size() > 0)) {
            tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.classificacao).setText(R.string.classificacao).setTag("CLASSIFICACAO"));
            indiceTabela.add("CLASSIFICACAO");
        }
        if (artilheiros != null && artilheiros.size() > 0) {
            tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.artilheiro).setText(R.string.artilheiro).setTag("ARTILHEIRO"));
            indiceTabela.add("ARTILHEIRO");
        }
        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.estatisticas).setText(R.string.estatisticas).setTag("ESTATISTICAS"));
        indiceTabela.add("ESTATISTICAS");
        // The favourites tab needs standings to pick a club from, and is offered only while no
        // favourite exists for this championship.
        if (classificacaos != null && classificacaoss != null && (classificacaos.size() > 0 || classificacaoss.size() > 0) && !FavoritoBo.getInstance().verificaSePossuiFavoritoNesseCampeonato(getApplicationContext(), idCampeonato)) {
            tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.favoritotabela).setText(R.string.favoritos).setTag("FAVORITOS"));
            indiceTabela.add("FAVORITOS");
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        // The title starts as "tabelas", then follows the tab already selected.
        this.txtTitulo.setText(getString(R.string.tabelas));
        // The listener is registered before the first selection. The explicit call below applies
        // the title of the tab already selected, because adding tabs does not fire this listener.
        tabLayout.addOnTabSelectedListener(this);
        // Overwrites the default title just set: if the first tab is CLASSIFICACAO, the title
        // becomes the standings text.
        onTabSelected(Objects.requireNonNull(tabLayout.getTabAt(tabLayout.getSelectedTabPosition())));

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager page in step with the tab; this relies on the tab and page orders
        // matching through indiceTabela.
        viewPager.setCurrentItem(tab.getPosition());

        // Every tab added in carregaTabela carries a String tag, so the cast holds; a tab without
        // a tag would throw here.
        String Posicao = (String) Objects.requireNonNull(tab.getTag());

        // A tag not listed in the cases leaves the title unchanged.
        switch (Posicao) {
            case "VIDEOS":
                this.txtTitulo.setText(getString(R.string.video));
                break;
            case "ESTATISTICAS":
                this.txtTitulo.setText(getString(R.string.informacoes_da_liga));
                break;
            case "TABELAS":
                this.txtTitulo.setText(getString(R.string.tabelas));
                break;
            case "FAVORITOS":
                txtTitulo.setText(getString(R.string.favoritos));
                break;
            case "ARTILHEIRO":
                txtTitulo.setText(getString(R.string.artilheiro));
                break;
            case "CLASSIFICACAO":
                txtTitulo.setText(getString(R.string.classificacao));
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
     * Background loader for the whole screen. onPreExecute shows a cancellable progress dialog.
     * doInBackground calls the endpoints one after another and fills both the activity fields and
     * dados. onPostExecute builds the tabs and the pager from what was loaded.
     */
    private class fichaJogo extends AsyncTask<Void, String, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            carregaPropagandasIntersticial();
            // The dialog is kept in the activity field so that onProgressUpdate, onPostExecute and
            // erro can all reach it.
            progressDialog = FuncoesBo.getInstance().showLoadingDialog(FormPadraoCampeonato.this);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancelling the task only sets its cancelled flag, and the activity then
                    // closes. cancel(true) may also interrupt a request already in flight.
                    cancel(true);
                    onBackPressed();
                    finish();
                }
            });
            progressDialog.show();
            getTaskId();
        }

        /**
         * Raw response bodies; each stays null when its request returns null, and the later steps
         * check for that.
         */
        private String strClassificacao;
        private String strInfoCampeonato;
        private String strMeta;
        private String sRounds;
        private String strInfo;
        private String retornoMidia;
        private String sRoundsOfWeek;
        private Round rodadaAtual;
        private ArrayList<Round> rounds;
        /**
         * Defaults start as empty objects and "0" counts, so dados gets stable values when the
         * info request fails.
         */
        private Facts facts = new Facts();
        private ArrayList<Clube> clubesDivisaoAnterior = new ArrayList<>();
        private ArrayList<Clube> clubesDivisaoSuperior = new ArrayList<>();
        private Clube maiorCampeao = new Clube();
        private String qtdTitulosCampeao = "0";
        private String qtdTitulosMaiorCampeao = "0";
        private Clube atualCampeao = new Clube();
        private String dataInicioCampeonato = null;
        private String dataFimCampeonato = null;

        private fichaJogo() {
            this.strClassificacao = null;
            this.strInfoCampeonato = null;
            this.strMeta = null;
            this.sRounds = null;
            this.strInfo = null;
            this.sRoundsOfWeek = null;
            this.rodadaAtual = null;
            this.rounds = null;
        }

        /**
         * All requests share one try block, so an exception in any step skips every later step.
         * For example, malformed standings JSON also leaves scorers and games unloaded.
         * onPostExecute then builds tabs from whatever was filled before the failure.
         */
        protected Void doInBackground(Void... params) {
            try {
                publishProgress(getString(R.string.carregando_classificacao) + "...");
                strClassificacao = FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().CLASSIFICACAO(idCampeonato, idTemporada));
                if (strClassificacao != null) {
                    JSONObject JsonObjectClassificao = new JSONObject(strClassificacao);
                    classificacaoss = ClassificacaoBo.getInstance().classificacaoGrupo(JsonObjectClassificao);
                    classificacaos = new ArrayList<>();
                    // With more than one group, for example two groups of 10 teams,
                    // classificacaoss keeps 2 lists and classificacaos gets all 20 rows. With one
                    // group or none, the groups are cleared and the single-table parser is used.
                    if (classificacaoss != null && classificacaoss.size() > 1) {
                        for (int i = 0; i < classificacaoss.size(); i++) {
                            classificacaos.addAll(classificacaoss.get(i));
                        }
                    } else {
                        classificacaoss = new ArrayList<>();
                        classificacaos = ClassificacaoBo.getInstance().classificacao(JsonObjectClassificao);
                    }
                    dados.put("classificacaos", new Gson().toJson(classificacaos));
                    dados.put("classificacaoss", new Gson().toJson(classificacaoss));
                }
                // The tournament response is parsed again for each value; each parser gets its own
                // JSONObject built from the same string.
                strInfoCampeonato = FuncoesBo.getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato);
                if (strInfoCampeonato != null) {
                    dataInicioCampeonato = ClassificacaoBo.getInstance().dataInicioCampeonato(new JSONObject(strInfoCampeonato));
                    dados.put("dataInicioCampeonato", dataInicioCampeonato);
                    dataFimCampeonato = ClassificacaoBo.getInstance().dataFimCampeonato(new JSONObject(strInfoCampeonato));
                    dados.put("dataFimCampeonato", dataFimCampeonato);
                    maiorCampeao = ClassificacaoBo.getInstance().getMaiorCampeao(new JSONObject(strInfoCampeonato));
                    dados.put("maiorCampeao", new Gson().toJson(maiorCampeao));
                    qtdTitulosMaiorCampeao = ClassificacaoBo.getInstance().getQtdTituloMaiorCampeao(new JSONObject(strInfoCampeonato));
                    dados.put("qtdTitulosMaiorCampeao", qtdTitulosMaiorCampeao);
                    atualCampeao = ClassificacaoBo.getInstance().getAtualCampeao(new JSONObject(strInfoCampeonato));
                    dados.put("atualCampeao", new Gson().toJson(atualCampeao));
                    qtdTitulosCampeao = ClassificacaoBo.getInstance().getQtdTituloCampeao(new JSONObject(strInfoCampeonato));
                    dados.put("qtdTitulosCampeao", qtdTitulosCampeao);
                }
                strMeta = FuncoesBo.getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/meta");
                // The meta body is stored under the key "strInfo" even when it is null.
                dados.put("strInfo", strMeta);
                strInfo = FuncoesBo.getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/info");
                // The facts combine three responses, so all three must have arrived; the club
                // lists are skipped as well when any of them is missing.
                if (strInfo != null && strMeta != null && strInfoCampeonato != null) {
                    clubesDivisaoAnterior = ClassificacaoBo.getInstance().getClubesDivisaoAnterior(new JSONObject(strInfo));
                    dados.put("clubesDivisaoAnterior", new Gson().toJson(clubesDivisaoAnterior));
                    clubesDivisaoSuperior = ClassificacaoBo.getInstance().getClubesDivisaoSuperior(new JSONObject(strInfo));
                    dados.put("clubesDivisaoSuperior", new Gson().toJson(clubesDivisaoSuperior));
                    facts = ClassificacaoBo.getInstance().getFacts(new JSONObject(strInfo), new JSONObject(strMeta), new JSONObject(strInfoCampeonato));
                    dados.put("facts", new Gson().toJson(facts));
                }
                // Media, and so the videos list, is not requested at all for the PARAGUAI
                // distribution.
                if (FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext()) != DistribuicaoApp.PARAGUAI) {
                    retornoMidia = FuncoesBo.getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/media");
                    if (retornoMidia != null) {
                        noticias = NoticiaBo.getInstance().getVideosSofaScore(new JSONObject(retornoMidia));
                        dados.put("noticias", new Gson().toJson(noticias));
                    }
                }
                publishProgress(getString(R.string.carregando_rodada_atual) + "...");
                sRounds = FuncoesBo.getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/rounds");
                sRoundsOfWeek = FuncoesBo.getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/team-of-the-week/rounds");
                if (sRounds != null) {
                    rounds = TabelaBo.getInstance().rodadasCampeonato(new JSONObject(sRounds));
                    // The current round is chosen against the round list just parsed, so the list
                    // must be parsed first.
                    rodadaAtual = TabelaBo.getInstance().rodadaAtual(new JSONObject(sRounds), rounds);
                    // The team-of-the-week data refines the rounds and the current round only when
                    // both responses arrived.
                    if (sRoundsOfWeek != null) {
                        rounds = TabelaBo.getInstance().rodadasCampeonatoOfWeek(new JSONObject(sRoundsOfWeek), rounds);
                        rodadaAtual = TabelaBo.getInstance().rodadaAtualOfWeek(new JSONObject(sRoundsOfWeek), rodadaAtual);
                    }
                    dados.put("rodadaAtual", new Gson().toJson(rodadaAtual));
                    dados.put("rounds", new Gson().toJson(rounds));
                }
                if (rounds != null) {
                    qtdRodada = String.valueOf(rounds.size());
                    dados.put("qtdRodada", qtdRodada);
                }
                // This runs even when rodadaAtual is still null because the rounds request failed.
                String jsonTabela = TabelaBo.getInstance().getJsonJogosRodada(rodadaAtual, idCampeonato, idTemporada, null);
                if (jsonTabela != null) {
                    JSONObject sJsonTabela = new JSONObject(jsonTabela);
                    // The games are parsed against the standings loaded above, so that step must
                    // come first.
                    tabelas = TabelaBo.getInstance().jogosPorRodada(sJsonTabela, classificacaos, false, getApplicationContext());
                    dados.put("tabelas", new Gson().toJson(tabelas));
                }
                publishProgress(getString(R.string.carregando_artilheiro) + "...");
                String Artilheiros = FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ARTILHEIROS(idCampeonato, idTemporada));
                if (Artilheiros != null) {
                    JSONObject JsonObjectArtilheiro = new JSONObject(Artilheiros);
                    artilheiros = ArtilheiroBo.getInstance().artilheiros(JsonObjectArtilheiro);
                    dados.put("artilheiros", new Gson().toJson(artilheiros));
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
            }
            return null;
        }

        /**
         * Runs on the UI thread after the loading is done, so the activity fields written in the
         * background are read here.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Must run before the puts below, because mNumOfTabs and indiceTabela come from
                // the tabs it creates.
                carregaTabela();
                dados.put("context", getApplicationContext());
                dados.put("distribuicaoApp", FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext()));
                dados.put("indiceTabela", new Gson().toJson(indiceTabela));
                dados.put("mNumOfTabs", tabLayout.getTabCount());
                dados.put("getSupportFragmentManager", getSupportFragmentManager());
                dados.put("nomePagina", "CAMPEONATOS");
                dados.put("nivelDados", 0);
                // The adapter is built from dados after all keys are set; keys missing because a
                // request failed stay absent.
                PagerAdapterPrincipalCampeonato adapter = new PagerAdapterPrincipalCampeonato(getSupportFragmentManager(), 1, dados);
                viewPager.setAdapter(adapter);
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                // Same condition that added the FAVORITOS tab, so the prompt appears only when
                // that tab exists.
                if (!FavoritoBo.getInstance().verificaSePossuiFavoritoNesseCampeonato(getApplicationContext(), idCampeonato) && classificacaos != null && classificacaoss != null && (classificacaos.size() > 0 || classificacaoss.size() > 0)) {
                    // An index equal to the tab count is one past the end, and ViewPager clamps it
                    // to the last page. In the tab order that page is FAVORITOS, which is always
                    // added last.
                    viewPager.setCurrentItem(tabLayout.getTabCount());
                    AlertDialog.Builder alerta = FuncoesBo.getInstance().alerta(FormPadraoCampeonato.this, null);
                    alerta.setMessage("Selecione seu time favorito aqui !!!");
                    alerta.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });

                    Dialog alert = alerta.create();
                    if (alert != null) {
                        alert.show();
                    }
                }
                // The dialog is dismissed only while it is showing and the activity is alive, so a
                // late result after the activity closed does not touch a dead window.
                if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
                    progressDialog.dismiss();

                }
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                // On failure the dialog is closed without those checks, so the user is not left
                // behind the spinner.
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (values != null) {
                // Only the first message is shown; each publishProgress call sends exactly one.
                progressDialog.setMessage(values[0]);
            }
        }
    }

    /**
     * Handles the offline path: closes any loading dialog, then shows a message whose OK button
     * leaves the screen through onBackPressed.
     */
    private void erro() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            AlertDialog.Builder alerta = FuncoesBo.getInstance().alerta(FormPadraoCampeonato.this, null);
            alerta.setMessage(getString(R.string.nao_foi_possivel_obter_os_dados_tente_novamente)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                    }
                }
            });
            Dialog dialog = alerta.create();
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit through back, including cancel, OK in the error dialog and the menu, first
        // asks for the interstitial ad.
        displayInterstitial();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 0 is handled; results for other codes are ignored here after the
        // superclass call.
        if (requestCode == 0) {
            // Only the first grant result is checked; an empty result, as when the request is
            // interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                capturaTelaEnvia();
            } else {
                FuncoesBo.getInstance().toastShort("Você não permitiu a operação", getApplicationContext()).show();
            }

        }
    }
}
