/*
 * For some distributions, onCreate forwards straight to FormPadraoCampeonato with fixed
 * championship ids and finishes; for the rest it builds a tabbed ViewPager. The tab set, chosen
 * from the distribution and the configured country, is recorded as keys in indiceTabela in tab
 * order, and those keys travel with the tab count and other objects in the dados JSONObject to
 * PagerAdapterPrincipalCampeonato. Tab taps and page swipes are kept in step through two
 * listeners, and the ibHide button toggles a full-screen mode that is saved in Configuracao and
 * reapplied on the next start. The Firebase messaging token is also fetched and handed to
 * enviaInfomacoesDispositivo.
 */
package br.com.draledor.Telas.Principal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.PageAdapters.PagerAdapterPrincipalCampeonato;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.FormPadrao.FormPadrao;
import br.com.draledor.Telas.FormPadrao.FormPadraoCampeonato;
import br.com.draledor.Telas.Main.MainActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

@SuppressLint("Registered")
public class Principal3 extends FormPadrao implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView txtTitulo;
    /**
     * Carries extras to FormPadraoCampeonato in the forwarding branches of onCreate.
     */
    private final Bundle bundle = new Bundle();
    /**
     * Parameters for the pager adapter, filled once in carregaVariaveisTela.
     */
    private final JSONObject dados = new JSONObject();
    /**
     * Tab keys in tab order: entry i names what tab i shows; the Gson-serialized list goes to the
     * pager adapter.
     */
    private final ArrayList<String> indiceTabela = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal3);
        // The completion callback is empty, so nothing below waits for the ads SDK to finish
        // initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        carregaPropagandas();
        // Applies the locale for the configured ISO country before the strings below are read.
        FuncoesBo.getInstance().changeLocale(getResources(), this.getConfiguracao().getISOPais());
        // The token arrives asynchronously, possibly after this activity has already finished in a
        // forwarding branch; on failure a fixed message goes to enviaInfomacoesDispositivo in
        // place of the token, so it is called in both outcomes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    enviaInfomacoesDispositivo("Não foi possível obter o token", MainActivity.getContext());
                } else {
                    String token = Objects.requireNonNull(task.getResult());
                    enviaInfomacoesDispositivo(token, MainActivity.getContext());
                }
            }
        });
        // COPAMUNDO and CHAVEIRO skip the tab screen: the target gets championship id 16 but no
        // season extras, and finish() removes this screen so Back does not return to it. These
        // extras use camelCase keys, unlike the upper-case keys Principal sends to LoginBolao. In
        // both forwarding branches carregaVariaveisTela never runs, so tabLayout, viewPager and
        // txtTitulo stay null.
        if (DistribuicaoApp.COPAMUNDO == FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext()) || DistribuicaoApp.CHAVEIRO == FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())) {
            this.bundle.putString("campeonato", getApplicationContext().getString(R.string.copa_do_mundo));
            this.bundle.putString("idCampeonato", "16");
            this.bundle.putString("nomeCampeonato", getApplicationContext().getString(R.string.app_name));
            this.startActivity(new Intent(getApplicationContext(), FormPadraoCampeonato.class).putExtras(this.bundle));
            Principal3.this.finish();
        } else if (DistribuicaoApp.COPAAMERICA == FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())) {
            // COPAAMERICA also passes a fixed season id and season name besides the championship
            // id.
            this.bundle.putString("campeonato", getApplicationContext().getString(R.string.copa_do_mundo));
            this.bundle.putString("idCampeonato", "133");
            this.bundle.putString("idTemporada", "22352");
            this.bundle.putString("nomeTemporada", "2019");
            this.bundle.putString("nomeCampeonato", getApplicationContext().getString(R.string.app_name));
            this.startActivity(new Intent(getApplicationContext(), FormPadraoCampeonato.class).putExtras(this.bundle));
            finish();
        } else
            carregaVariaveisTela();
    }


    /**
     * Builds the tabs and pager; any exception, including a JSONException from dados.put, is
     * logged and leaves the screen partly built.
     */
    private void carregaVariaveisTela() {
        try {
            FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()), getString(R.string.app_name), getResources());
            tabLayout = findViewById(R.id.tab_layout);
            tabLayout.setBackground(new ColorDrawable(Color.WHITE));
            tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.destaque).setText(R.string.destaque));
            indiceTabela.add("DESTAQUES");
            // Three tabs for FULL with country BR (matched ignoring case) and for ESTADUAIS;
            // RUSSIA2018 and every other case, FULL with another country included, get two,
            // highlights and championships. For example, FULL with PT reaches the final else and
            // ends with mNumOfTabs 2.
            if (FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext()) == DistribuicaoApp.FULL && this.getConfiguracao().getISOPais().equalsIgnoreCase("BR")) {
                tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.favoritotabela).setText(R.string.campeonatos));
                indiceTabela.add("CAMPEONATOS_FAVORITOS");
                tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.noticias).setText(R.string.noticias));
                indiceTabela.add("NOTICIAS_GERAIS");
            } else if (FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext()) == DistribuicaoApp.ESTADUAIS) {
                tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.favoritotabela).setText(R.string.campeonatos));
                indiceTabela.add("CAMPEONATOS_FAVORITOS");
                tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.noticias).setText(R.string.noticias));
                indiceTabela.add("NOTICIAS_GERAIS");
            } else if (FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext()) == DistribuicaoApp.RUSSIA2018) {
                tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.favoritotabela).setText(R.string.campeonatos));
                indiceTabela.add("CAMPEONATOS_FAVORITOS");
            } else {
                tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.favoritotabela).setText(R.string.campeonatos));
                indiceTabela.add("CAMPEONATOS_FAVORITOS");
            }
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            viewPager = findViewById(R.id.pager);
            txtTitulo = findViewById(R.id.txtTitulo);
            ImageButton ibHide = findViewById(R.id.ibHide);
            ibHide.setOnClickListener(this);
            txtTitulo.setText(getString(R.string.destaque));
            // Added after the tabs, so the automatic selection of the first added tab does not
            // reach onTabSelected.
            tabLayout.addOnTabSelectedListener(this);

            // distribuicaoApp and indiceTabela are stored as Gson JSON strings, while the fragment
            // manager, action bar and Configuracao are stored as the objects themselves, which
            // org.json keeps as-is.
            dados.put("nomePagina", "PRINCIPAL");
            dados.put("distribuicaoApp", new Gson().toJson(FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())));
            // Read after every addTab, so it is 2 or 3 and equals indiceTabela's size.
            dados.put("mNumOfTabs", tabLayout.getTabCount());
            dados.put("getSupportFragmentManager", getSupportFragmentManager());
            dados.put("indiceTabela", new Gson().toJson(this.indiceTabela));
            dados.put("nivelDados", 0);
            dados.put("ActionBar", getSupportActionBar());
            dados.put("configuracoes", this.getConfiguracao());

            PagerAdapterPrincipalCampeonato adapter = new PagerAdapterPrincipalCampeonato(getSupportFragmentManager(), 1, dados);
            viewPager.setAdapter(adapter);
            // Swiping pages updates the selected tab, and onTabSelected moves the pager, keeping
            // both in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // Reapplies the full-screen choice saved by onClick, hiding the action bar and title
            // at start.
            if (this.getConfiguracao().getTelaCheia()) {
                Objects.requireNonNull(getSupportActionBar()).hide();
                txtTitulo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, MainActivity.getContext());
        }
    }

    /**
     * Tab 1 is always championships and tab 2, when present, always news, so the title can follow
     * the position alone for every tab set carregaVariaveisTela builds.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        if (tabLayout.getTabCount() == 3 && DistribuicaoApp.FULL == FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext())) {
            if (tab.getPosition() == 0)
                txtTitulo.setText(getString(R.string.destaque));
            if (tab.getPosition() == 1)
                txtTitulo.setText(getString(R.string.campeonatos));
            if (tab.getPosition() == 2)
                txtTitulo.setText(getString(R.string.noticias));
        } else {
            if (tab.getPosition() == 0)
                txtTitulo.setText(getString(R.string.destaque));
            if (tab.getPosition() == 1)
                txtTitulo.setText(getString(R.string.campeonatos));
            if (tab.getPosition() == 2)
                txtTitulo.setText(getString(R.string.noticias));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // An item with no title triggers back navigation; every item, that one included, still
        // goes to the superclass.
        if (item.getTitle() == null) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles full screen from ibHide based on whether the action bar is showing; each direction
     * sets telaCheia, rebuilds the Configuracao's dados from it, and updates the stored row. A
     * failed update is only logged, so the screen and the in-memory setting change while the
     * stored value may not.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibHide && Objects.requireNonNull(getSupportActionBar()).isShowing()) {
            getSupportActionBar().hide();
            this.getConfiguracao().setTelaCheia(true);
            // Built after setTelaCheia, so montaJsonConfiguracao sees the new flag.
            this.getConfiguracao().setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(this.getConfiguracao(), MainActivity.getContext()));
            this.setConfiguracao(this.getConfiguracao());
            try {
                DatabaseHelper.getInstace(getApplicationContext()).getConfiguracaoDao().update(this.getConfiguracao());
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, MainActivity.getContext());
            }
            txtTitulo.setVisibility(View.GONE);
            // Keeps the show branch below from running in the same click, since its condition
            // could hold right after hide().
            return;
        }
        if (v.getId() == R.id.ibHide && !Objects.requireNonNull(getSupportActionBar()).isShowing()) {
            getSupportActionBar().show();
            this.getConfiguracao().setTelaCheia(false);
            this.getConfiguracao().setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(this.getConfiguracao(), MainActivity.getContext()));
            this.setConfiguracao(this.getConfiguracao());
            try {
                DatabaseHelper.getInstace(getApplicationContext()).getConfiguracaoDao().update(this.getConfiguracao());
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, MainActivity.getContext());
            }
            txtTitulo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaving or reselecting a tab needs no action; the title changes only in onTabSelected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
