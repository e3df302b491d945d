/*
 * Shows a campeonato's standings either as one flat table or as grouped tables, picking the form
 * once in onCreate from whether the grouped list has entries. The constructors read the tables,
 * the current round, the rounds, the season and the dates from JSON. onCreateView binds the
 * adapter that was chosen. Three FABs share onClick: one refreshes, one opens LoginBolao with
 * campeonato, temporada and round extras, and one opens a dialog of rows with a promotion.
 * atualizaDados fetches on a background thread into separate lists and copies them into the shared
 * final lists on the UI thread, then notifies the adapters.
 */
package br.com.draledor.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import br.com.draledor.Adapters.ListView.ClassificacaoAdapters;
import br.com.draledor.Adapters.ListView.ClassificacaoAdaptersGrupo;
import br.com.draledor.Adapters.ListView.PromocaoAdapters;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Model.Round;
import br.com.draledor.Padroes.AlertDialogPadrao;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.ClassificacaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.Bolao.LoginBolao;
import br.com.draledor.Telas.LanceLance.FichaClubeCampeonato;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens both for clicks on its FABs and for taps on rows of the flat table.
 */
public class ClassificacaoFragments extends FragmentPadrao implements View.OnClickListener,AdapterView.OnItemClickListener{
    private View view;
    private String idCampeonato;

    // ListView

    private final ArrayList<Classificacao> classificacaos;
    /**
     * A non-empty grouped list switches the whole fragment into grouped mode, decided once in
     * onCreate. Both lists are final because the adapters keep references to them and refreshes
     * only replace their contents.
     */
    private final ArrayList<ArrayList<Classificacao>> classificacaoss;
    private ClassificacaoAdapters classificacaoAdapters;
    private ClassificacaoAdaptersGrupo classificacaoAdaptersGrupo;

    /**
     * Passed to LoginBolao when the bolao FAB is tapped.
     */
    private  String nomeCampeonato;
    /**
     * Taken from "rodadaAtual"; a new empty Round when that key is absent.
     */
    private Round round;
    private ArrayList<Round> rounds;
    private String idTemporada;
    private  String nomeTemporada;
    /**
     * Both dates are null when their keys are absent, and are then passed as null extras.
     */
    private String dataFimCampeonato;
    private String dataInicioCampeonato;

   private DistribuicaoApp distribuicaoApp;

    private ProgressDialog progressDialog;

    /**
     * Holds the views found once in onCreateView, so onClick and onPostExecute can reach the FABs
     * later.
     */
    private final ViewHolder mViewHolder = new ViewHolder();

    private static class ViewHolder {
        ListView lista;
        TextView identificacao;

        FloatingActionButton floatingActionButton;
        FloatingActionButton floatingActionButtonBolao;
        FloatingActionButton floatingActionButtonPromocao;
    }

    /**
     * Required keys are idCampeonato, distribuicaoApp, nomeCampeonato, idTemporada and
     * nomeTemporada; getString throws JSONException if any is missing. Keys that are absent
     * default as follows: the tables and rounds to empty lists, rodadaAtual to a new Round, and
     * the two dates to null. A null json falls back to the stored data.
     */
    public ClassificacaoFragments(JSONObject json) throws JSONException {
        super();
        this.dados = json == null ? carregaUltimosDadosActivity(getClass()) : json;
        this.classificacaos = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaos", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("classificacaos"), new TypeToken<ArrayList<Classificacao>>() {
        }.getType()) : new ArrayList<Classificacao>();
        this.classificacaoss = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaoss", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("classificacaoss"), new TypeToken<ArrayList<ArrayList<Classificacao>>>() {
        }.getType()) : new ArrayList<ArrayList<Classificacao>>();
        this.idCampeonato = this.dados.getString("idCampeonato");
        this.distribuicaoApp = new Gson().fromJson(this.dados.getString("distribuicaoApp"),DistribuicaoApp.class);
        this.round = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rodadaAtual",this.dados.keys()) ? new Gson().fromJson(this.dados.getString("rodadaAtual"),Round.class) : new Round();
        this.rounds =  FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rounds",this.dados.keys()) ? new Gson().fromJson(this.dados.getString("rounds"),new TypeToken<ArrayList<Round>>() {}.getType()) : new ArrayList<>();
        this.nomeCampeonato = this.dados.getString("nomeCampeonato");
        this.idTemporada = this.dados.getString("idTemporada");
        this.nomeTemporada = this.dados.getString("nomeTemporada");
        this.dataFimCampeonato = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataFimCampeonato",this.dados.keys()) ? this.dados.getString("dataFimCampeonato") : null;
        this.dataInicioCampeonato = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataInicioCampeonato",this.dados.keys()) ? this.dados.getString("dataInicioCampeonato") : null;
    }

    /**
     * A public no-argument constructor Android can use to recreate the fragment. It rebuilds the
     * state from carregaUltimosDadosActivity with the same key rules as the constructor above.
     */
    public ClassificacaoFragments() throws JSONException {
        super();
        this.dados = carregaUltimosDadosActivity(getClass());
        this.classificacaos = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaos", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("classificacaos"), new TypeToken<ArrayList<Classificacao>>() {
        }.getType()) : new ArrayList<Classificacao>();
        this.classificacaoss = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("classificacaoss", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("classificacaoss"), new TypeToken<ArrayList<ArrayList<Classificacao>>>() {
        }.getType()) : new ArrayList<ArrayList<Classificacao>>();
        this.idCampeonato = this.dados.getString("idCampeonato");
        this.distribuicaoApp = new Gson().fromJson(this.dados.getString("distribuicaoApp"),DistribuicaoApp.class);
        this.round = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rodadaAtual",this.dados.keys()) ? new Gson().fromJson(this.dados.getString("rodadaAtual"),Round.class) : new Round();
        this.rounds =  FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rounds",this.dados.keys()) ? new Gson().fromJson(this.dados.getString("rounds"),new TypeToken<ArrayList<Round>>() {}.getType()) : new ArrayList<>();
        this.nomeCampeonato = this.dados.getString("nomeCampeonato");
        this.idTemporada = this.dados.getString("idTemporada");
        this.nomeTemporada = this.dados.getString("nomeTemporada");
        this.dataFimCampeonato = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataFimCampeonato",this.dados.keys()) ? this.dados.getString("dataFimCampeonato") : null;
        this.dataInicioCampeonato = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataInicioCampeonato",this.dados.keys()) ? this.dados.getString("dataInicioCampeonato") : null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Chamar adaptador

        if (this.classificacaoss != null && this.classificacaoss.size() > 0) {
            this.classificacaoAdaptersGrupo = new ClassificacaoAdaptersGrupo(getContext(), this.classificacaoss);
        } else {
            this.classificacaoAdapters = new ClassificacaoAdapters(getContext(), this.classificacaos);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) throws RuntimeException {

        try {

            // Inflates and binds only on the first call; later calls return the cached view.
            if (this.view == null) {

                this.view = inflater.inflate(R.layout.activity_form_padrao_classificacao, container, false);

                this.mViewHolder.floatingActionButton = view.findViewById(R.id.fab);
                this.mViewHolder.floatingActionButtonBolao = view.findViewById(R.id.fab2);
                this.mViewHolder.floatingActionButtonPromocao = view.findViewById(R.id.fab3);
                this.mViewHolder.identificacao = view.findViewById(R.id.identificacao);
                this.mViewHolder.floatingActionButton.setOnClickListener(this);
                this.mViewHolder.floatingActionButtonBolao.setOnClickListener(this);
                this.mViewHolder.floatingActionButtonPromocao.setOnClickListener(this);

                // Repeats the onCreate test, so the adapter bound here is the one onCreate
                // actually built.
                if (this.classificacaoss != null && this.classificacaoss.size() > 0) {

                    this.mViewHolder.lista = view.findViewById(R.id.lvClassificacao);
                    this.mViewHolder.lista.setAdapter(this.classificacaoAdaptersGrupo);

                } else {
                    this.mViewHolder.lista = view.findViewById(R.id.lvClassificacao);
                    this.mViewHolder.lista.setAdapter(this.classificacaoAdapters);
                    // Row taps are wired only in flat mode, because onItemClick reads its rows
                    // from classificacaoAdapters.
                    this.mViewHolder.lista.setOnItemClickListener(this);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return LogAppDao.getInstance().getLogAppError(inflater, container, ex, getContext());
        }
        return this.view;
    }

    //FAB
    @Override
    public void onClick(View view) {


        // The connectivity check covers all three buttons; offline, only a toast appears.
        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            Bundle informacoes = new Bundle();
            switch (view.getId()) {
                //Codigo do FAB
                case R.id.fab:
                    // Re-enabled at the end of onPostExecute, which blocks overlapping refreshes.
                    mViewHolder.floatingActionButton.setEnabled(false);
                    this.atualizaDados();
                    break;
                case R.id.fab2:
                    // LoginBolao receives these upper-case keys. Round must be Serializable for
                    // putSerializable to accept it, and the rounds ArrayList is Serializable.
                    informacoes.putString("IDCAMPEONATO", this.idCampeonato);
                    informacoes.putString("IDTEMPORADA", this.idTemporada);
                    informacoes.putString("NOMECAMPEONATO", this.nomeCampeonato);
                    informacoes.putString("NOMETEMPORADA", this.nomeTemporada);
                    informacoes.putSerializable("ROUND", this.round);
                    informacoes.putSerializable("ROUNDS", this.rounds);
                    startActivity(new Intent(getContext(), LoginBolao.class).putExtras(informacoes));

                    break;
                case R.id.fab3:
                    this.abrirTelaPromocao();
                    break;
            }
        } else {
            FuncoesBo.getInstance().toastShort(getString(R.string.voce_nao_esta_conectado), getContext()).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            Bundle extra = new Bundle();
            extra.putString("idCampeonato", this.idCampeonato);
            // The position indexes the flat adapter's rows, so the team id, name and promotion all
            // come from the tapped row.
            extra.putString("idequipe", this.classificacaoAdapters.getItem(position).getN_TeamID());
            extra.putString("nomeclube", this.classificacaoAdapters.getItem(position).getNome());
            extra.putString("promocao", this.classificacaoAdapters.getItem(position).getPromocao());
            extra.putSerializable("round", this.round);
            extra.putSerializable("rounds", this.rounds);
            extra.putString("dataInicioCampeonato",this.dataInicioCampeonato);
            extra.putString("dataFimCampeonato",this.dataFimCampeonato);
            extra.putString("idTemporada", this.idTemporada);

            // Passes whether the current action bar is showing, or true when the activity has no
            // support action bar.
            if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
                ActionBar actionBar = Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar());
                extra.putBoolean("isShowActionBar", actionBar.isShowing());
            } else {
                extra.putBoolean("isShowActionBar", true);
            }

            startActivity(new Intent(getContext(), FichaClubeCampeonato.class).putExtras(extra));
        } else {
            FuncoesBo.getInstance().toastShort(getString(R.string.voce_nao_esta_conectado), getContext()).show();
        }
    }

    //Metodo de atualizar dados
    private void atualizaDados() {
        new AsyncTask<Void, Void, Void>() {

            // Filled in doInBackground and read in onPostExecute. A null in either field means
            // that table is left unchanged.
            private ArrayList<Classificacao> novaClassificacao;
            private ArrayList<ArrayList<Classificacao>> novaClassificacaoGrupo;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Disabling the refresh FAB is done in onClick, so it does not happen here.
                progressDialog = FuncoesBo.getInstance().showLoadingDialog(getContext());
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                // Runs only in flat mode, when the grouped list is empty. The grouped branch below
                // needs size greater than 0, so each refresh fetches once at most.
                if (classificacaos != null &&classificacaoss != null && classificacaoss.size() == 0) {
                    try {

                        // Filled apart and applied in onPostExecute. A null idCampeonato or a null
                        // result leaves the table empty; an exception keeps the current rows.
                        novaClassificacao = new ArrayList<>();
                        if (idCampeonato != null) {

                            JSONObject conteudoJson = ClassificacaoBo.getInstance().jsonClassificacao(idCampeonato,distribuicaoApp);
                            ArrayList<Classificacao> classificacaoTemp = ClassificacaoBo.getInstance().classificacao(conteudoJson);

                            if(classificacaoTemp != null){
                                novaClassificacao.addAll(classificacaoTemp);
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
                        novaClassificacao = null;

                    }
                }

                // Verifica se o list possui elemento
                if (classificacaoss != null && classificacaoss.size() > 0) {

                    // On an exception novaClassificacaoGrupo becomes null and the current groups
                    // stay. A null idCampeonato or a null parse result leaves an empty list that
                    // clears the groups.
                    try {

                        novaClassificacaoGrupo = new ArrayList<>();

                        if (idCampeonato != null) {

                            // Uses the same fetch as the flat branch but parses it with
                            // classificacaoGrupo into one list per group.
                            final JSONObject conteudoJson = ClassificacaoBo.getInstance().jsonClassificacao(idCampeonato,distribuicaoApp);

                            ArrayList<ArrayList<Classificacao>> classificacaoTempss = ClassificacaoBo.getInstance().classificacaoGrupo(conteudoJson);
                            if(classificacaoTempss != null){
                                novaClassificacaoGrupo.addAll(classificacaoTempss);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
                        novaClassificacaoGrupo = null;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                try {

                    // The contents are copied into the existing lists rather than reassigned,
                    // because the adapters hold those exact lists.
                    if (classificacaoss != null && novaClassificacaoGrupo != null) {
                        classificacaoss.clear();
                        classificacaoss.addAll(novaClassificacaoGrupo);
                    }
                    if (classificacaos != null && novaClassificacao != null) {
                        classificacaos.clear();
                        classificacaos.addAll(novaClassificacao);
                    }

                    // Each adapter is notified whenever it exists.
                    if (classificacaoss != null && classificacaoAdaptersGrupo != null) {
                        classificacaoAdaptersGrupo.notifyDataSetChanged();
                    }

                    if (classificacaos != null && classificacaoAdapters != null) {
                        classificacaoAdapters.notifyDataSetChanged();
                    }

                    // Runs before the FAB is re-enabled. An exception earlier in this try skips
                    // both steps, and that exception is logged.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    mViewHolder.floatingActionButton.setEnabled(true);

                } catch (Exception ex) {
                    ex.printStackTrace();

                    LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
                }
            }
        }.execute();
    }


    // Mostra num diálogo apenas as equipes que têm promoção
    private void abrirTelaPromocao() {
        // Works on a copy, so removing rows never changes the table the adapter shows. Only
        // classificacaos is read, and refreshes never touch it in grouped mode.
        ArrayList<Classificacao> temp = new ArrayList<>(this.classificacaos);
        Iterator<Classificacao> classificacaoIterator = temp.iterator();
        while (classificacaoIterator.hasNext()) {
            Classificacao x = classificacaoIterator.next();
            // Removal goes through the iterator, which avoids ConcurrentModificationException. For
            // example, 20 rows where 4 have an idPromocao leave 4 rows in the dialog.
            if (x.getIdPromocao() == null) {
                classificacaoIterator.remove();
            }
        }

        // The dialog uses the dialog_promocao layout, and the views below are looked up inside it
        // after it is shown.
        final AlertDialogPadrao alertDialogPadrao = new AlertDialogPadrao(requireContext(), R.layout.dialog_promocao, getString(R.string.promocao), R.mipmap.logo1, true);
        alertDialogPadrao.show();
        PromocaoAdapters promocaoAdapters = new PromocaoAdapters(requireContext(), temp);
        ListView lista = alertDialogPadrao.getView().findViewById(R.id.lvPromocao);
        Button btVoltar = alertDialogPadrao.getView().findViewById(R.id.btVoltar);
        btVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Voltar button only closes the dialog.
                alertDialogPadrao.fechaAlertDialog();
            }
        });
        lista.setAdapter(promocaoAdapters);


    }

}
