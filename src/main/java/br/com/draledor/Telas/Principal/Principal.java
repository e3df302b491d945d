/*
 * Shows a searchable list of championship menu entries and opens LoginBolao for the one tapped.
 * onCreate builds the views and starts CarregarCampeonatosBolao, which loads the menu items off
 * the UI thread and then, back on the UI thread, fills two lists: menuPesquisa keeps every loaded
 * item and menuAux holds what the adapter displays. onQueryTextChange rebuilds menuAux from
 * menuPesquisa on each change of the search text. onDataSelected reads the tapped position from
 * menuAux and matches it by id against campeonatos, which is loaded only after the menu items.
 */
package br.com.draledor.Telas.Principal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Adapters.RecyclerView.AdapterRecyclerViewMenuCampeonatos;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.Bolao.LoginBolao;
import br.com.draledor.Telas.FormPadrao.FormPadrao;
import br.com.draledor.Telas.Main.MainActivity;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("Registered")
public class Principal extends FormPadrao implements AdapterRecyclerViewMenuCampeonatos.OnDataSelected {
    /**
     * Championships loaded at the end of onPostExecute; onDataSelected looks a tapped entry up
     * here by id, so while this is empty (still loading, or the load threw) a tap opens nothing.
     */
    private ArrayList<Campeonato> campeonatos = new ArrayList<>();
    private AdapterRecyclerViewMenuCampeonatos adapterRecyclerViewMenuCampeonatos;
    private RecyclerView menuRecyclerViewCampeonatos;
    private ProgressBar progressBar;
    private TextView txtQtdCampeonatos;
    private Configuracao configuracao;
    /**
     * Reused for every launch of LoginBolao; each match overwrites the same five keys before
     * startActivity.
     */
    private Bundle bundle = new Bundle();
    /**
     * Items currently shown; the adapter is built over this list, and onQueryTextChange changes it
     * in place before notifyDataSetChanged.
     */
    private ArrayList<Object> menuAux = new ArrayList<>();
    /**
     * Unfiltered copy of every loaded item, filled once in onPostExecute and used as the source
     * each time the search text changes.
     */
    private ArrayList<Object> menuPesquisa = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // carregaVariaveisTela runs first, so the layout is already set when carregaPropagandas
        // runs.
        carregaVariaveisTela();
        carregaPropagandas();
    }

    private void carregaVariaveisTela() {
        this.setContentView(R.layout.activity_principal);
        FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()), getString(R.string.bolao) + " " + getString(R.string.app_name), getResources());
        // Stores the application context in MainActivity's static slot, which Principal3 also
        // reads through MainActivity.getContext().
        MainActivity.setContext(this.getApplicationContext());
        this.configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(this);
        this.menuRecyclerViewCampeonatos = findViewById(R.id.rvMenuCampeonatos);
        this.menuRecyclerViewCampeonatos.setHasFixedSize(false);
        this.progressBar = findViewById(R.id.progressBar3);
        this.txtQtdCampeonatos = findViewById(R.id.txtQtdCampeonatos);
        // The adapter is created now but attached to the RecyclerView only in onPostExecute, and
        // only when at least one item loaded.
        this.adapterRecyclerViewMenuCampeonatos = new AdapterRecyclerViewMenuCampeonatos(getApplicationContext(), this, this.menuAux);
        // Started last because onPreExecute shows progressBar and doInBackground reads
        // configuracao, both assigned above.
        new CarregarCampeonatosBolao().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        carregaPesquisar(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Restores the full list, then drops each Menu entry whose description does not contain the
     * typed text, both sides lowercased and passed through removerAcentos; entries that are not
     * Menu objects are kept. For example, with descriptions Copa do Brasil and Serie A, typing
     * copa leaves only the first.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (this.menuAux != null) {
            this.menuAux.clear();
            this.menuAux.addAll(menuPesquisa);
            for (int posicao = 0; posicao < this.menuPesquisa.size(); ++posicao) {
                if (this.menuPesquisa.get(posicao) instanceof br.com.draledor.Model.Menu) {
                    if (!FuncoesBo.getInstance().removerAcentos(((br.com.draledor.Model.Menu) this.menuPesquisa.get(posicao)).getDescricao().toLowerCase()).contains(FuncoesBo.getInstance().removerAcentos(newText.toLowerCase())))
                        this.menuAux.remove((br.com.draledor.Model.Menu) this.menuPesquisa.get(posicao));

                }
            }
            this.adapterRecyclerViewMenuCampeonatos.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home/up item runs back navigation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * position indexes menuAux, the filtered list, so it matches what is on screen while a search
     * is active. For each championship whose id equals the tapped Menu's idCampeonato, the Menu is
     * saved through MenuDao.create, the championship and season ids and names go into bundle, and
     * LoginBolao starts. Without a connection only a toast appears; any exception, such as a
     * position outside menuAux, is printed and logged instead of crashing the screen.
     */
    @Override
    public void onDataSelected(View view, int position) {
        try {
            if (FuncoesBo.getInstance().estaConectado(getApplicationContext())) {
                for (Campeonato campeonato : this.campeonatos) {
                    if (this.menuAux.get(position) instanceof br.com.draledor.Model.Menu) {
                        if (campeonato.getIdCampeonato().equals(((br.com.draledor.Model.Menu) this.menuAux.get(position)).getIdCampeonato())) {
                            DatabaseHelper.getInstace(this.getApplication()).getMenuDao().create((br.com.draledor.Model.Menu) this.menuAux.get(position));
                            this.bundle.putString("campeonato", campeonato.getNome());
                            this.bundle.putString("IDCAMPEONATO", campeonato.getIdCampeonato());
                            this.bundle.putString("NOMECAMPEONATO", campeonato.getNome());
                            this.bundle.putString("IDTEMPORADA", campeonato.getIdTemporada());
                            this.bundle.putString("NOMETEMPORADA", campeonato.getNomeTemporada());
                            this.startActivity(new Intent(this, LoginBolao.class).putExtras(this.bundle));
                        }
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.voce_nao_esta_conectado), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }
    }

    /**
     * Loads the menu items for the app's distribution and configuracao in the background; its
     * UI-thread callbacks touch the activity's views and lists directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class CarregarCampeonatosBolao extends AsyncTask<Void, String, Void> {
        /**
         * The background thread writes only this list; onPostExecute copies it into menuAux on the
         * UI thread.
         */
        private final ArrayList<Object> itensCarregados = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            itensCarregados.addAll(FuncoesBo.getInstance().getItensMenu(FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext()), configuracao));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            menuAux.addAll(itensCarregados);
            // Copied right after the load, so the search source holds exactly the items first
            // shown.
            menuPesquisa.addAll(menuAux);
            if (menuAux.size() > 0) {
                menuRecyclerViewCampeonatos.setAdapter(adapterRecyclerViewMenuCampeonatos);
                // The count covers every loaded item, e.g. 12 items give 12 followed by the
                // qtd_campeonatos text.
                txtQtdCampeonatos.setText(menuAux.size() + " " + getApplicationContext().getString(R.string.qtd_campeonatos));
                progressBar.setVisibility(View.GONE);
                try {
                    // Championships are fetched on the UI thread after the list is already
                    // visible; if this throws, nothing is added, so taps open nothing while the
                    // list stays on screen.
                    campeonatos.addAll(CampeonatoBo.getInstance().getListaCampeonatos(FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext()), getApplicationContext(), false));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                    FuncoesBo.getInstance().toastLong(getString(R.string.erro_carregar_campeonato), getApplicationContext()).show();
                }
            } else {
                // With no items the adapter is never attached, so the list stays empty and only
                // the error toast appears.
                progressBar.setVisibility(View.GONE);
                FuncoesBo.getInstance().toastLong(getString(R.string.erro_carregar_campeonato), getApplicationContext()).show();
            }
        }
    }
}
