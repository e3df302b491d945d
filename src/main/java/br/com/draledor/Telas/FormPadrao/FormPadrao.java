/*
 * Abstract base for the app's screens. It locks portrait orientation and builds several action-bar
 * menus, wiring a white-styled search view back to this activity as its query listener. It loads
 * banner and interstitial ads, captures the window as a JPEG to share, posts device details in the
 * background and styles the action bar title. The configuration, AdView and AdRequest are cached
 * lazily in fields shared by these helpers. An interstitial can only appear if
 * carregaPropagandasIntersticial ran earlier and its asynchronous load finished before
 * displayInterstitial is called.
 */
package br.com.draledor.Telas.FormPadrao;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;

import br.com.draledor.Funcoes.Funcoes;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Both query listener methods here return false, so a subclass that does not override them leaves
 * submitted queries to the SearchView's default handling.
 */
public abstract class FormPadrao extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Set by each carregaPesquisa* helper; it stays null on screens whose menu never ran one of
     * them.
     */
    protected SearchView searchView;
    protected MenuItem searchMenuItem;
    private AdView adView;
    private AdRequest adRequest;
    private int PERMISSAO;
    /**
     * Cache filled on first call to getConfiguracao, or replaced through setConfiguracao.
     */
    private Configuracao configuracao;
    protected SearchManager searchManager;
    /**
     * Only carregaPesquisaAtualizarAoVivo assigns this, so on other screens it stays null.
     */
    protected Switch aSwitch;
    /**
     * Written from the load callback once loading finishes, and set back to null when a load
     * fails, so it may be null for some time after the load is started.
     */
    protected AdManagerInterstitialAd mAdManagerInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A failure in super.onCreate or in the orientation request is printed and logged but not
        // rethrown, so the subclass's onCreate still continues.
        try {
            super.onCreate(savedInstanceState);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception error) {
            error.printStackTrace();
            //Registra o Log de Erro do Aplicativo//
            LogAppDao.getInstance().regitraLogErroApp(error, getApplicationContext());
        }
    }


    /**
     * Inflates menu_item and styles its search view; the action view of app_bar_search must be the
     * androidx SearchView or the cast throws ClassCastException.
     */
    protected void carregaPesquisaAtualizar(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.app_bar_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // Searchable info comes from this activity's component, so search submissions follow
        // whatever search configuration is declared for it.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
       // The close, search and text views are looked up inside the SearchView by id; if any lookup
       // returned null, the next call on it would throw NullPointerException.
       ImageView closeIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);
       closeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.fechar));
        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.pesquisar));
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(Color.WHITE);
        searchEditText.setTextColor(Color.WHITE);
        // Registering this activity sends text changes and submits to onQueryTextChange and
        // onQueryTextSubmit, which subclasses may override.
        searchView.setOnQueryTextListener(this);

    }


    /**
     * Same search setup as carregaPesquisaAtualizar, applied to the menu_item_principal_bolao
     * layout.
     */
    protected void carregaPesquisar(final Menu menu){
        getMenuInflater().inflate(R.menu.menu_item_principal_bolao, menu);
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.app_bar_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
       ImageView closeIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);
       closeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.fechar));
        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.pesquisar));
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(Color.WHITE);
        searchEditText.setTextColor(Color.WHITE);
        searchView.setOnQueryTextListener(this);

    }



    /**
     * Like carregaPesquisaAtualizar, but first keeps the switch from the app_bar_switch action
     * view in aSwitch. The menu must be inflated before either item is looked up.
     */
    protected void carregaPesquisaAtualizarAoVivo(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mais_jogos_ao_vivo, menu);
       final MenuItem menuItem = menu.findItem(R.id.app_bar_switch);
        final View view = menuItem.getActionView();
        aSwitch   = view.findViewById(R.id.switchForActionBar);
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.app_bar_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
       ImageView closeIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);
       closeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.fechar));
        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_button);
        searchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.pesquisar));
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(Color.WHITE);
        searchEditText.setTextColor(Color.WHITE);
        searchView.setOnQueryTextListener(this);

    }



    protected void carregaAtualizar(final Menu menu){
        getMenuInflater().inflate(R.menu.menu_item_principal, menu);
        // Items are addressed by position, so menu_item_principal needs at least two items: index
        // 1 gets the refresh icon and index 0 the share icon.
        menu.getItem(1).setIcon(R.mipmap.btatualizar);
        menu.getItem(0).setIcon(R.mipmap.compatilhar);

    }


    /**
     * Reuses menu_item_principal and only changes the icon at index 1 to the favourite one.
     */
    protected void carregaAvaliacao(final Menu menu){
        getMenuInflater().inflate(R.menu.menu_item_principal, menu);
        menu.getItem(1).setIcon(R.mipmap.favorito);
        menu.getItem(0).setIcon(R.mipmap.compatilhar);

    }



    /**
     * Does nothing when the layout has no adView, because getAdView then returns null.
     */
    protected void carregaPropagandas(){
      if(getAdView() != null) {
          getAdView().loadAd(getAdRequest());
          // Each overridden callback only delegates to super, so the listener adds no behaviour of
          // its own.
          getAdView().setAdListener(new AdListener() {
              @Override
              public void onAdClosed() {
                  super.onAdClosed();
              }

              @Override
              public void onAdOpened() {
                  super.onAdOpened();
              }

              @Override
              public void onAdLoaded() {
                  super.onAdLoaded();
              }
          });
      }
    }


    protected void carregaPropagandasIntersticial(){
        // This local request hides the banner AdRequest field; the interstitial gets a fresh
        // AdManager request on every call.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // Returns at once; the ad reaches mAdManagerInterstitialAd later through the callback.
        AdManagerInterstitialAd.load(this,getString(R.string.ad_id_interstitial), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                        mAdManagerInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mAdManagerInterstitialAd = null;
                    }
                });
    }



    public void displayInterstitial() {
        String emailGeral = getConfiguracao().getEmailgeral();
        if (emailGeral.equals("sememail@sememail.com.br") ||  emailGeral.isEmpty()) {
            if (mAdManagerInterstitialAd != null) {
                mAdManagerInterstitialAd.show(this);
            }

        }
    }

    /**
     * Returning false lets the SearchView carry out its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) { return false; }


    protected void capturaTelaEnvia(){
        try {

            Date now = new Date();
            // The file sits in an app-specific external directory and is named after the current
            // epoch milliseconds, for example 1234567.jpg for a time of 1234567 ms. If
            // getExternalFilesDir returns null, the NullPointerException is caught below and
            // logged.
            String caminho = getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath() + "/"+now.getTime()+".jpg";

            View view = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only long enough to copy it. createBitmap makes a
            // separate bitmap, so disabling the cache afterwards keeps the captured pixels.
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            File imageFile = new File(caminho);
            // try-with-resources closes the stream even if compress throws; quality 100 keeps
            // maximum JPEG quality.
            try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            }
            // Sharing starts only after the file has been fully written and closed.
            openScreenshot(imageFile, getApplicationContext());

        } catch (Exception error){
            error.printStackTrace();
            //Registra o Log de Erro do Aplicativo//
            LogAppDao.getInstance().regitraLogErroApp(error, getApplicationContext());
        }

    }


    private void openScreenshot(File imageFile, Context context) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read and write grants travel with the intent so the receiving app can open the
        // content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION );
        Intent chooser = Intent.createChooser(shareIntent, "Share File");
        // Every package that resolves the chooser intent is also given explicit read and write
        // permission on the URI.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(chooser);
    }


    /**
     * Runs on an AsyncTask background thread, so the network post does not block the UI thread;
     * the caller gets no result or completion signal.
     */
    protected void enviaInfomacoesDispositivo(final String token, final Context context) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                JSONObject informacoes = null;
                try {
                    informacoes = FuncoesBo.getInstance().getInformacoesDispositivo();
                    if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("HARDWARE", informacoes.keys()))
                     informacoes.getString("HARDWARE");
                     // The installed package name is sent as the distribution value.
                     String distribuicao = getApplicationContext().getApplicationInfo().packageName;

                    informacoes.put("DISTRIBUICAO", distribuicao);
                    informacoes.put("VERSAO_APP", FuncoesBo.getVersaoApp(getApplicationContext()));
                    // The email is read fresh from ConfiguracaoBo, not from the cached
                    // configuracao field.
                    informacoes.put("EMAIL",   ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext()).getEmailgeral());
                    informacoes.put("TOKEN", token);
                    FuncoesBo.getInstance().getJSONFromApiPorPost(ServidoresEnderecos.SERVIDOR_INFORMACAO_USUARIOS, informacoes);


                } catch (Exception e) {
                    // Any failure, including a null device-info object or a failed post, is
                    // printed and logged with the caller's context, then the task ends quietly.
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, context);

                }
                return null;
            }
            }.execute();
    }

    /**
     * The back arrow is enabled only when the title differs from the app name. For example,
     * passing app_name's own text leaves the home screen without an up indicator.
     */
    public ActionBar getCabecalho(ActionBar actionBar, String tituloCabecalho, Resources resources){
        if(!tituloCabecalho.equals(actionBar.getThemedContext().getString(R.string.app_name))) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.voltar);
        }
        Spannable text = new SpannableString(tituloCabecalho);
        // The span covers the whole title, from 0 to its length, so every character is white; the
        // subtitle uses the same span with the current day text.
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        actionBar.setTitle(text);
        actionBar.setBackgroundDrawable(new ColorDrawable(resources.getColor(R.color.barra_principal)));
        Spannable textSubtitulo = new SpannableString(Funcoes.diaAtual());
        textSubtitulo.setSpan(new ForegroundColorSpan(Color.WHITE),0, textSubtitulo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setSubtitle(textSubtitulo);
        // Returns the same ActionBar it was given, after changing it in place.
        return actionBar;
    }


    /**
     * Loaded once and then cached; later changes to stored settings are not seen unless
     * setConfiguracao replaces the cache.
     */
    protected Configuracao getConfiguracao() {
        if(configuracao == null){
            configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext());
        }
        return configuracao;
    }

    protected void setConfiguracao(Configuracao configuracao) {
        this.configuracao = configuracao;
    }

    /**
     * Found by id after setContentView; a null result is not cached, so the lookup is retried on
     * each call.
     */
    public AdView getAdView() {
        if(adView == null){
            adView = (AdView) findViewById(R.id.adView);
        }
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    /**
     * Built on first use and then reused for every banner load in this activity.
     */
    public AdRequest getAdRequest() {
        if(adRequest == null){
            adRequest = new AdRequest.Builder().build();
        }
        return adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
