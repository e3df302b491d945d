/*
 * Shows the main menu as a fragment: a list of championship rows and divider rows, a search box in
 * the action bar that filters it, and a floating action menu that opens other screens. onCreate
 * reads the distribution type and configuration and builds the adapter over tempMenus.
 * onCreateView inflates the layout once, wires the buttons and starts a background load that fills
 * tempMenus, menuPesquisa and campeonatos. Search rebuilds tempMenus from menuPesquisa, and the
 * refresh item replaces both lists with a fresh download. Tapping a row finds the matching
 * championship in campeonatos and opens its screen; every change to tempMenus is made in place and
 * followed by notifyDataSetChanged.
 */
package br.com.draledor.Fragments;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Adapters.RecyclerView.AdapterRecyclerViewMenuCampeonatos;
import br.com.draledor.Experiencias.Experiencias;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Model.Divisor;
import br.com.draledor.Padroes.FragmentPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.AoVivo.MaisJogosAoVivo;
import br.com.draledor.Telas.Floating.Configuracoes;
import br.com.draledor.Telas.Floating.Estatisticas;
import br.com.draledor.Telas.Floating.Notificacoes;
import br.com.draledor.Telas.FormPadrao.FormPadraoCampeonato;
import br.com.draledor.Telas.Transacoes.Transacoes;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

public class MenuPrincipalFragments extends FragmentPadrao implements SearchView.OnQueryTextListener, AdapterRecyclerViewMenuCampeonatos.OnDataSelected, View.OnClickListener {
    private RecyclerView menuRecyclerViewCampeonatos;
    private AdapterRecyclerViewMenuCampeonatos adapterRecyclerViewMenuCampeonatos;
    private ProgressBar progressBar;
    private View view;
    /**
     * tempMenus is the list given to the adapter and holds what is shown now, filtered or not;
     * menuPesquisa keeps the unfiltered set that each search starts from. Both mix Menu rows with
     * Divisor rows.
     */
    private ArrayList<Object> tempMenus = new ArrayList<>(), menuPesquisa = new ArrayList<>();
    /**
     * Decides which floating buttons appear and which entries are loaded; it stays null if
     * onCreate fails, and getItensMenuAtualizar loads it again in that case.
     */
    private DistribuicaoApp distribuicaoApp;
    private FloatingActionMenu floatingActionMenu;
    /**
     * One bundle is shared by onClick and onDataSelected, so extras put for one launch are still
     * present in later intents.
     */
    private Bundle bundle = new Bundle();
    /**
     * Read for the button visibility check and for the country used in a refresh;
     * getItensMenuAtualizar updates and saves it.
     */
    private Configuracao configuracao;
    /**
     * Championships that onDataSelected matches by id; filled by the initial load and replaced in
     * getItensMenuAtualizar.
     */
    private ArrayList<Campeonato> campeonatos = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures here are logged and swallowed and leave the fields null; onCreateView tests
        // configuracao for null, and the refresh path reloads both configuracao and
        // distribuicaoApp.
        try {
            distribuicaoApp = FuncoesBo.getInstance().getDistribuicaoApp(requireContext());
            adapterRecyclerViewMenuCampeonatos = new AdapterRecyclerViewMenuCampeonatos(requireContext(), this, tempMenus);
            configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(requireContext());
        } catch (Exception ex) {
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The view is inflated and wired only on the first call and then reused, so coming
            // back to this fragment does not rebuild the list or start another load.
            if (view == null) {
                view = inflater.inflate(R.layout.menu_principal_fragment, container, false);


                menuRecyclerViewCampeonatos = (RecyclerView) view.findViewById(R.id.rvMenuCampeonatos);
                menuRecyclerViewCampeonatos.setAdapter(adapterRecyclerViewMenuCampeonatos);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar3);

                floatingActionMenu = (FloatingActionMenu) view.findViewById(R.id.menu);
                FloatingActionButton jogosAoVivo = (FloatingActionButton) view.findViewById(R.id.ftJogosAoVivo);
                FloatingActionButton mercadoDaBola = (FloatingActionButton) view.findViewById(R.id.ftMercadoDaBola);
                FloatingActionButton configuracoes = (FloatingActionButton) view.findViewById(R.id.ftConfiguracoes);
                FloatingActionButton estatisticas = (FloatingActionButton) view.findViewById(R.id.ftEstatisticas);
                FloatingActionButton notificacoes = (FloatingActionButton) view.findViewById(R.id.ftNotificacao);
                FloatingActionButton experiencia = (FloatingActionButton) view.findViewById(R.id.ftExperiencias);

                // The notifications button is always hidden here, although it still receives the
                // click listener below.
                notificacoes.setVisibility(View.GONE);

                // The transfers button is kept only for the FULL and ESTADUAIS distributions.
                if (distribuicaoApp != DistribuicaoApp.FULL && distribuicaoApp != DistribuicaoApp.ESTADUAIS)
                    mercadoDaBola.setVisibility(View.GONE);

                // Statistics and experiences stay visible only when no configuration was loaded or
                // the stored e-mail equals the fixed value compared here.
                if (configuracao != null && !configuracao.getEmailgeral().equals("usuario.geral@mail.example")) {
                    estatisticas.setVisibility(View.GONE);
                    experiencia.setVisibility(View.GONE);
                }

                jogosAoVivo.setOnClickListener(this);
                mercadoDaBola.setOnClickListener(this);
                configuracoes.setOnClickListener(this);
                estatisticas.setOnClickListener(this);
                experiencia.setOnClickListener(this);
                notificacoes.setOnClickListener(this);

                menuRecyclerViewCampeonatos.setHasFixedSize(false);
                menuRecyclerViewCampeonatos.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Scrolling down (positive dy) hides the floating menu with animation;
                        // scrolling up, or a callback with dy of zero, shows it again.
                        if (dy > 0)
                            floatingActionMenu.hideMenu(true);
                        else
                            floatingActionMenu.showMenu(true);
                    }
                });

                // Results are gathered in the task's own itensCarregados list, so the worker
                // thread never writes to tempMenus.
                AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                    ArrayList<Object> itensCarregados = new ArrayList<>();

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {

                            // This loads the entries on the worker thread. The lists the adapter
                            // reads are filled and the adapter is notified only in onPostExecute.
                            ArrayList<Object> itens = FuncoesBo.getInstance().getItensMenu(distribuicaoApp, configuracao);

                            // A null or empty result leaves itensCarregados empty, which
                            // onPostExecute turns into a toast; the source list is cleared once
                            // copied.
                            if (itens != null && itens.size() > 0) {
                                itensCarregados.addAll(itens);
                                itens.clear();
                            }

                            ArrayList<Campeonato> lista =
                                    CampeonatoBo.getInstance()
                                            .getListaCampeonatos(distribuicaoApp, getContext(), false);

                            // campeonatos is replaced only when the loaded list has entries;
                            // otherwise it keeps whatever it held.
                            if (lista != null && lista.size() > 0) {
                                campeonatos.clear();
                                campeonatos.addAll(lista);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LogAppDao.getInstance().regitraLogErroApp(ex, getContext());

                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        try {
                            // Runs on the UI thread: tempMenus takes the loaded items and
                            // menuPesquisa gets the same items as the base for searching.
                            tempMenus.clear();
                            tempMenus.addAll(itensCarregados);

                            if (tempMenus.size() > 0)
                                menuPesquisa.addAll(tempMenus);

                            // An empty load shows a short toast asking to try again; the progress
                            // bar is hidden below in both cases.
                            if (tempMenus.size() <= 0)
                                FuncoesBo.getInstance().toastShort(getString(R.string.nao_foi_possivel_obter_os_dados_tente_novamente), getContext()).show();

                            if (adapterRecyclerViewMenuCampeonatos != null)
                                adapterRecyclerViewMenuCampeonatos.notifyDataSetChanged();

                            progressBar.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LogAppDao.getInstance().regitraLogErroApp(ex, getContext());

                        }
                    }
                };
                asyncTask.execute();

                // The options menu with the search view and refresh item is requested only once
                // the view has been built.
                setHasOptionsMenu(true);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // When building the view fails, LogAppDao supplies an error view that is returned in
            // its place.
            return LogAppDao.getInstance().getLogAppError(inflater, container, ex, getContext());
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the menu with the search item, ties its SearchView to this activity's
        // searchable configuration, replaces the close and search icons, makes the query and hint
        // text white, and sends typing to onQueryTextChange.
        inflater.inflate(R.menu.menu_item, menu);
        SearchManager searchManager = (SearchManager) requireContext().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.app_bar_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));

        ImageView imageViewClose = searchView.findViewById(R.id.search_close_btn);
        imageViewClose.setImageDrawable(getResources().getDrawable(R.mipmap.fechar));

        imageViewClose = searchView.findViewById(R.id.search_button);
        imageViewClose.setImageDrawable(getResources().getDrawable(R.mipmap.pesquisar));


        EditText editText = searchView.findViewById(R.id.search_src_text);
        editText.setHintTextColor(Color.WHITE);
        editText.setTextColor(Color.WHITE);

        searchView.setOnQueryTextListener(this);

    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Each change rebuilds the filter from the start: tempMenus is reset to all of
        // menuPesquisa and then Menu rows that do not match are removed, so deleting characters
        // widens the result again. Divisor rows are never removed.
        if (tempMenus != null) {
            tempMenus.clear();
            tempMenus.addAll(menuPesquisa);
            // remove os itens cuja descrição não contém o texto pesquisado
            for (int i = 0; i < menuPesquisa.size(); i++) {
                if (menuPesquisa.get(i) instanceof br.com.draledor.Model.Menu) {
                    // Description and query are both lowercased and passed through removerAcentos
                    // before the contains test, so the query "Copa" keeps a row described as "copa
                    // do brasil".
                    if (!FuncoesBo.getInstance().removerAcentos(((br.com.draledor.Model.Menu) menuPesquisa.get(i)).getDescricao().toLowerCase()).contains(FuncoesBo.getInstance().removerAcentos(query.toLowerCase())))
                        tempMenus.remove((br.com.draledor.Model.Menu) menuPesquisa.get(i));
                }
            }

            adapterRecyclerViewMenuCampeonatos.notifyDataSetChanged();

        }
        // Returning false leaves the default SearchView handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, since filtering already happened as the text changed.
        return false;
    }

    @Override
    public void onClick(View view) {
        // The live games screen is told whether the support action bar is showing now; with no
        // support action bar it is treated as shown.
        if (view.getId() == R.id.ftJogosAoVivo) {
            if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null)
                bundle.putBoolean("isShowActionBar", ((ActionBar) Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar())).isShowing());
            else
                bundle.putBoolean("isShowActionBar", true);

            startActivity(new Intent(getContext(), MaisJogosAoVivo.class).putExtras(bundle));
        } else if (view.getId() == R.id.ftConfiguracoes)
            startActivity(new Intent(getContext(), Configuracoes.class));
        else if (view.getId() == R.id.ftMercadoDaBola)
            startActivity(new Intent(getContext(), Transacoes.class));
        else if (view.getId() == R.id.ftEstatisticas)
            startActivity(new Intent(getContext(), Estatisticas.class));
        else if (view.getId() == R.id.ftNotificacao)
            startActivity(new Intent(getContext(), Notificacoes.class));
        else if (view.getId() == R.id.ftExperiencias)
            startActivity(new Intent(getContext(), Experiencias.class));


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Refresh runs only when FuncoesBo reports a connection, otherwise a long toast says there
        // is none; every item, handled or not, also goes to the superclass.
        if (item.getItemId() == R.id.btAtualizarCampeonatos) {
            if (FuncoesBo.getInstance().estaConectado(getContext())) {
                @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> asyncTaskMenu = new AsyncTask<Void, Void, Void>() {
                    ArrayList<Object> m = new ArrayList<>();

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // The progress bar is shown for the length of the refresh and hidden again
                        // in onPostExecute on both outcomes.
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The download, database writes and configuration update all run on the
                        // worker thread inside getItensMenuAtualizar, which returns an empty list
                        // on failure.
                        m = getItensMenuAtualizar();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        try {
                            // Only a non-empty result replaces both tempMenus and menuPesquisa, so
                            // a failed refresh keeps the current list. Any text still in the
                            // search box is not applied again, so the full new list is shown.
                            if (m != null && m.size() > 0) {
                                tempMenus.clear();
                                tempMenus.addAll(m);
                                menuPesquisa.clear();
                                menuPesquisa.addAll(m);
                                adapterRecyclerViewMenuCampeonatos.notifyDataSetChanged();
                                progressBar.setVisibility(View.GONE);
                                FuncoesBo.getInstance().toastLong(getString(R.string.lista_de_campeonato_atualizada), getContext()).show();
                            } else {
                                progressBar.setVisibility(View.GONE);
                                FuncoesBo.getInstance().toastLong(getString(R.string.erro_carregar_campeonato), getContext()).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
                        }
                    }
                };
                asyncTaskMenu.execute();
            } else FuncoesBo.getInstance().toastLong(getString(R.string.voce_nao_esta_conectado), getContext()).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads the championship data for the distribution and the configured country, stores it
     * as a new Campeonato row, copies season data into the configured championships, saves the
     * configuration with the refresh date, and builds the menu rows. The result is a favourites
     * divider, sorted favourite rows, a secondary divider and sorted secondary rows; an empty
     * download or any exception gives an empty list.
     */
    private ArrayList<Object> getItensMenuAtualizar() {
        String dados = "";
        ArrayList<Object> menu = new ArrayList<>();
        ArrayList<br.com.draledor.Model.Menu> favoritos = new ArrayList<>(), secundarios = new ArrayList<>();
        Campeonato c = new Campeonato();
        ArrayList<Campeonato> campeonatosCarregados;
        try {
            // These fields stay null if onCreate failed, so they are loaded again here before use.
            if(configuracao == null)
                configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getContext());
            if (distribuicaoApp == null)
                distribuicaoApp = FuncoesBo.getInstance().getDistribuicaoApp(requireContext());

            dados = CampeonatoBo.getInstance().atualizaListaDeCampeonatos(distribuicaoApp, configuracao.getISOPais());
            // A null or empty download skips all saving and returns the still empty menu.
            if (dados != null && dados.length() > 0) {

                c.setDados(dados);

                DatabaseHelper.getInstace(getContext()).getCampeonatosDao().create(c);

                // campeonatos now points at the configuration's own list; when that is null the
                // freshly parsed list is used as it is.
                campeonatos = configuracao.getCampeonatos();

                campeonatosCarregados = CampeonatoBo.getInstance().montaCampeonatos(dados);

                if (campeonatos == null)
                    campeonatos = campeonatosCarregados;
                else {
                    // atualiza a temporada dos campeonatos já configurados
                    for (Campeonato carregado : campeonatosCarregados) {
                        // Only the season id and season name are copied for matching ids, so the
                        // configured name and favourite flag survive. Example: configured id 10
                        // with an older season and parsed id 10 with a newer one ends with the
                        // newer season; parsed ids absent from the configuration are not added.
                        for (Campeonato campeonato : campeonatos) {
                            if (carregado.getIdCampeonato().equals(campeonato.getIdCampeonato())) {
                                campeonato.setIdTemporada(carregado.getIdTemporada());
                                campeonato.setNomeTemporada(carregado.getNomeTemporada());
                            }
                        }
                    }
                }


                // The refresh date goes in first so that the JSON rebuilt by montaJsonConfiguracao
                // includes it; the configuration is then set in ConfiguracaoBo and updated in the
                // database.
                configuracao.setDataUltimaAtualizacaoCampeonato(new Date());

                configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao, getContext()));

                ConfiguracaoBo.getInstance().setConfig(configuracao);

                DatabaseHelper.getInstace(getContext()).getConfiguracaoDao().update(configuracao);

                // Rows with flag "S" go to favourites and rows with "N" to secondaries, and a row
                // with any other value shows in neither. Each row carries the access count from
                // getQtdAcessos, and both groups are sorted by Menu's own ordering.
                if (campeonatos != null && campeonatos.size() > 0) {
                    for (Campeonato campeonato : campeonatos) {
                        if (campeonato.getFavorito().equals("S"))
                            favoritos.add(new br.com.draledor.Model.Menu(campeonato.getNome(), FuncoesBo.getInstance().getQtdAcessos(campeonato.getNome()), campeonato.getIdCampeonato(), campeonato.getNomeTemporada()));
                    }

                    Collections.sort(favoritos);

                    for (Campeonato campeonato : campeonatos) {
                        if (campeonato.getFavorito().equals("N"))
                            secundarios.add(new br.com.draledor.Model.Menu(campeonato.getNome(), FuncoesBo.getInstance().getQtdAcessos(campeonato.getNome()), campeonato.getIdCampeonato(), campeonato.getNomeTemporada()));
                    }

                    Collections.sort(secundarios);

                    // Each divider comes right before its group, which onQueryTextChange depends
                    // on by never removing Divisor rows.
                    menu.add(new Divisor(getString(R.string.campeonatos_favoritos)));
                    menu.addAll(favoritos);
                    menu.add(new Divisor(getString(R.string.campeonatos_secundarios)));
                    menu.addAll(secundarios);

                } else
                    FuncoesBo.getInstance().toastLong(getString(R.string.erro_carregar_campeonato), getContext()).show();


                return menu;

            }


        } catch (Exception ex) {
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
            // The error toast has its own try so that a failure while showing it is logged instead
            // of thrown.
            try {
                FuncoesBo.getInstance().toastLong(getString(R.string.erro_carregar_campeonato), getContext()).show();
            } catch (Exception ex1) {
                ex1.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex1, getContext());
            }
        }

        // Reached after an exception or an empty download, and then the menu holds no rows.
        return menu;
    }

    @Override
    public void onDataSelected(View view, int position) {
        try {

            if(FuncoesBo.getInstance().estaConectado(getContext())){
                for (Campeonato c : campeonatos) {

                    // position indexes the shown, possibly filtered tempMenus, not menuPesquisa,
                    // so the tapped row is the one on screen.
                    if (tempMenus.get(position) instanceof br.com.draledor.Model.Menu) {
                        if (c.getIdCampeonato().equals(((br.com.draledor.Model.Menu) tempMenus.get(position)).getIdCampeonato())){

                            // grava o menu selecionado
                            DatabaseHelper.getInstace(getContext()).getMenuDao().create((br.com.draledor.Model.Menu) tempMenus.get(position));

                            bundle.putString("campeonato", c.getNome());
                            bundle.putString("idCampeonato", c.getIdCampeonato());
                            bundle.putString("idTemporada", c.getIdTemporada());
                            bundle.putString("nomeCampeonato", c.getNome());
                            bundle.putString("nomeTemporada", c.getNomeTemporada());

                            if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null)
                                bundle.putBoolean("isShowActionBar", ((ActionBar) Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar())).isShowing());
                            else
                                bundle.putBoolean("isShowActionBar", true);

                            startActivity(new Intent(getContext(), FormPadraoCampeonato.class).putExtras(bundle));
                            // Stops at the first championship with the matching id, so only one
                            // screen is started and one Menu row saved.
                            break;
                        }

                    }

                }

            }else
                Toast.makeText(getContext(), getContext().getString(R.string.voce_nao_esta_conectado), Toast.LENGTH_LONG).show();

        } catch (Exception ex) {
            // Database, lookup or launch failures are logged and the tap is ignored.
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, getContext());
        }


    }
}
