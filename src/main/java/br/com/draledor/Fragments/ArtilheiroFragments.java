/*
 * Shows a list of artilheiros for one campeonato and refreshes it from the network when the FAB is
 * tapped. The constructors read the JSON state. onCreate builds the adapter over the artilheiros
 * list. onCreateView inflates the layout once and binds the list and the FAB. A tap checks
 * connectivity and then runs atualizaDados. That method fetches and parses the data on a
 * background thread, then replaces the list's contents on the UI thread so the adapter picks them
 * up.
 */
package br.com.draledor.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.draledor.Adapters.ListView.ArtilheiroAdapters;
import br.com.draledor.Model.Artilheiro;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.ArtilheiroBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtilheiroFragments extends FragmentPadrao implements View.OnClickListener {
    /**
     * Cached after the first inflation, so onCreateView later returns the same view instead of
     * rebuilding it.
     */
    private View view;
    private String idCampeonato;

    // ListView
    private ArrayList<Artilheiro> artilheiros;
    /**
     * Built in onCreate over the same list object the refresh later clears and refills, which is
     * why that list is never reassigned.
     */
    private ArtilheiroAdapters artilheiroAdapters;

    /**
     * Shown in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog progressBar;

    private FloatingActionButton floatingActionButton;
   private DistribuicaoApp distribuicaoApp;

    /**
     * A null json falls back to the data stored by carregaUltimosDadosActivity. "artilheiros" is
     * optional and defaults to an empty list. "idCampeonato" and "distribuicaoApp" are required,
     * because getString throws JSONException when either key is missing.
     */
    public ArtilheiroFragments(JSONObject json) throws JSONException {
        super();
        this.dados = json == null ? carregaUltimosDadosActivity(getClass()) : json;
        this.artilheiros = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("artilheiros", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("artilheiros"), new TypeToken<ArrayList<Artilheiro>>() {
        }.getType()) : new ArrayList<Artilheiro>();
        this.idCampeonato = this.dados.getString("idCampeonato");
        this.distribuicaoApp = new Gson().fromJson(this.dados.getString("distribuicaoApp"), DistribuicaoApp.class);
    }
    /**
     * Android recreates fragments through a public no-argument constructor. This one rebuilds the
     * state from the stored data with the same key rules as the constructor above.
     */
    public ArtilheiroFragments() throws JSONException {
        super();
        this.dados = carregaUltimosDadosActivity(getClass());
        this.artilheiros = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("artilheiros", this.dados.keys()) ? new Gson().fromJson(this.dados.getString("artilheiros"), new TypeToken<ArrayList<Artilheiro>>() {
        }.getType()) : new ArrayList<Artilheiro>();
        this.idCampeonato = this.dados.getString("idCampeonato");
        this.distribuicaoApp = new Gson().fromJson(this.dados.getString("distribuicaoApp"), DistribuicaoApp.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The adapter needs the artilheiros list already loaded by the constructor.
        super.onCreate(savedInstanceState);

        //Chamar adaptador

        artilheiroAdapters = new ArtilheiroAdapters(getContext(), artilheiros);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // On later calls the cached view is returned without being inflated or bound again.
            if (view == null) {

                view = inflater.inflate(R.layout.activity_form_padrao_artilheiro, container, false);
                ListView listView = view.findViewById(R.id.lvArtilheiro);
                listView.setAdapter(artilheiroAdapters);

                floatingActionButton = view.findViewById(R.id.fab);
                floatingActionButton.setOnClickListener(this);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while inflating or binding returns an error view from LogAppDao in place
            // of the list.
            return LogAppDao.getInstance().getLogAppError(inflater, container, ex, getContext());
        }
        return view;
    }

    //FAB
    @Override
    public void onClick(View view) {
        // Without a connection only a toast is shown and no task starts.
        if (FuncoesBo.getInstance().estaConectado(getContext())) {
            atualizaDados();
        } else {
            FuncoesBo.getInstance().toastShort(getString(R.string.voce_nao_esta_conectado), getContext()).show();
        }
    }

    //Metodo de atualizar dados
    private void atualizaDados() {
        new AsyncTask<Void, Void, ArrayList<Artilheiro>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Stays disabled until onPostExecute, so a second tap cannot start a second
                // overlapping refresh.
                floatingActionButton.setEnabled(false);
                progressBar = FuncoesBo.getInstance().showLoadingDialog(getContext());
                progressBar.show();
            }

            @Override
            protected ArrayList<Artilheiro> doInBackground(Void... voids) {
                ArrayList<Artilheiro> novos = null;
                try {
                    // Runs on the background thread; the result is the raw JSON text parsed just
                    // below.
                    String conteudoJson = ArtilheiroBo.getInstance().jsonArtilheiro(idCampeonato, getContext(), distribuicaoApp);
                    // A null response keeps the current list. Once a response arrives, a parse or
                    // fetch failure leaves it empty.
                    if (conteudoJson != null) {
                        novos = new ArrayList<>();
                        JSONObject json = new JSONObject(conteudoJson);

                        novos.addAll(ArtilheiroBo.getInstance().artilheiros(json));
                    }

                } catch (Exception ex) {

                    ex.printStackTrace();

                    LogAppDao.getInstance().regitraLogErroApp(ex, getContext());

                }
                // Returns a new list, copied into the adapter's list on the UI thread.
                return novos;
            }

            @Override
            protected void onPostExecute(ArrayList<Artilheiro> artilheiros) {
                super.onPostExecute(artilheiros);
                // A null result means the fetch returned nothing. The displayed rows stay as they
                // were, but the adapter is still notified.
                if (artilheiros != null) {
                    ArtilheiroFragments.this.artilheiros.clear();
                    ArtilheiroFragments.this.artilheiros.addAll(artilheiros);
                }
                artilheiroAdapters.notifyDataSetChanged();

                // Re-enabled whether or not the refresh produced data.
                floatingActionButton.setEnabled(true);
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
        }.execute();
    }
}
