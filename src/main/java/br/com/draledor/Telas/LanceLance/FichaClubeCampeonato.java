/*
 * Shows one team's record as an expandable list of nine groups: recent championships, recent
 * performance, matches in the championship period split by state and result, and players. onCreate
 * reads the team, championship, date range and season from the intent extras, sets the header, and
 * starts FichaJogo on the thread pool. FichaJogo fetches JSON from the team endpoints in
 * doInBackground, derives the filtered match lists through TabelaBo, and fills the shared list
 * fields. onPostExecute then builds the group titles and child map and binds the adapter. Child
 * clicks read those same fields by group index, so they only lead anywhere after the task has
 * filled them.
 */
package br.com.draledor.Telas.LanceLance;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import br.com.draledor.Adapters.ExpandableListView.AdapterExpandablePadrao;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TabelaBo;
import br.com.draledor.Telas.FormPadrao.FormPadrao;
import br.com.draledor.Telas.FormPadrao.FormPadraoCampeonato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

@SuppressWarnings({"ConstantConditions", "unchecked", "Convert2Lambda"})
public class FichaClubeCampeonato extends FormPadrao implements ExpandableListView.OnChildClickListener {

    // Group titles in display order; a title's index is the groupPosition that onChildClick tests.
    // Entries are appended in onPostExecute, never cleared.
    private List<Object> lstGrupos = new ArrayList<>();
    // Maps each group title to its child list. A value is null when its fetch or derivation step
    // did not run or threw.
    private HashMap<Object, List<Object>> lstItensGrupo = new HashMap<>();
    private ExpandableListView expandableListView;
    // Written on the background thread in doInBackground, then read on the UI thread in
    // onPostExecute and onChildClick. Each stays null if its step was skipped.
    private ArrayList<Object> campeonatos, tabelas, jogos, jogosEncerrados, jogosCriados, jogosVitorias, jogosDerrotas, jogosEmpates, atletas;
    // All come from intent extras. idEquipe must parse as an int for the win, loss and draw
    // filters.
    private String idEquipe,nomeClube,idCampeonato,dataInicioCampeonato,
            dataFimCampeonato,idTemporada;
    private ProgressDialog progressDialog;
    // Defaults to true when the intent has no extras; it is forwarded to every screen opened from
    // this one.
    private Boolean isShowActionBar = true;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_classificacao_equipe_trajetoria);
        carregaPropagandas();

        // Without extras, none of the fields or views below are set, so expandableListView stays
        // null and setAdapter in onPostExecute throws into its catch block.
        if (getIntent().getExtras() != null) {
            // Bundle.getBoolean returns false for a missing key, so extras that lack
            // "isShowActionBar" hide the action bar.
            isShowActionBar = getIntent().getExtras().getBoolean("isShowActionBar");

            if (!isShowActionBar) {
                ActionBar actionBar = getSupportActionBar();
                Objects.requireNonNull(actionBar).hide();
            }

            idEquipe = getIntent().getStringExtra("idequipe");
            nomeClube = getIntent().getStringExtra("nomeclube");
            String promocao = getIntent().getStringExtra("promocao");
            idCampeonato = getIntent().getStringExtra("idCampeonato");
            dataInicioCampeonato = getIntent().getStringExtra("dataInicioCampeonato");
            dataFimCampeonato = getIntent().getStringExtra("dataFimCampeonato");
            idTemporada = getIntent().getStringExtra("idTemporada");
            expandableListView = findViewById(R.id.lista);
            TextView promocaoTextView = findViewById(R.id.promocao);
            // A null promocao shows the fixed fallback text, giving the promocao resource string
            // followed by " - Sem promoção".
            promocaoTextView.setText(getString(R.string.promocao)+" - "+(promocao==null?"Sem promoção":promocao));
            expandableListView.setOnChildClickListener(this);
        }
        // A null nomeClube is concatenated as the text "null", so the title becomes "Ficha null".
        FuncoesBo.getInstance().getCabecalho((ActionBar) Objects.requireNonNull(getSupportActionBar()), "Ficha " + nomeClube, getResources());
        FichaJogo fichaJogo = new FichaJogo();
        // THREAD_POOL_EXECUTOR runs this task alongside other AsyncTasks instead of queuing it on
        // the default serial executor.
        fichaJogo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    // Non-static inner class so it can read and write the activity's fields directly, which is why
    // the leak warning is suppressed.
    @SuppressLint("StaticFieldLeak")
    public class FichaJogo extends AsyncTask<Void, String, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = FuncoesBo.getInstance().showLoadingDialog(FichaClubeCampeonato.this);
            // Cancel dismisses the dialog, cancels the task and leaves the screen. cancel(true)
            // may interrupt the running request and stops onPostExecute from being called.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancel(true);
                    onBackPressed();
                    finish();
                }
            });
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (values != null) {
                // Each publishProgress call passes exactly one string, so only the first value is
                // shown.
                progressDialog.setMessage(values[0]);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // One try block covers every step. An exception in any fetch, parse or filter skips
            // all later steps and leaves their lists null, yet onPostExecute still runs and shows
            // whatever was filled.
            try {
                publishProgress("Carregando campeonatos");
                String stringResponse = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/team/"+ idEquipe +"/player-statistics/seasons");

                // A null or empty response leaves campeonatos null rather than empty.
                if (stringResponse != null && stringResponse.length() > 0) {
                    campeonatos = CampeonatoBo.getInstance().getCampeonatosClube(new JSONObject(stringResponse));
                }

                publishProgress("Carregando performance");
                String stringResponseTabela = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/team/"+ idEquipe +"/performance/");

                if (stringResponseTabela != null && stringResponseTabela.length() > 0) {
                    tabelas = TabelaBo.getInstance().getPerformanceClube(new JSONObject(stringResponseTabela),getApplicationContext());
                }

                publishProgress("Carregando jogos");
                // Both the upcoming and past event responses are fetched every time, but they are
                // only used when both championship dates are present.
                String stringResponseJogoAfrente = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/team/"+ idEquipe +"/events/next/0");

                String stringResponseJogoAtras = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/team/"+ idEquipe +"/events/last/0");

                publishProgress("Carregando todos os jogos");

                // Without both dates, jogos stays null, so the derived lists below are skipped and
                // their groups get null children.
                if (dataInicioCampeonato != null && dataFimCampeonato != null) {
                    jogos = TabelaBo.getInstance().jogosEquipe(stringResponseJogoAfrente, stringResponseJogoAtras,idCampeonato,dataInicioCampeonato,dataFimCampeonato,getApplicationContext());
                }

                // The five derived lists are computed only when jogos has at least one match.
                if (jogos != null && jogos.size() > 0) {
                    publishProgress("Carregando jogos encerrados");
                    jogosEncerrados = TabelaBo.getInstance().jogosEncerrados(jogos,getApplicationContext());

                    publishProgress("Carregando jogos criados");
                    jogosCriados = TabelaBo.getInstance().jogosCriados(jogos,getApplicationContext());
                    // Reverses the returned list in place, so the created-matches group shows in
                    // the opposite order to what jogosCriados returned.
                    Collections.reverse(jogosCriados);

                    publishProgress("Carregando jogos vitórias");
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric
                    // idEquipe. The catch below then also skips the losses, draws and players
                    // steps.
                    jogosVitorias = TabelaBo.getInstance().jogosVitorias(jogos,Integer.parseInt(idEquipe),getApplicationContext());

                    publishProgress("Carregando jogos derrotas");
                    jogosDerrotas = TabelaBo.getInstance().jogosDerrotas(jogos,Integer.parseInt(idEquipe),getApplicationContext());

                    publishProgress("Carregando jogos empates");
                    jogosEmpates = TabelaBo.getInstance().jogosEmpates(jogos,Integer.parseInt(idEquipe),getApplicationContext());
                }


                publishProgress("Carregando atletas");
                String stringResponseJogadores = FuncoesBo.getInstance().getJSONFromAPI("https://api.sofascore.com/api/v1/team/"+ idEquipe +"/players");

                // This check is for null only. An empty response makes the JSONObject constructor
                // throw, which the catch below handles and logs.
                if (stringResponseJogadores != null) {
                    atletas = TabelaBo.getInstance().getAtletasClube(new JSONObject(stringResponseJogadores));
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e,getApplicationContext());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // Each title is added first and then read back by index as the map key. The order
                // fixes the groupPosition values onChildClick relies on: 0 championships, 1
                // performance, 2 to 7 match lists, 8 players.
                lstGrupos.add("Campeonatos recentes");
                lstItensGrupo.put(lstGrupos.get(0), campeonatos);

                lstGrupos.add("Performance recente");
                lstItensGrupo.put(lstGrupos.get(1), tabelas);

                lstGrupos.add("Todos os jogos");
                lstItensGrupo.put(lstGrupos.get(2), jogos);

                lstGrupos.add("Jogos encerrados");
                lstItensGrupo.put(lstGrupos.get(3), jogosEncerrados);

                lstGrupos.add("Jogos criados");
                lstItensGrupo.put(lstGrupos.get(4), jogosCriados);

                lstGrupos.add("Jogos vitórias");
                lstItensGrupo.put(lstGrupos.get(5), jogosVitorias);

                lstGrupos.add("Jogos derrotas");
                lstItensGrupo.put(lstGrupos.get(6), jogosDerrotas);

                lstGrupos.add("Jogos empates");
                lstItensGrupo.put(lstGrupos.get(7), jogosEmpates);

                lstGrupos.add("Jogadores");
                lstItensGrupo.put(lstGrupos.get(8), atletas);

                // The adapter receives the same list and map objects, including any null child
                // lists.
                AdapterExpandablePadrao listaAdapter = new AdapterExpandablePadrao(getApplicationContext(), lstGrupos, lstItensGrupo);
                expandableListView.setAdapter(listaAdapter);

                // The dialog is dismissed inside the try, after the adapter is bound.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e,getApplicationContext());
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            boolean online = FuncoesBo.getInstance().estaConectado(getApplicationContext());

            if (online) {
                // Opens the championship screen for the chosen season. Unlike the match groups,
                // this group has no idCampeonato, null or size check.
                if (groupPosition == 0) {
                    Bundle bundle = new Bundle();
                    // The championship name is sent under two keys, "campeonato" and
                    // "nomeCampeonato".
                    bundle.putString("campeonato", ((Campeonato) campeonatos.get(childPosition)).getNome());
                    bundle.putString("idCampeonato", ((Campeonato) campeonatos.get(childPosition)).getIdCampeonato());
                    bundle.putString("idTemporada", ((Campeonato) campeonatos.get(childPosition)).getIdTemporada());
                    bundle.putString("nomeCampeonato", ((Campeonato) campeonatos.get(childPosition)).getNome());
                    bundle.putString("nomeTemporada", ((Campeonato) campeonatos.get(childPosition)).getNomeTemporada());
                    bundle.putBoolean("isShowActionBar", isShowActionBar);
                    startActivity(new Intent(FichaClubeCampeonato.this,FormPadraoCampeonato.class).putExtras(bundle));
                }

                // Groups 1 to 7 use the same pattern: the list must be non-null and non-empty and
                // the intent must have supplied idCampeonato, then the clicked Tabela is turned
                // into a bundle and opens PrincipalLanceLance.
                if (groupPosition == 1) {
                    if (tabelas != null && idCampeonato != null) {
                        if (tabelas.size() > 0) {
                            // The lists are typed as Object, so each item is cast to Tabela; that
                            // is what the bundle helper expects.
                            Tabela tabela = (Tabela) tabelas.get(childPosition);
                            Bundle bundle = FuncoesBo.getInstance().carregarBudlePrincipalLanceLance(tabela,isShowActionBar);
                            startActivity(new Intent(FichaClubeCampeonato.this,PrincipalLanceLance.class).putExtras(bundle));
                        }
                    }
                }

                if (groupPosition == 2) {
                    if (jogos != null && idCampeonato != null) {
                        if (jogos.size() > 0) {
                            Tabela tabela = (Tabela) jogos.get(childPosition);
                            Bundle bundle = FuncoesBo.getInstance().carregarBudlePrincipalLanceLance(tabela,isShowActionBar);
                            startActivity(new Intent(FichaClubeCampeonato.this,PrincipalLanceLance.class).putExtras(bundle));
                        }
                    }
                }

                if (groupPosition == 3) {
                    if (jogosEncerrados != null && idCampeonato != null) {
                        if (jogosEncerrados.size() > 0) {
                            Tabela tabela = (Tabela) jogosEncerrados.get(childPosition);
                            Bundle bundle = FuncoesBo.getInstance().carregarBudlePrincipalLanceLance(tabela,isShowActionBar);
                            startActivity(new Intent(FichaClubeCampeonato.this,PrincipalLanceLance.class).putExtras(bundle));
                        }
                    }
                }

                if (groupPosition == 4) {
                    if (jogosCriados != null && idCampeonato != null) {
                        if (jogosCriados.size() > 0) {
                            Tabela tabela = (Tabela) jogosCriados.get(childPosition);
                            Bundle bundle = FuncoesBo.getInstance().carregarBudlePrincipalLanceLance(tabela,isShowActionBar);
                            startActivity(new Intent(FichaClubeCampeonato.this,PrincipalLanceLance.class).putExtras(bundle));
                        }
                    }
                }

                if (groupPosition == 5) {
                    if (jogosVitorias != null && idCampeonato != null) {
                        if (jogosVitorias.size() > 0) {
                            Tabela tabela = (Tabela) jogosVitorias.get(childPosition);
                            Bundle bundle = FuncoesBo.getInstance().carregarBudlePrincipalLanceLance(tabela,isShowActionBar);
                            startActivity(new Intent(FichaClubeCampeonato.this,PrincipalLanceLance.class).putExtras(bundle));
                        }
                    }
                }

                if (groupPosition == 6) {
                    if (jogosDerrotas != null && idCampeonato != null) {
                        if (jogosDerrotas.size() > 0) {
                            Tabela tabela = (Tabela) jogosDerrotas.get(childPosition);
                            Bundle bundle = FuncoesBo.getInstance().carregarBudlePrincipalLanceLance(tabela,isShowActionBar);
                            startActivity(new Intent(FichaClubeCampeonato.this,PrincipalLanceLance.class).putExtras(bundle));
                        }
                    }
                }

                // Group 8 (players) has no branch, so clicking a player does nothing.
                if (groupPosition == 7) {
                    if (jogosEmpates != null && idCampeonato != null) {
                        if (jogosEmpates.size() > 0) {
                            Tabela tabela = (Tabela) jogosEmpates.get(childPosition);
                            Bundle bundle = FuncoesBo.getInstance().carregarBudlePrincipalLanceLance(tabela,isShowActionBar);
                            startActivity(new Intent(FichaClubeCampeonato.this,PrincipalLanceLance.class).putExtras(bundle));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e,getApplicationContext());
        }
        // Returning false tells ExpandableListView the click was not consumed.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour; the Cancel button and the menu handler both go
        // through it.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only the up arrow, triggers back navigation before the default
        // handling runs.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
