/*
 * Acts as the app's process-wide helper hub: an Application subclass whose single shared instance
 * offers HTTP fetching, JSON unwrapping, dialog and toast builders, action bar styling, date and
 * number formatting, match and lineup builders, and locale switching. Most network wrappers
 * (postX, getDadosJogo) call getJSONFromAPI, getJSONFromApiComChave or getJSONFromApiPorPost, then
 * parse the returned body, and return null when the fetch yields no body. Helpers that take a
 * Context fall back to MainActivity.getContext() when given null, and getContextFuncoes caches one
 * context for the members that take none. The progress and toast fields hold only the last dialog
 * or toast built, so concurrent callers overwrite each other's reference. onCreate must run before
 * getInstance for the shared instance to be the real application object.
 */
package br.com.draledor.Regras;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.draledor.Caches.CacheCentral;
import br.com.draledor.Funcoes.Funcoes;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.Constants;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Model.Divisor;
import br.com.draledor.Model.Formacao;
import br.com.draledor.Model.ImagemCache;
import br.com.draledor.Model.Menu;
import br.com.draledor.Model.Round;
import br.com.draledor.Model.Scout;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Telas.Main.MainActivity;
import br.com.draledor.Telas.Principal.Principal3;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Application so the platform can create it per process; everything else in the class
 * works off the instance getInstance returns or off static members.
 */
public class FuncoesBo extends Application {

    /**
     * Log tag shared by every Log.i call in this class, so all download and stream-conversion
     * traces can be filtered with one tag.
     */
    private static final String TAG = "PASSOU_AQUI";

    /**
     * Holds the instance handed out by getInstance; set by onCreate, or lazily by getInstance
     * itself when onCreate has not run.
     */
    private static FuncoesBo ourInstance = null;
    /**
     * Context cached on first use by getContextFuncoes and kept for the life of the instance;
     * montaTabela and imageDownloadPadrao read it through that getter.
     */
    private Context contextFuncoes;
    /**
     * Last dialog built by either showLoadingDialog overload; each call replaces it, so it does
     * not track several open dialogs.
     */
    private ProgressDialog progress = null;
    private Funcoes funcoes = new Funcoes();
    /**
     * Last toast built by toastLong or toastShort, overwritten on every call.
     */
    private Toast toast = null;

    /**
     * Android instantiates Application subclasses through a public no-argument constructor, so
     * this must stay public and must not need arguments.
     */
    public FuncoesBo() {

    }

    /**
     * Android creates the application once per process, before any screen or service. That
     * instance has the app's context, so it is the one getInstance hands out.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;
    }

    /**
     * The application that onCreate set, or one created on the first call when none was set, and
     * shared afterwards. Because callers share one instance, the progress and toast fields hold
     * whatever dialog or toast was made last.
     */
    public static FuncoesBo getInstance() {
        if (ourInstance == null) {
            ourInstance = new FuncoesBo();
        }
        return ourInstance;
    }

    /**
     * Reads versionName from the package manager for this app's own package; if the package lookup
     * fails, it returns a fixed Portuguese message instead of throwing.
     */
    public static String getVersaoApp(Context context){
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "Não foi possível obter a versão";
        }

        return version;
    }

    /**
     * Chooses the distribution by comparing the running package name with a fixed set of package
     * names, one branch per DistribuicaoApp value; the match is exact and case-sensitive.
     */
    public DistribuicaoApp getDistribuicaoApp(Context context){
        Context contextLocal;
        if(context == null){
            contextLocal = MainActivity.getContext();
        }else{
            contextLocal = context;
        }
        // The package name comes from the application info, so every screen in the same install
        // gets the same answer whatever context is passed.
        String appName = contextLocal.getApplicationInfo().packageName;

        if(appName.equals("br.com.draledor")){
            return DistribuicaoApp.FULL;
        }else if(appName.equals("br.com.draledor.copamundo")){
            return DistribuicaoApp.COPAMUNDO;
        }else if(appName.equals("br.com.draledor.estaduais")){
            return DistribuicaoApp.ESTADUAIS;
        }else if(appName.equals("br.com.draledor.chile")){
            return DistribuicaoApp.CHILE;
        }else if(appName.equals("br.com.draledor.chaveiro")){
            return DistribuicaoApp.CHAVEIRO;
        }else if(appName.equals("br.com.draledor.argentina")){
            return DistribuicaoApp.ARGENTINA;
        }else if(appName.equals("br.com.draledor.colombia")){
            return DistribuicaoApp.COLOMBIA;
        }else if(appName.equals("br.com.draledor.peru")){
            return DistribuicaoApp.PERU;
        }else if(appName.equals("br.com.draledor.paraguai")){
            return DistribuicaoApp.PARAGUAI;
        }else if(appName.equals("br.com.draledor.russia2018")){
            return DistribuicaoApp.RUSSIA2018;
        }else if(appName.equals("br.com.draledor.espanha")){
            return DistribuicaoApp.ESPANHA;
        }else if(appName.equals("br.com.draledor.copaamerica")){
            return DistribuicaoApp.COPAAMERICA;
        } else{
            // An unrecognised package name yields null, so callers must handle a missing
            // distribution before using the result.
            return null;
        }
    }

    /**
     * Builds a flat JSON object of Build fields and default-locale country data; any
     * JSONException, or a locale lookup failure, propagates because the method declares Exception.
     */
    public static JSONObject getInformacoesDispositivo() throws Exception{
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("RADIO_VERSION", Build.getRadioVersion());
        jsonObject.put("DEVICE", Build.DEVICE);
        jsonObject.put("DISPLAY",Build.DISPLAY);
        jsonObject.put("HARDWARE",Build.HARDWARE);
        jsonObject.put("ID",Build.ID);
        jsonObject.put("MODEL",Build.MODEL);
        jsonObject.put("USER",Build.USER);
        jsonObject.put("PRODUCT",Build.PRODUCT);
        jsonObject.put("MANUFACTURER",Build.MANUFACTURER);
        jsonObject.put("HOST",Build.HOST);
        jsonObject.put("DISPLAY_COUNTRY",Locale.getDefault().getDisplayCountry());
        jsonObject.put("COUNTRY",Locale.getDefault().getCountry());
        jsonObject.put("COUNTRY_NAME",Locale.getDefault().getDisplayName());
        jsonObject.put("ISO3_COUNTRY",Locale.getDefault().getISO3Country());

        // This key contains a colon and a trailing space, so any reader of the object must use
        // that exact key to find the SDK level.
        jsonObject.put("SDK: ", android.os.Build.VERSION.SDK_INT );

        return jsonObject;
    }

    public String numCel(Context context) {
        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tMgr.getLine1Number();
    }

    /**
     * Builds but does not show the dialog; the caller must call show() and later dismiss it. With
     * a null context it uses MainActivity's context, so that context must still be alive.
     */
    public ProgressDialog showLoadingDialog(Context context){
        Context contextLocal;
        if(context == null){
            contextLocal = MainActivity.getContext();
        }else{
            contextLocal = context;
        }

        progress = new ProgressDialog(contextLocal, R.style.MyAlertDialogStyle);
        progress.setTitle(R.string.app_name);
        progress.setMessage(contextLocal.getApplicationContext().getString(R.string.carregando).toString() + "...");
        progress.setIcon(R.mipmap.logo1);
        // Not cancelable, so Back and outside taps do not close it; only code that calls dismiss
        // (or the cancel button in the other overload) ends it.
        progress.setCancelable(false);

        return progress;
    }

    /**
     * Same as the plain overload, but a null title falls back to the app name, a null message
     * leaves the body empty, and a negative button lets the user cancel.
     */
    public ProgressDialog showLoadingDialog(Context context, String titulo, String mensagem, final Activity activity){
        Context contextLocal;
        if(context == null){
            contextLocal = MainActivity.getContext();
        }else{
            contextLocal = context;
        }

        progress = new ProgressDialog(contextLocal, R.style.MyAlertDialogStyle);
        String tituloLocal = titulo != null ? titulo : contextLocal.getString(R.string.app_name);
        progress.setTitle(tituloLocal);
        if(mensagem != null){
            progress.setMessage(mensagem);
        }
        progress.setIcon(R.mipmap.logo1);
        progress.setCancelable(false);
        // The cancel button dismisses the dialog and, when an activity was given, finishes it, so
        // the user leaves a screen whose data never finished loading.
        progress.setButton(DialogInterface.BUTTON_NEGATIVE, contextLocal.getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if(activity != null){
                    activity.finish();
                }
            }
        });

        return progress;
    }

    /**
     * Builds a long toast without showing it; the caller calls show(). The result is also kept in
     * the shared toast field.
     */
    public Toast toastLong(String menssagem, Context contextSolicitante) {
        Context contextLocal;
        if(contextSolicitante == null){
            contextLocal = MainActivity.getContext();
        }else{
            contextLocal = contextSolicitante;
        }
        // makeText returns a new toast, so the first return is the path taken; the final makeText
        // call is only reached if that result were null.
        toast = Toast.makeText(contextLocal, menssagem, Toast.LENGTH_LONG);
        if(toast != null){
            return toast;
        }

        return Toast.makeText(contextLocal, menssagem, Toast.LENGTH_LONG);
    }

    /**
     * Short-duration twin of toastLong with the same context fallback and shared-field update.
     */
    public Toast toastShort(String menssagem, Context contextSolicitante) {
        Context contextLocal;
        if(contextSolicitante == null){
            contextLocal = MainActivity.getContext();
        }else{
            contextLocal = contextSolicitante;
        }
        toast = Toast.makeText(contextLocal, menssagem, Toast.LENGTH_SHORT);
        if(toast != null){
            return toast;
        }

        return Toast.makeText(contextLocal, menssagem, Toast.LENGTH_SHORT);
    }

    /**
     * Reports connectivity from the active network: true only when one exists and is connected; no
     * network or any exception yields false.
     */
    public Boolean estaConectado(Context context){
        Context contextLocal;
        if(context == null){
            contextLocal = MainActivity.getContext();
        }else{
            contextLocal = context;
        }

        try{
            ConnectivityManager cm =
                    (ConnectivityManager)contextLocal.getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null with no active network, which is why the null
            // check comes before isConnected.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            } else {
                return false;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, contextLocal);
            return false;
        }
    }

    /**
     * Sets the view to a square size for a density bucket string from getDensidade: 48 scaled by
     * the bucket, e.g. "1.5" gives 48 × 1.5 = 72 and "3" gives 144. The view must already have
     * layout params.
     */
    public static ImageView getTamanhoImageView(String densidade, ImageView imageView){
        // A string that matches no case, such as the fallback text from getDensidade, leaves the
        // view's size unchanged.
        switch (densidade) {
            case "0.75": {
                imageView.getLayoutParams().height = 36;
                imageView.getLayoutParams().width = 36;
                break;
            }
            case "1": {
                imageView.getLayoutParams().height = 48;
                imageView.getLayoutParams().width = 48;
                break;
            }
            case "1.5": {
                imageView.getLayoutParams().height = 72;
                imageView.getLayoutParams().width = 72;
                break;
            }
            case "2": {
                imageView.getLayoutParams().height = 96;
                imageView.getLayoutParams().width = 96;
                break;
            }
            case "3": {
                imageView.getLayoutParams().height = 144;
                imageView.getLayoutParams().width = 144;
                break;
            }
            case "4": {
                imageView.getLayoutParams().height = 192;
                imageView.getLayoutParams().width = 192;
                break;
            }
        }

        return imageView;
    }

    /**
     * Styles an action bar with a white title and the current day as a white subtitle on the main
     * bar colour, and returns the same bar.
     */
    public ActionBar getCabecalho(ActionBar actionBar, String titulo, Resources resources){
        // The Up arrow is enabled only on screens whose title differs from the app name, so the
        // home screen, titled with the app name, gets no back arrow.
        if(!titulo.equals(actionBar.getThemedContext().getString(R.string.app_name))){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.voltar);
        }
        Spannable spanTexto = new SpannableString(titulo);
        spanTexto.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanTexto.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spanTexto);
        actionBar.setBackgroundDrawable(new ColorDrawable(resources.getColor(R.color.barra_principal)));
        Spannable spanTextoSubTitulo = new SpannableString(Funcoes.diaAtual());
        spanTextoSubTitulo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanTextoSubTitulo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setSubtitle(spanTextoSubTitulo);

        return actionBar;
    }

    /**
     * Toolbar variant: inflates the main menu into it, colours it, titles it and uses
     * getDiaAtualComBarras (dd/MM/yyyy) as the subtitle, always with the back icon.
     */
    public void getCabecalho(Toolbar toolbar, Context context, String titulo){
        toolbar.inflateMenu(R.menu.menu_item_principal);
        toolbar.setBackgroundColor(context.getResources().getColor(R.color.barra_principal));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(context.getResources().getColor(R.color.branco));
        toolbar.setTitle(titulo);
        toolbar.setSubtitle(getDiaAtualComBarras() );
        toolbar.setNavigationIcon(R.mipmap.voltar);
    }

    /**
     * Unlike the two-argument variant, this always shows the Up arrow and uses the caller's
     * subtitle instead of the current day.
     */
    public ActionBar getCabecalho(ActionBar actionBar, String titulo, String subTitulo, Resources resources){
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.mipmap.voltar);
        Spannable spanTexto = new SpannableString(titulo);
        spanTexto.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanTexto.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spanTexto);
        actionBar.setBackgroundDrawable(new ColorDrawable(resources.getColor(R.color.barra_principal)));
        Spannable spanTextoSubTitulo = new SpannableString(subTitulo);
        spanTextoSubTitulo.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanTextoSubTitulo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setSubtitle(spanTextoSubTitulo);

        return actionBar;
    }

    /**
     * Returns the SSID the Wi-Fi service reports for the current connection, or "Sem Wifi" when it
     * reports null; the connection info is read twice.
     */
    public String sidWifi(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager.getConnectionInfo().getSSID() == null){
            return "Sem Wifi";
        }else {
            return wifiManager.getConnectionInfo().getSSID();
        }
    }

    /**
     * Builds the menu rows: a divider, favourite championships, a second divider, then the rest,
     * each group sorted by Menu's own ordering. An empty list comes back when no championships
     * exist or any step throws.
     */
    public ArrayList<Object> getItensMenu(final DistribuicaoApp distribuicaoApp, Configuracao configuracao){
        ArrayList<Object> lista = new ArrayList<>();
        ArrayList<Menu> listaFavoritos = new ArrayList<>();
        ArrayList<Menu> listaSecundarios = new ArrayList<>();

        try{

            // Championships cached on the configuration are used first; only when that list is
            // null does it load them through CampeonatoBo for the given distribution.
            ArrayList<Campeonato> listaCampeonatos = configuracao.getCampeonatos();
            if(listaCampeonatos == null){
                CampeonatoBo campeonatoBo = CampeonatoBo.getInstance();
                listaCampeonatos = campeonatoBo.getListaCampeonatos(distribuicaoApp, null, false);
            }

            // Both dividers are added only when at least one championship exists, so an empty
            // source gives an empty list rather than headers with no rows.
            if(listaCampeonatos != null && listaCampeonatos.size() > 0){
                for (Campeonato c: listaCampeonatos) {
                    // Only "S" marks a favourite and only "N" a secondary entry; any other value
                    // in getFavorito leaves the championship out of both groups.
                    if(c.getFavorito().equals("S")){
                        listaFavoritos.add(new Menu(c.getNome(), getQtdAcessos(c.getNome()), c.getIdCampeonato(), c.getNomeTemporada()));
                    }
                }
                // Sorting uses Menu's natural order, which gets the access count from
                // getQtdAcessos as one of its inputs; the access count is a String, not a number.
                Collections.sort(listaFavoritos);

                for (Campeonato c: listaCampeonatos) {
                    if(c.getFavorito().equals("N")){
                        listaSecundarios.add(new Menu(c.getNome(), getQtdAcessos(c.getNome()), c.getIdCampeonato(), c.getNomeTemporada()));
                    }
                }
                Collections.sort(listaSecundarios);

                // Divisor and Menu objects are mixed in one Object list, so the adapter reading it
                // must check each item's type.
                lista.add(new Divisor("Campeonatos favoritos"));
                lista.addAll(listaFavoritos);
                lista.add(new Divisor("Campeonatos secundários"));
                lista.addAll(listaSecundarios);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return lista;
    }

    /**
     * Returns ten fixed country entries, reusing Menu fields: the description is the localised
     * country name, nomeTemporada holds the language name, and idCampeonato holds the two-letter
     * code that changeLocale understands.
     */
    public ArrayList<Menu> getPaises(Context context){
        ArrayList<Menu> lista = new ArrayList<>();
        Menu m1 = new Menu();
        m1.setDescricao(context.getString(R.string.brasil));
        m1.setNomeTemporada(context.getString(R.string.portugues));
        m1.setIdCampeonato("BR");
        lista.add(m1);

        Menu m2 = new Menu();
        m2.setDescricao(context.getString(R.string.argentina));
        m2.setNomeTemporada(context.getString(R.string.espanhol));
        m2.setIdCampeonato("AR");
        lista.add(m2);

        Menu m3 = new Menu();
        m3.setDescricao(context.getString(R.string.chile));
        m3.setNomeTemporada(context.getString(R.string.espanhol));
        m3.setIdCampeonato("CL");
        lista.add(m3);

        Menu m4 = new Menu();
        m4.setDescricao(context.getString(R.string.colombia));
        m4.setNomeTemporada(context.getString(R.string.espanhol));
        m4.setIdCampeonato("CO");
        lista.add(m4);

        Menu m5 = new Menu();
        m5.setDescricao(context.getString(R.string.peru));
        m5.setNomeTemporada(context.getString(R.string.espanhol));
        m5.setIdCampeonato("PE");
        lista.add(m5);

        Menu m6 = new Menu();
        m6.setDescricao(context.getString(R.string.uruguai));
        m6.setNomeTemporada(context.getString(R.string.espanhol));
        m6.setIdCampeonato("UY");
        lista.add(m6);

        Menu m7 = new Menu();
        m7.setDescricao(context.getString(R.string.paraguai));
        m7.setNomeTemporada(context.getString(R.string.espanhol));
        m7.setIdCampeonato("PY");
        lista.add(m7);

        Menu m8 = new Menu();
        m8.setDescricao(context.getString(R.string.venezuela));
        m8.setNomeTemporada(context.getString(R.string.espanhol));
        m8.setIdCampeonato("VE");
        lista.add(m8);

        Menu m9 = new Menu();
        m9.setDescricao(context.getString(R.string.portugal));
        m9.setNomeTemporada(context.getString(R.string.portugues));
        m9.setIdCampeonato("PT");
        lista.add(m9);

        Menu m10 = new Menu();
        m10.setDescricao(context.getString(R.string.espanha));
        m10.setNomeTemporada(context.getString(R.string.espanhol));
        m10.setIdCampeonato("ES");
        lista.add(m10);

        return lista;
    }

    /**
     * Counts database rows in the menu table whose descricao equals the championship name and
     * returns the count as text, or "0" when the query throws.
     */
    public String getQtdAcessos(String nomeCampeonato){
        try{
            DatabaseHelper databaseHelper = DatabaseHelper.getInstace(MainActivity.getContext());
            // queryForEq matches the whole column value exactly, so names differing only in case
            // or spacing count separately.
            List<?> listaAcessos = databaseHelper.getMenuDao().queryForEq("descricao", nomeCampeonato);
            return String.valueOf(listaAcessos.size());
        }catch (SQLException e){
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Configures and initialises the shared image loader singleton with the app logo as
     * placeholder, memory and disk caching, and a fade-in; returns null after logging if setup
     * throws.
     */
    public static ImageLoader imageDownloadPadrao(){

        try{
            // The same logo is shown while loading, when the address is empty and when loading
            // fails, so users never see a blank slot; new images fade in over 1000 ms.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.logo1)
                    .showImageOnFail(R.mipmap.logo1)
                    .showImageOnLoading(R.mipmap.logo1)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .handler(new Handler())
                    .displayer(new FadeInBitmapDisplayer(1000))
                    .build();

            // 50 × 1024 × 1024 = 52,428,800 bytes, used for both the memory and the disk cache
            // limits.
            int cacheSize = 50 * 1024 * 1024;

            // The loader is built from getContextFuncoes, so this static method depends on the
            // shared instance already having a usable context.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getInstance().getContextFuncoes())
                    .defaultDisplayImageOptions(defaultOptions)
                    .memoryCacheSize(cacheSize)
                    .memoryCache(new WeakMemoryCache())
                    .diskCacheSize(cacheSize)
                    .threadPoolSize(5)
                    .build();

            ImageLoader imageLoader = ImageLoader.getInstance();

            // init configures the library-wide singleton, so the settings here apply to every
            // caller that later uses ImageLoader.getInstance().
            imageLoader.init(config);

            return imageLoader;
        }catch (Exception ex){
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, getInstance().getContextFuncoes());
        }

        return null;
    }

    /**
     * Maps the display density of MainActivity's context to a bucket string used by
     * getTamanhoImageView; e.g. 2.6 falls in [2, 3) and gives "2".
     */
    public static String getDensidade(){
        try{
            final float densidade = MainActivity.getContext().getResources().getDisplayMetrics().density;
            if(densidade > 0){
                // Densities above 0.75 but below 1 match no branch, as does any non-positive
                // value, and reach the fallback message below.
                if (densidade <= 0.75) {
                    return "0.75";
                }else if (densidade >= 1 && densidade < 1.5) {
                    return "1";
                }else if (densidade >= 1.5 && densidade < 2) {
                    return "1.5";
                }else if (densidade >= 2 && densidade < 3) {
                    return "2";
                }else if (densidade >= 3 && densidade < 4) {
                    return "3";
                }else if (densidade >= 4) {
                    return "4";
                }
            }

            // This text is not a bucket value, so getTamanhoImageView leaves views untouched when
            // it is returned.
            return "Não foi possível definir a densidade";

        }catch (RuntimeException ex){
            return "1.5";
        }
    }

    /**
     * Returns the default crest drawable from resources for every club.
     */
    public Drawable getImagemClube(String clube, Resources resources){
        return resources.getDrawable(R.mipmap.escudopadrao);
    }

    /**
     * Returns an unshown builder titled with the app name, with the logo icon, not cancelable and
     * with the message only when one is given; callers add buttons and call create/show.
     */
    public AlertDialog.Builder alerta(Context context, String mensagem){
        Context contextLocal;
        if(context != null){
            contextLocal = context;
        }else{
            contextLocal = MainActivity.getContext();
        }

        AlertDialog.Builder alerta = new AlertDialog.Builder(contextLocal, R.style.MyAlertDialogStyle);
        alerta.setTitle(contextLocal.getString(R.string.app_name).toString());
        alerta.setCancelable(false);
        alerta.setIcon(R.mipmap.logo1);
        if(mensagem != null){
            alerta.setMessage(mensagem);
        }

        return alerta;
    }

    /**
     * Fetches the live-games feed from a fixed address and returns the raw body, or null when
     * getJSONFromAPI fails.
     */
    public String postCentral() throws IOException, JSONException {
        String endereco = "http://globoesporte.globo.com/temporeal/futebol/central.json";
        Log.i(TAG,"Iniciou o download de jogos ao vivo");
        return this.getJSONFromAPI(endereco);
    }

    /**
     * Turns a body holding one or more comma-separated objects into a JSONArray; returns null when
     * the fetch fails.
     */
    public JSONArray postDestaques(String endereco) throws IOException, JSONException {
        Log.i(TAG,"Iniciou o download de destaques");

        String page = getJSONFromAPI(endereco);


        if(page != null){
            // Everything from the first '{' to the last '}' is kept and wrapped in an object, e.g.
            // a body [{"a":1},{"a":2}] becomes {"destaques":[{"a":1},{"a":2}]}} and yields two
            // elements. A body with no '{' makes substring throw.
            String dados = page.substring(page.indexOf("{"), page.lastIndexOf("}")+1);
            String texto = "{\"destaques\":[" + dados + "]}}";

            JSONObject jsonObject = new JSONObject(texto);
            JSONArray jsonArray = jsonObject.getJSONArray("destaques");
            Log.i(TAG,"Finalizou o download de destaques");
            return jsonArray;
        }

        return null;
    }

    /**
     * Expects a JSON object body with an "atletas" array and returns that array; getJSONArray
     * throws JSONException if the key is absent.
     */
    public JSONArray postMercado(String endereco) throws IOException, JSONException {
        Log.i(TAG,"Iniciou o download de mercado");

        String page = getJSONFromAPI(endereco);

        if(page != null){
            JSONObject jsonObject = new JSONObject(page);
            JSONArray jsonArray = jsonObject.getJSONArray("atletas");
            Log.i(TAG,"Finalizou o download de mercado");
            return jsonArray;
        }

        return null;
    }

    /**
     * Same cut-and-wrap as postDestaques, under the "noticias" key.
     */
    public JSONArray postNoticiaCartola(String endereco) throws IOException, JSONException{
        Log.i(TAG,"Iniciou o download de noticia cartola");

        String page = getJSONFromAPI(endereco);
        if(page != null){
            String dados = page.substring(page.indexOf("{"), page.lastIndexOf("}")+1);
            String texto = "{\"noticias\":[" + dados + "]}}";

            JSONObject jsonObject = new JSONObject(texto);
            JSONArray jsonArray = jsonObject.getJSONArray("noticias");
            Log.i(TAG,"Finalizou o download de noticia cartola");
            return jsonArray;
        }

        return null;
    }

    /**
     * Fetches scored players from a fixed address and returns the whole parsed object, or null
     * when the fetch fails.
     */
    public JSONObject postPontuadosCartola() throws IOException, JSONException {
        Log.i(TAG,"Iniciou o download de pontuações cartola");
        String endereco = "https://api.cartolafc.globo.com/atletas/pontuados";

        String page = getJSONFromAPI(endereco);
        if(page != null){
            JSONObject jsonObject = new JSONObject(page);
            Log.i(TAG,"Finalizou o download de pontuações cartola");
            return jsonObject;
        }

        return null;
    }

    /**
     * Returns the "atletas" array only when the body's top-level object has that key; otherwise,
     * or when the fetch fails, returns null rather than throwing.
     */
    public JSONArray postEstalacaoCartola(String endereco) throws IOException, JSONException {
        Log.i(TAG,"Iniciou o download de escalação cartola");

        String page = getJSONFromAPI(endereco);
        if(page != null){
            JSONObject jsonObject = new JSONObject(page);

            // A fresh key iterator is passed because verificaSeTemChaveJsonObject consumes the
            // iterator it scans.
            if(getInstance().verificaSeTemChaveJsonObject("atletas", jsonObject.keys())){
                JSONArray jsonArray = jsonObject.getJSONArray("atletas");
                Log.i(TAG,"Finalizou o download de escalação cartola");
                return jsonArray;
            }
        }

        return null;
    }

    /**
     * Same wrapping as postDestaques under the "clubles" key; a body that is exactly "[]" is
     * skipped because it holds no object to cut out.
     */
    public JSONArray postClube(String endereco) throws IOException, JSONException {
        Log.i(TAG,"Iniciou o download de clube do carto");

        String page = getJSONFromAPI(endereco);

        // Only the exact text "[]" counts as empty; "[ ]" or other empty forms would reach the
        // substring step.
        if(page != null && !page.equals("[]")){

            String dados = page.substring(page.indexOf("{"), page.lastIndexOf("}")+1);
            String texto = "{\"clubles\":[" + dados + "]}}";

            JSONObject jsonObject = new JSONObject(texto);
            JSONArray jsonArray = jsonObject.getJSONArray("clubles");
            Log.i(TAG,"Finalizou o download de clube do cartola");
            return jsonArray;
        }

        return null;
    }

    /**
     * Authenticated overload: fetches with the token header and returns the parsed object, or null
     * for a failed fetch or a body of exactly "[]".
     */
    public JSONObject postClube(String endereco, String chave) throws IOException, JSONException {
        Log.i(TAG,"Iniciou o download de clube do cartola com chave");

        String page = getJSONFromApiComChave(endereco, chave);

        if(page != null && !page.equals("[]")){
            JSONObject jsonObject = new JSONObject(page);
            Log.i(TAG,"Finalizou o download de clube do cartola com chave");
            return jsonObject;
        }

        return null;
    }

    /**
     * Posts the JSON body through getJSONFromApiPorPost and parses the reply; network and parse
     * errors propagate to the caller.
     */
    public JSONObject postClubePorLogin(String endereco, JSONObject corpo) throws Exception{
        Log.i(TAG,"Iniciou o download de clube do cartola por login");

        String page = getJSONFromApiPorPost(endereco, corpo);

        if(page != null){
            JSONObject jsonObject = new JSONObject(page);
            Log.i(TAG,"Finalizou o download de clube do cartola por login");
            return jsonObject;
        }else{
            return null;
        }
    }

    /**
     * Parses the status body as an object; a failed fetch or a body of exactly "[]" gives null.
     */
    public JSONObject postStatus(String endereco) throws IOException, JSONException {
        Log.i(TAG,"Iniciou o download de status cartola");

        String page = getJSONFromAPI(endereco);

        if(page != null && !page.equals("[]")){
            JSONObject jsonObject = new JSONObject(page);
            Log.i(TAG,"Finalizou o download de status cartola");
            return jsonObject;
        }else{
            return null;
        }
    }

    /**
     * Authenticated fetch that expects an object holding a "ligas" array and returns that array.
     */
    public JSONArray postLigas(String endereco, String chave) throws IOException, JSONException {
        Log.i(TAG,"Iniciou o download de ligas cartola");
        String page = getJSONFromApiComChave(endereco, chave);

        if(page != null){
            JSONObject jsonObject = new JSONObject(page);
            JSONArray jsonArray = jsonObject.getJSONArray("ligas");
            Log.i(TAG,"Finalizou o download de ligas cartola");
            return jsonArray;
        }

        return null;
    }

    /**
     * Returns the "partidas" array from the parsed body, or null when the fetch fails.
     */
    public JSONArray postPartidas(String endereco) throws IOException, JSONException{
        Log.i(TAG,"Iniciou o download de partidas cartola");
        String page = getJSONFromAPI(endereco);

        if(page != null){
            JSONObject jsonObject = new JSONObject(page);
            JSONArray jsonArray = jsonObject.getJSONArray("partidas");
            Log.i(TAG,"Finalizou o download de partidas cartola");
            return jsonArray;
        }

        return null;
    }

    /**
     * Returns the authenticated body unparsed, leaving JSON handling to the caller.
     */
    public String postClubesLiga(String endereco, String chave) throws IOException, JSONException{
        Log.i(TAG,"Iniciou o download de clube ligas cartola");
        String page = getJSONFromApiComChave(endereco, chave);

        if(page != null){
            Log.i(TAG,"Finalizou o download de clube ligas cartola");
            return page;
        }

        return null;
    }

    /**
     * Authenticated fetch that returns the "times" array from the reply object.
     */
    public JSONArray post12ClubesLiga(String endereco, String chave) throws IOException, JSONException{
        Log.i(TAG,"Iniciou o download de clube ligas cartola");
        String page = getJSONFromApiComChave(endereco, chave);

        if(page != null){
            JSONObject jsonObject = new JSONObject(page);
            JSONArray jsonArray = jsonObject.getJSONArray("times");
            Log.i(TAG,"Finalizou o download de clube ligas cartola");
            return jsonArray;
        }

        return null;
    }

    /**
     * Returns the whole parsed standings object, or null when the fetch fails.
     */
    public JSONObject postClassificacao(String endereco) throws IOException, JSONException {
        Log.i(TAG,"Iniciou o download de classificação");
        String page = getJSONFromAPI(endereco);

        if(page != null){
            JSONObject jsonObject = new JSONObject(page);
            Log.i(TAG,"Finalizou o download de classificação");
            return jsonObject;
        }

        return null;
    }

    /**
     * Parses the match-data body as one object; the declared RuntimeException covers failures such
     * as the JSON constructor rejecting the body.
     */
    public JSONObject getDadosJogo(String endereco) throws IOException, JSONException, RuntimeException {
        Log.i(TAG,"Iniciou o download de dados jogo");
        String page = getJSONFromAPI(endereco);
        if(page != null){
            Log.i(TAG,"Finalizou o donwload de dados jogo");
            return new JSONObject(page);
        }

        return null;
    }

    /**
     * Wraps the news objects under "noticiasEquipe" like postDestaques, but returns the wrapping
     * object instead of extracting the array.
     */
    public JSONObject postNoticiaTag(String endereco) throws IOException, JSONException, RuntimeException {
        Log.i(TAG, "Iniciou o download de noticias");

        String page = getJSONFromAPI(endereco);

        if (page != null && !page.equals("[]")) {
            String dados = page.substring(page.indexOf("{"), page.lastIndexOf("}") + 1);
            String texto = "{\"noticiasEquipe\":[" + dados + "]}}";
            JSONObject jsonObject = new JSONObject(texto);

            Log.i(TAG, "Finalizou o download de noticias");
            return jsonObject;
        }

        return null;
    }

    /**
     * Same cut-and-wrap under "transacoes"; a failed fetch returns null, while a body without
     * braces makes substring throw.
     */
    public JSONArray postTransacoes(String endereco) throws JSONException{
        String page = getJSONFromAPI(endereco);

        if(page != null){
            String dados = page.substring(page.indexOf("{"), page.lastIndexOf("}")+1);
            String texto = "{\"transacoes\":[" + dados + "]}}";
            JSONObject jsonObject = new JSONObject(texto);
            JSONArray jsonArray = jsonObject.getJSONArray("transacoes");
            return jsonArray;
        }

        return null;
    }

    /**
     * Opens the system share chooser with the app name as subject and the app's store listing link
     * built from its package name.
     */
    public void compartilhar(Context context){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+context.getPackageName()+"&hl=pt_BR");
        context.startActivity(Intent.createChooser(sendIntent, "Compartilhar"));
    }

    /**
     * Shares an invitation for the pool; when a control hash is given it is embedded in the text
     * so the recipient can join that pool.
     */
    public void compartilharBolao(Context context, String hashControle){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));

        // The two texts differ only in the hash line: with a hash the message asks to use it to
        // join, without one it just invites to download.
        if(hashControle != null){
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Faça o download do aplicativo " + context.getString(R.string.app_name) + " e \nutilize esse Hash Controle para participar do bolão\n" + "Hash Controle: " + hashControle + "\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }else{
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Faça o download do aplicativo " + context.getString(R.string.app_name) + " e divirta-se com o Bolão\n" + "https://play.google.com/store/apps/details?id="+context.getPackageName());
        }

        context.startActivity(Intent.createChooser(sendIntent, "Compartilhar"));
    }

    /**
     * Opens the app's page in a market app through a market: URI; if no activity can handle it,
     * the exception is logged and nothing else happens.
     */
    public void ratingApp(Context context){
        Intent goToMarket = null;

        goToMarket = new Intent(Intent.ACTION_VIEW);
        try {
            goToMarket.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(goToMarket);
        }
        catch(Exception e){
            Log.e("main", e.getMessage());
        }
    }

    /**
     * Sends the body as JSON with POST and returns the reply as one line-joined string, or "" on
     * any failure, so callers cannot tell an empty reply from an error.
     */
    public String postBolao(String endereco, String corpo){
        try{
            URL url = new URL(endereco);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-type", "application/json");
            connection.setDoOutput(true);

            // println writes the body followed by a line separator; the stream is not explicitly
            // flushed before the reply is read.
            PrintStream printStream = new PrintStream(connection.getOutputStream());
            printStream.println(corpo);
            connection.connect();

            InputStream inputStream = connection.getInputStream();
            String page = converterInputStreamToString(inputStream);


            return page;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the drawable for an image address, from CacheCentral when cached, otherwise
     * downloaded and cached. The address needs at least 20 characters, since the cache key is cut
     * from it.
     */
    public Drawable getImagem(String endereco) throws Exception{
        Drawable drawable = null;

        // The cache key is the last 20 characters of the address
        Drawable imagemCache = CacheCentral.getInstance().getImagemCache(endereco.substring(endereco.length() - 20));
        if(imagemCache == null){

            URL url = null;
            // Addresses without "http" get "http:" prepended, which suits scheme-relative forms
            // starting with "//"; "https:" is rewritten to "http:".
            if(!endereco.contains("http")){
                url = new URL("http:"+endereco);
            }else{
                if(endereco.contains("https:")){
                    url = new URL(endereco.replace("https:","http:"));
                }
            }

            if(url == null){
                url = new URL(endereco);
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                // The status is checked on this connection, but the bytes are read through
                // getObjeto, which opens the URL's content separately.
                if(connection != null && connection.getResponseCode() == 200) {
                    InputStream objetoImagem = (InputStream) getObjeto(url);

                    // The default density marker is passed so the decoded bitmap is treated as
                    // default density rather than scaled for the screen.
                    final TypedValue tv = new TypedValue();
                    tv.density = TypedValue.DENSITY_DEFAULT;

                    try {
                        drawable = Drawable.createFromResourceStream(null, tv, objetoImagem, "icon");
                    } finally {
                        if(objetoImagem != null){
                            objetoImagem.close();
                        }
                    }
                    // Stored under the same last-20-character key used for the lookup, so two
                    // addresses ending in the same 20 characters share one cache entry.
                    CacheCentral.getInstance().adicionaImagemCache(new ImagemCache(endereco.substring(endereco.length() - 20), drawable));
                }else{
                    // A non-200 response returns null and caches nothing, so the next call tries
                    // the download again.
                    return null;
                }
            } finally {
                if(connection != null){
                    connection.disconnect();
                }
            }
        }else{
            drawable = imagemCache;
        }

        return drawable;
    }

    /**
     * URL.getContent returns the content handler's object; getImagem casts it to InputStream,
     * which suits image responses.
     */
    private Object getObjeto(URL l_url) throws IOException {
        Object objeto = l_url.getContent();

        return objeto;
    }

    /**
     * GETs the address and returns the body with line breaks removed, or null for a malformed
     * address, any non-200 status, a null stream or any exception or out-of-memory error.
     */
    public static String getJSONFromAPI(String endereco) {
        Log.i(TAG,"Inicio do GET: " +endereco);
        HttpURLConnection connection = null;
        try {
            URL url = new URL(endereco);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "okhttp/4.9.0");
            connection.addRequestProperty("Proxy-Connection", "Keep-Alive");
            connection.addRequestProperty("charset", "UTF-8");
            connection.setUseCaches(true);
            connection.connect();


            int responseCode = connection.getResponseCode();
            // Any status other than 200, including redirects and 204, counts as failure and yields
            // null.
            if(responseCode != 200){
                Log.i(TAG,"a resposta não foi 200 " + responseCode + " para url " + endereco);
                connection.disconnect();
                return  null;
            }else{
                InputStream is = null;
                if(connection.getInputStream() != null){
                    is = connection.getInputStream();
                }else{
                    Log.i(TAG,"Conexão.getInputStream é null");
                }
                if(is == null){
                    Log.i(TAG,"is é null");
                    connection.disconnect();
                    return null;
                }
                // Reading goes through converterInputStreamToString, so newlines in the body are
                // dropped, e.g. "a\nb" arrives as "ab".
                String conteudo = converterInputStreamToString(is);

                connection.disconnect();

                Log.i(TAG,"Fim do GET");
                return conteudo;
            }
        }catch (MalformedURLException ex){
            Log.i(TAG,"MalformedURLException " + ex);
            if(connection != null){
                connection.disconnect();
            }
            return null;
        }catch (SocketTimeoutException ex){
            Log.i(TAG,"SocketTimeoutException " + ex);
            connection.disconnect();
            return null;
        }catch (UnknownHostException ex){
            Log.i(TAG,"UnknownHostException " + ex);
            connection.disconnect();
            return null;
        }catch (IOException ex){
            Log.i(TAG,"IOException " + ex);
            connection.disconnect();
            return null;
        }catch (NetworkOnMainThreadException ex){
            Log.i(TAG,"NetworkOnMainThreadException " + ex);
            connection.disconnect();
            return null;
        }catch (Exception ex){
            Log.i(TAG,"RuntimeException " + ex);
            connection.disconnect();
            return null;
        }catch (OutOfMemoryError ex){
            Log.i(TAG,"OutOfMemoryError " + ex);
            connection.disconnect();
            return null;
        }
    }

    /**
     * Formats a Unix time in seconds as dd/MM/yyyy HH:mm in the default locale and time zone.
     */
    public String montaDataConformeLocalPadrao(String c_Date){
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        // Appending "000" turns seconds into milliseconds, e.g. "123" becomes 123000; the input
        // must be whole seconds with no sign or fraction, or parseLong throws.
        String c_DateTemp = c_Date + "000";
        Date date = new Date(Long.parseLong(c_DateTemp));
        // The zone is looked up by the default zone's own ID, so output follows the device zone.
        formato.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));

        return formato.format(date);
    }

    /**
     * Returns the weekday of a seconds timestamp as Calendar.DAY_OF_WEEK, 1 for Sunday to 7 for
     * Saturday, the range getDiaSemana maps.
     */
    public int defineDiaSemanaConformeLocalPadrao(String c_Date){
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        String c_DateTemp = c_Date + "000";
        Date date = new Date(Long.parseLong(c_DateTemp));
        formato.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));

        // Formatting sets the formatter's calendar to the given date
        formato.format(date);
        Calendar c = formato.getCalendar();

        // The calendar now holds the formatted date in the default zone, so the weekday reflects
        // local time rather than UTC.
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Builds a Tabela from one event JSON object: ids, local date and weekday, status, team names
     * and ids, scores when the match has started, round, and table position and points from the
     * standings. Returns null after logging if any required key is missing.
     */
    public Tabela montaTabela(JSONObject itens, ArrayList<Classificacao> classificacaos){
        try{
            Tabela tabela = new Tabela();
            tabela.setId(itens.getInt("id"));
            tabela.setCustomId(itens.getString("customId"));
            // startTimestamp is in seconds; the same value feeds the formatted date, the Date, the
            // millisecond string and the weekday.
            tabela.setData(FuncoesBo.getInstance().montaDataConformeLocalPadrao(itens.getString("startTimestamp")));
            tabela.setDataPartida(stringLongToDate(itens.getString("startTimestamp")));
            tabela.setC_Date(itens.getString("startTimestamp") + "000");
            tabela.setDiaSemana(FuncoesBo.getInstance().defineDiaSemanaConformeLocalPadrao(itens.getString("startTimestamp")));
            // Status text comes from statusDescription when present, otherwise from
            // status.description; one of them must exist or getString throws.
            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("statusDescription", itens.keys())){
                tabela.setTempoJogo(itens.getString("statusDescription"));
            }else {
                tabela.setTempoJogo(itens.getJSONObject("status").getString("description"));
            }
            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("name", itens.keys())){
                tabela.setDescricao(itens.getString("name"));
            }
            tabela.setVisitante(itens.getJSONObject("awayTeam").getString("name"));
            tabela.setIdVisitante(itens.getJSONObject("awayTeam").getInt("id"));
            tabela.setMandante(itens.getJSONObject("homeTeam").getString("name"));
            tabela.setIdMandante(itens.getJSONObject("homeTeam").getInt("id"));
            tabela.setN_HomeTeamID(String.valueOf(itens.getJSONObject("homeTeam").getInt("id")));
            tabela.setN_AwayTeamID(String.valueOf(itens.getJSONObject("awayTeam").getInt("id")));
            tabela.setStatus(itens.getJSONObject("status").getString("type"));

            // Home score is filled only when the JSON text contains "display" anywhere, the Tabela
            // status text is not the localised "not started" label, and homeScore has a display
            // key; penalties are read only inside that case.
            if(itens.toString().contains("display") && !tabela.getStatus(getContextFuncoes()).equals(getContextFuncoes().getString(R.string.nao_foi_iniciada)) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("display", itens.getJSONObject("homeScore").keys())){
                tabela.setPlacarMandante(itens.getJSONObject("homeScore").getString("display"));
                if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("penalties", itens.getJSONObject("homeScore").keys())){
                    tabela.setPlacarPenaltisMandante(itens.getJSONObject("homeScore").getString("penalties"));
                }
            }
            // Aggregate scores use the same started-match test but check for an aggregated key
            // instead of display.
            if(itens.toString().contains("display") && !tabela.getStatus(getContextFuncoes()).equals(getContextFuncoes().getString(R.string.nao_foi_iniciada)) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("aggregated", itens.getJSONObject("homeScore").keys())){
                tabela.setPlacarAgregadoMandante(itens.getJSONObject("homeScore").getString("aggregated"));
            }

            if(itens.toString().contains("display") && !tabela.getStatus(getContextFuncoes()).equals(getContextFuncoes().getString(R.string.nao_foi_iniciada)) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("display", itens.getJSONObject("awayScore").keys())){
                tabela.setPlacarVisitante(itens.getJSONObject("awayScore").getString("display"));
                if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("penalties", itens.getJSONObject("awayScore").keys())){
                    tabela.setPenaltEquipeVisitante(itens.getJSONObject("awayScore").getString("penalties"));
                }
            }

            if(itens.toString().contains("display") && !tabela.getStatus(getContextFuncoes()).equals(getContextFuncoes().getString(R.string.nao_foi_iniciada)) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("aggregated", itens.getJSONObject("awayScore").keys())){
                tabela.setPlacarAgregadoVisitante(itens.getJSONObject("awayScore").getString("aggregated"));
            }

            // The round label prefers roundInfo.name and falls back to roundInfo.round; without
            // roundInfo the round stays unset.
            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("roundInfo", itens.keys())){
                if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("name", itens.getJSONObject("roundInfo").keys())){
                    tabela.setRodada(itens.getJSONObject("roundInfo").getString("name"));
                }else{
                    tabela.setRodada(itens.getJSONObject("roundInfo").getString("round"));
                }
            }

            // Each standings row is compared with both team ids as strings, so a team absent from
            // the standings keeps its default position and points.
            if(classificacaos != null){
                for (Classificacao c: classificacaos) {
                    if(c.getN_TeamID().equals(String.valueOf(tabela.getIdMandante()))){
                        tabela.setPosicaoMandante(c.getPosicao());
                        tabela.setPontosMandante(c.getPontosGanhos());
                    }

                    if(c.getN_TeamID().equals(String.valueOf(tabela.getIdVisitante()))){
                        tabela.setPosicaoVisitante(c.getPosicao());
                        tabela.setPontosVisitante(c.getPontosGanhos());
                    }
                }
            }

            return tabela;

        }catch (Exception e){
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getContextFuncoes());
        }

        return null;
    }

    /**
     * Sends the JSON body as UTF-8 and returns the reply with line breaks kept; network errors,
     * including non-2xx replies surfacing when the input stream is read, propagate to the caller.
     */
    public String getJSONFromApiPorPost(String endereco, JSONObject corpo) throws Exception {

        String jsonData = corpo.toString();

        URL url = new URL(endereco);
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        // Requesting output makes HttpURLConnection send POST, since the method is never set
        // explicitly; the connect timeout is 15 seconds.
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setConnectTimeout(15000);
        conn.setRequestProperty("Content-Type","application/json;charset=UTF-8");
        conn.setRequestProperty("Accept","application/json");

        DataOutputStream printout = new DataOutputStream(conn.getOutputStream());
        printout.write(jsonData.getBytes(StandardCharsets.UTF_8));
        printout.flush ();
        printout.close ();
        conn.connect();

        // inputStreamToString is used here, so the reply keeps its newlines and is decoded as
        // UTF-8.
        String page = inputStreamToString(conn.getInputStream());

        return page;
    }

    /**
     * POSTs the lineup JSON with the token in a header and returns the reply, or null on URL,
     * timeout, host or I/O errors.
     */
    public String salvarEscalacao(JSONObject content, String token){
        HttpURLConnection connection = null;

        try {
            String jsonData = content.toString();

            // The save address is fixed; only the body and token vary between calls.
            URL url = new URL("https://api.cartolafc.globo.com/auth/time/salvar");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(15000);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");
            // The token is sent as the X-GLB-Token header, the same header getJSONFromApiComChave
            // uses.
            connection.setRequestProperty("X-GLB-Token", token);
            connection.setRequestProperty("Content-Length", Integer.toString(jsonData.length()));
            connection.connect();

            DataOutputStream printout = new DataOutputStream(connection.getOutputStream());
            printout.write(jsonData.getBytes(StandardCharsets.UTF_8));
            printout.flush();
            printout.close();
            connection.connect();

            String page = inputStreamToString(connection.getInputStream());

            return page;
        }catch (MalformedURLException ex){
            Log.i(TAG,"MalformedURLException " +ex);
            connection.disconnect();
            return null;
        }catch (SocketTimeoutException ex){
            Log.i(TAG,"SocketTimeoutException " +ex);
            connection.disconnect();
            return null;
        }catch (UnknownHostException ex){
            Log.i(TAG,"UnknownHostException " +ex);
            connection.disconnect();
            return null;
        }catch (IOException ex){
            Log.i(TAG,"IOException " +ex);
            connection.disconnect();
            return null;
        }
    }

    /**
     * GET with the token header and 15-second connect and read timeouts; returns the line-joined
     * body on 200, null on any other status, a null stream or any exception.
     */
    public String getJSONFromApiComChave(String endereco, String chave){
        try{
            URL url = new URL(endereco);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // The caller's key is sent as the X-GLB-Token header.
            connection.setRequestProperty("X-GLB-Token", chave);
            connection.setUseCaches(false);
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);

            connection.connect();

            int responseCode = connection.getResponseCode();
            // Only status 200 yields a body; any other code disconnects and returns null.
            if(responseCode == 200) {
                InputStream is = connection.getInputStream();
                if(is != null){
                    String page = converterInputStreamToString(is);

                    connection.disconnect();
                    return page;
                }else{
                    connection.disconnect();
                    return null;
                }
            }else{
                connection.disconnect();
                return null;
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Copies the whole stream into a string as UTF-8 in 1024-char chunks, keeping line breaks, and
     * closes the stream even when reading fails; a null stream gives "".
     */
    public String inputStreamToString(InputStream is) throws IOException {
        if (is != null) {
            StringWriter writer = new StringWriter();

            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is,  StandardCharsets.UTF_8));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            return writer.toString();
        } else {
            return "";
        }
    }

    /**
     * Reads line by line with the platform default charset and appends lines without separators,
     * so "x\ny" becomes "xy"; the reader is closed only after a successful read.
     */
    private static String converterInputStreamToString(InputStream inputStream) throws Exception {
        Log.i(TAG,"Inicio da conversão inpurtStriam para String");
        StringBuffer buffer = new StringBuffer();

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        String linha;
        // readLine strips each line terminator, which is where the newlines are lost.
        while( (linha = bufferedReader.readLine()) != null){
            buffer.append(linha);
        }

        bufferedReader.close();
        Log.i(TAG,"Fim da conversão inpurtStriam para String");
        return buffer.toString();
    }

    /**
     * Makes a lowercase slug: spaces and commas become hyphens, then NFD splits accented letters
     * and non-ASCII marks are removed, e.g. "São Paulo, SP" gives "sao-paulo--sp".
     */
    public String removerAcentos(String impropria) {

        // Lowercasing and hyphen replacement happen before normalising, so the comma plus space in
        // the example yields two hyphens.
        String arrumada = Normalizer.normalize(impropria.toLowerCase().replace(" ", "-").replace(",", "-"), Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("[^\\p{ASCII}]");
        arrumada = pattern.matcher(arrumada).replaceAll("");

        return arrumada;
    }

    /**
     * Like removerAcentos but deletes spaces and leaves commas, e.g. "São Paulo" gives "saopaulo".
     */
    public String removerAcentosTiraEspacos(String impropria) {

        String arrumada = Normalizer.normalize(impropria.toLowerCase().replace(" ", ""), Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("[^\\p{ASCII}]");
        arrumada = pattern.matcher(arrumada).replaceAll("");

        return arrumada;
    }

    /**
     * Current date as ddMMyyyy with no separators, in the default zone.
     */
    public String diaAtualGravar() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
        Date date = Calendar.getInstance().getTime();
        String dataFinal = dateFormat.format(date);

        return dataFinal;
    }

    /**
     * Current date as dd/MM/yyyy, the format used for the toolbar subtitle.
     */
    public String getDiaAtualComBarras(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = Calendar.getInstance().getTime();
        return dateFormat.format(date);
    }

    /**
     * Date ten days before now as dd/MM/yyyy.
     */
    public String getDezDiasAnterioresComBarras(){
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        String data = null;
        GregorianCalendar hoje = new GregorianCalendar();
        // Calendar.add carries across month and year ends, so subtracting ten days early in a
        // month lands in the previous month.
        hoje.add(java.util.Calendar.DAY_OF_MONTH, -10);
        data = formato.format(hoje.getTime());

        return data;
    }

    /**
     * Current date on one line and the localised weekday name on the next.
     */
    public String DiaAtualComBarrasDiaSemana(Context context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = Calendar.getInstance().getTime();
        String dataFinal = dateFormat.format(date);
        int diaSemana = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        dataFinal = dataFinal + "\n" + getDiaSemana(diaSemana, context);

        return dataFinal;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values 1 (Sunday) to 7 (Saturday) to localised names; any other
     * number gives "".
     */
    public String getDiaSemana(int dia, Context context){
        String diaSemana = "";
        switch (dia){
            case 1:
                diaSemana = context.getString(R.string.domingo).toString();
                break;
            case 2:
                diaSemana = context.getString(R.string.segunda).toString();
                break;
            case 3:
                diaSemana = context.getString(R.string.terca).toString();
                break;
            case 4:
                diaSemana = context.getString(R.string.quarta).toString();
                break;
            case 5:
                diaSemana = context.getString(R.string.quinta).toString();
                break;
            case 6:
                diaSemana = context.getString(R.string.sexta).toString();
                break;
            case 7:
                diaSemana = context.getString(R.string.sabado).toString();
                break;
        }

        return diaSemana;
    }

    /**
     * Current date as yyyy-MM-dd.
     */
    public String diaAtualComTracos(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        String dataFinal = dateFormat.format(date);

        return dataFinal;
    }

    /**
     * "hh" is the 12-hour clock with no AM/PM marker, so morning and evening times look the same.
     */
    public String horaAtual() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm");
        Date date = Calendar.getInstance().getTime();
        String horaFinal = dateFormat.format(date);

        return horaFinal;
    }

    /**
     * Converts a day-month-year date with "/" or "-" separators into yyyyMMdd, e.g. DD/MM/YYYY
     * becomes YYYYMMDD; the cleaned text must have at least eight characters or substring throws.
     */
    public String DataGravar(String data) {
        String dataFinal = data.replaceAll("[/-]", "");

        dataFinal = dataFinal.trim();

        String dia =  dataFinal.substring(0, 2);
        String mes = dataFinal.substring(2, 4);

        // Year digits come from positions 4 to 8 and are placed before month and day, so the
        // result sorts in date order as text.
        String dataRetorno = dataFinal.substring(4, 8) + mes + dia;

        return dataRetorno;
    }

    /**
     * Converts a dot-separated DD.MM.YYYY date into DD/MM/YYYY by removing dots and reinserting
     * slashes.
     */
    public String dataSS(String data) {
        String dataFinal = data.replaceAll("[.]", "");

        dataFinal = dataFinal.trim();

        String dia =  dataFinal.substring(0, 2);
        String mes = dataFinal.substring(2, 4);
        String ano = dataFinal.substring(4, 8);

        String dataRetorno = dia + "/" + mes + "/" + ano;

        return dataRetorno;
    }

    /**
     * Groups thousands and keeps at most two decimals in the default locale, e.g. 1234.567 gives
     * "1,234.57" with English symbols and "1.234,57" with Brazilian ones.
     */
    public String formataDoubleNumerico(Double number) {
        return new DecimalFormat("#,###.##").format(number);
    }

    public String formataBigDecimal(BigDecimal number) {
        return new DecimalFormat("#,###.##").format(number);
    }

    /**
     * Parses the text as a double and formats it like formataDoubleNumerico; null gives "0" and
     * non-numeric text throws NumberFormatException.
     */
    public static String formataStringNumerico(String numero) {
        if(numero != null){
            Double temp = Double.parseDouble(numero);

            return new DecimalFormat("#,###.##").format(temp);
        }else{
            return "0";
        }
    }

    /**
     * Pattern "#,#00.00" forces at least two integer digits and exactly two decimals, e.g. "5"
     * gives "05.00" and "1234.5" gives "1,234.50" with English symbols.
     */
    public String formataStringNumericoFixoDuasCasas(String numero) {
        if(numero != null){
            Double temp = Double.parseDouble(numero);

            return new DecimalFormat("#,#00.00").format(temp);
        }else{
            return "0";
        }
    }

    /**
     * Pattern "###" drops the fraction by rounding half-even, e.g. "12.5" gives "12" and "13.5"
     * gives "14".
     */
    public String formataStringNumericoSemVirgura(String numero) {
        if(numero != null){
            Double temp = Double.parseDouble(numero);

            return new DecimalFormat("###").format(temp);
        }else{
            return "0";
        }
    }

    /**
     * Treats time as a JSON object keyed by club id and returns that club's "nome"; a missing id
     * or name throws JSONException.
     */
    public String getClubePorId(String id, String time) throws JSONException {
        JSONObject jsonObject = new JSONObject(time);
        JSONObject obClube = jsonObject.getJSONObject(id);

        return obClube.getString("nome");
    }

    /**
     * Extracts the 11-character video id from short or long video links with a case-insensitive
     * pattern; when nothing matches, it assumes the text ends with the id and returns its last 11
     * characters.
     */
    public String getIdVideoYoutube(String codigo){
        String padrao = "https?://(?:[0-9A-Z-]+\\.)?(?:youtu\\.be/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|</a>))[?=&+%\\w]*";
        Matcher m = Pattern.compile(padrao,Pattern.CASE_INSENSITIVE).matcher(codigo);

        if(m.find()){
            try{
                return m.group(1);
            }catch (Exception ex){
                return "Erro";
            }

        }

        // Text shorter than 11 characters makes this substring throw, since only a match is
        // checked first.
        return codigo.substring(codigo.length()-11);
    }

    /**
     * Looks the id up in an embedded table of six positions keyed "1" to "6" and returns the name;
     * null or the text "null" gives "", and an id outside the table throws JSONException.
     */
    public String getPosicaoPorId(String id) throws  JSONException {
        if(id != null && !id.equals("null")){
            String texto = "{\"posicoes\": {\n" +
                    "    \"1\": {\n" +
                    "      \"id\": 1,\n" +
                    "      \"nome\": \"Goleiro\",\n" +
                    "      \"abreviacao\": \"gol\"\n" +
                    "    },\n" +
                    "    \"2\": {\n" +
                    "      \"id\": 2,\n" +
                    "      \"nome\": \"Lateral\",\n" +
                    "      \"abreviacao\": \"lat\"\n" +
                    "    },\n" +
                    "    \"3\": {\n" +
                    "      \"id\": 3,\n" +
                    "      \"nome\": \"Zagueiro\",\n" +
                    "      \"abreviacao\": \"zag\"\n" +
                    "    },\n" +
                    "    \"4\": {\n" +
                    "      \"id\": 4,\n" +
                    "      \"nome\": \"Meia\",\n" +
                    "      \"abreviacao\": \"mei\"\n" +
                    "    },\n" +
                    "    \"5\": {\n" +
                    "      \"id\": 5,\n" +
                    "      \"nome\": \"Atacante\",\n" +
                    "      \"abreviacao\": \"ata\"\n" +
                    "    },\n" +
                    "    \"6\": {\n" +
                    "      \"id\": 6,\n" +
                    "      \"nome\": \"Técnico\",\n" +
                    "      \"abreviacao\": \"tec\"\n" +
                    "    }\n" +
                    "  }}";
            JSONObject jsonObject = new JSONObject(texto);
            JSONObject jsonArray = jsonObject.getJSONObject("posicoes");
            // getJSONObject throws when the id key is absent, which is how an unknown position id
            // fails.
            JSONObject obPosicao = jsonArray.getJSONObject(id);

            return obPosicao.getString("nome");
        }else{
            return "";
        }
    }

    /**
     * Maps known player status codes to Portuguese labels; any other id returns "Status não
     * definido".
     */
    public String getStatusPorId(String id) {
        switch (id) {
            case "2":
                return "Dúvida";
            case "3":
                return "Suspenso";
            case "5":
                return "Contundido";
            case "6":
                return "Nulo";
            case "7":
                return "Provável";
            default:
                return "Status não definido";
        }
    }

    /**
     * Maps a scoring code to a label with its point value; codes are case-sensitive and an unknown
     * code gives "".
     */
    public String getNomeAcao(String sigla) {
        if (sigla.equals("FC")) {
            return "Faltas cometida -0.5";
        } else if (sigla.equals("CV")) {
            return "Cartão vermelho -5.00";
        } else if (sigla.equals("FF")) {
            return "Finalização para fora +0.8";
        } else if (sigla.equals("RB")) {
            return "Roubadas de bola +1.5";
        } else if (sigla.equals("FD")) {
            return "Finalização defendida +1.20";
        } else if (sigla.equals("PE")) {
            return "Passes errados -0.3";
        } else if (sigla.equals("A")) {
            return "Assistência +5.00";
        } else if (sigla.equals("G")) {
            return "Gol +8.00";
        } else if (sigla.equals("FS")) {
            return "Faltas sofridas +0.5";
        } else if (sigla.equals("I")) {
            return "Impedimento -0.5";
        } else if (sigla.equals("DD")) {
            return "Defesas difíceis +3.00";
        } else if (sigla.equals("GS")) {
            return "Gols sofridos -2.00";
        } else if (sigla.equals("CA")) {
            return "Cartão amarelo -2.00";
        } else if (sigla.equals("SG")) {
            return "Jogo sem sofrer gols +5.00";
        } else if (sigla.equals("PP")) {
            return "Penalti perdido -4.0";
        } else if (sigla.equals("FT")) {
            return "Finalização na trave +3.0";
        } else if (sigla.equals("DP")) {
            return "Defesa de pênalti +7.00";
        } else if (sigla.equals("GC")) {
            return "Gol contra -5.00";
        } else if (sigla.equals("PI")) {
            return "Passes incompleto -0.01";
        } else if (sigla.equals("DS")) {
            return "Desarmes +1.00";
        }

        return "";
    }

    /**
     * Sums player scores exactly with BigDecimal from their string form, e.g. "1.5" and "2.25"
     * give 3.75; a null or empty list gives zero.
     */
    public BigDecimal getPontuacaoTotalEscalacao(ArrayList<Atleta> listaAtleta) {
        if (listaAtleta != null && listaAtleta.size() > 0) {
            BigDecimal pontuacaoTotal = BigDecimal.ZERO;
            for (Atleta a : listaAtleta) {
                // new BigDecimal(String) throws NumberFormatException on a null or non-numeric
                // score, which stops the whole sum.
                pontuacaoTotal = pontuacaoTotal.add(new BigDecimal(a.getPontuacao()));
            }
            return pontuacaoTotal;
        }

        return BigDecimal.ZERO;
    }

    /**
     * Adds each player's numeric price parsed as a double; the list must not be null and every
     * price must parse, and an empty list gives 0.0.
     */
    public Double getValorTotalEscalacao(ArrayList<Atleta> listaAtleta) {
        Double valorTotal = 0.0;

        for (Atleta a : listaAtleta) {
            valorTotal += Double.parseDouble(a.getPrecoNumerico());
        }

        return valorTotal;
    }

    /**
     * Returns the player with the lowest parsed score, or null for a null or empty list.
     */
    public Atleta menorPontuador(ArrayList<Atleta> lista) {
        if(lista != null && lista.size() > 0) {
            Atleta aMenorPontuador = lista.get(0);

            for (Atleta a : lista) {
                // The comparison is strict, so with tied scores the earliest player in the list is
                // kept.
                if (Double.parseDouble(a.getPontuacao()) < Double.parseDouble(aMenorPontuador.getPontuacao())) {
                    aMenorPontuador = a;
                }
            }

            return aMenorPontuador;
        }

        return null;
    }

    /**
     * Returns the player with the highest parsed score; ties keep the earliest, and a null or
     * empty list gives null.
     */
    public Atleta maiorPontuador(ArrayList<Atleta> lista) {
        if(lista != null && lista.size() > 0){
            Atleta aMaiorPontuador = lista.get(0);

            for (Atleta a : lista) {
                if (Double.parseDouble(a.getPontuacao()) > Double.parseDouble(aMaiorPontuador.getPontuacao())) {
                    aMaiorPontuador = a;
                }
            }

            return aMaiorPontuador;
        }

        return null;
    }

    /**
     * Scans the iterator until a key equals chave; it consumes the iterator, so each check needs a
     * fresh keys() call.
     */
    public Boolean verificaSeTemChaveJsonObject(String chave, Iterator<String> keys){

        Boolean existeChave = false;

        // The loop stops at the first match, leaving later keys unread in the iterator.
        while( keys.hasNext() ){
            Object obj = keys.next();
            if(obj.toString().equals(chave)){
                existeChave = true;
                break;
            }
        }

        return existeChave;
    }

    /**
     * Performs the same consuming key scan as verificaSeTemChaveJsonObject.
     */
    public Boolean verificaSeTemChaveJsonObject2(String chave, Iterator<String> keys, JSONObject jsonObject){

        Boolean existeChave = false;

        while( keys.hasNext() ){
            Object obj = keys.next();
            if(obj.toString().equals(chave)){
                existeChave = true;
                break;
            }
        }

        return existeChave;
    }

    /**
     * Returns the seven formations as id and label pairs; both forms are accepted by
     * montarEscalacaoConformeEsquema.
     */
    public ArrayList<Formacao> getFormacao(){
        ArrayList<Formacao> lista = new ArrayList<>();

        lista.add(new Formacao("1", "3 - 4 - 3"));
        lista.add(new Formacao("2", "3 - 5 - 2"));
        lista.add(new Formacao("3", "4 - 3 - 3"));
        lista.add(new Formacao("4", "4 - 4 - 2"));
        lista.add(new Formacao("5", "4 - 5 - 1"));
        lista.add(new Formacao("6" ,"5 - 3 - 2"));
        lista.add(new Formacao("7", "5 - 4 - 1"));

        return lista;
    }

    /**
     * Turns each key of the scout object into a Scout with the label from getNomeAcao and the
     * value as text; order follows the JSON object's key iteration.
     */
    public ArrayList<Scout> getScouts(JSONObject jsonObject) throws JSONException{
        ArrayList<Scout> lista = new ArrayList<>();
        Scout scout = new Scout();
        Iterator<?> keys = jsonObject.keys();

        while(keys.hasNext() ) {
            String key = keys.next().toString();

            scout = new Scout();
            scout.setAcao(getInstance().getNomeAcao(key));
            scout.setQtd(jsonObject.getString(key));

            lista.add(scout);
        }

        return lista;
    }

    /**
     * Builds twelve empty slots for the formation, given as label or id: one goalkeeper, ten
     * outfield players with laterals and centre-backs together forming the first number, and one
     * coach. An unknown formation gives an empty list.
     */
    public ArrayList<Atleta> montarEscalacaoConformeEsquema(String esquema){
        ArrayList<Atleta> lista = new ArrayList<>();
        // Example "4 - 3 - 3" or "3": one goalkeeper, two laterals and two centre-backs for the
        // four, three midfielders, three forwards and one coach, 12 slots in all.
        if(esquema.equals("3 - 4 - 3") || esquema.equals("1")){
            lista.add(new Atleta("Goleiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Técnico", "Não definido"));

        }

        if(esquema.equals("3 - 5 - 2") || esquema.equals("2")){
            lista.add(new Atleta("Goleiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Técnico", "Não definido"));

        }

        if(esquema.equals("4 - 3 - 3") || esquema.equals("3")){
            lista.add(new Atleta("Goleiro", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Técnico", "Não definido"));

        }

        if(esquema.equals("4 - 4 - 2") || esquema.equals("4")){
            lista.add(new Atleta("Goleiro", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Técnico", "Não definido"));

        }

        if(esquema.equals("4 - 5 - 1") || esquema.equals("5")){
            lista.add(new Atleta("Goleiro", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Técnico", "Não definido"));

        }

        if(esquema.equals("5 - 3 - 2") || esquema.equals("6")){
            lista.add(new Atleta("Goleiro", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Técnico", "Não definido"));

        }

        if(esquema.equals("5 - 4 - 1") || esquema.equals("7")){
            lista.add(new Atleta("Goleiro", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Lateral", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Zagueiro", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Meia", "Não definido"));
            lista.add(new Atleta("Atacante", "Não definido"));
            lista.add(new Atleta("Técnico", "Não definido"));

        }

        return lista;
    }

    /**
     * Shows the "could not get data" alert with OK, which restarts at the main screen, and Back;
     * the activity must be non-null for the buttons to work.
     */
    public void erro(Context context, final Activity activity){
        try {
            AlertDialog.Builder alerta = getInstance().alerta(context, null);
            alerta.setMessage(R.string.nao_foi_possivel_obter_os_dados_tente_novamente);
            // OK finishes the current activity, then starts Principal3 from it, so the failed
            // screen is not left on the back stack.
            alerta.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                    activity.startActivity(new Intent(activity, Principal3.class));
                }
            });

            // The negative button hands control to the activity's normal back behaviour instead of
            // forcing a screen.
            alerta.setNegativeButton(R.string.voltar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.onBackPressed();
                }
            });

            AlertDialog alert = alerta.create();

            if(alert != null) {
                alert.show();
            }
        }catch (Exception en){
            en.printStackTrace();
        }
    }

    /**
     * Checks permissions by 1-based index into Constants.PERMISSIONS, e.g. [1, 3] checks entries 0
     * and 2; returns true only when all are granted, otherwise requests the missing ones and
     * returns false.
     */
    public boolean checkPermissions(Activity activity, int[] permissions) {
        List<String> remainingPermissions = new ArrayList<>();
        for (int permission : permissions) {
            // Index 0 or one past the array length throws ArrayIndexOutOfBoundsException, since
            // each value has 1 subtracted.
            if (ContextCompat.checkSelfPermission(activity, Constants.PERMISSIONS[permission - 1])
                    != PackageManager.PERMISSION_GRANTED) {
                remainingPermissions.add(Constants.PERMISSIONS[permission - 1]);
            }
        }
        // The request uses code 0, so the activity's permission result callback receives code 0
        // and must re-check.
        if (!remainingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    remainingPermissions.toArray(
                            new String[remainingPermissions.size()]),
                    0);
            return false;
        }
        return true;
    }

    /**
     * Switches the app locale for the two-letter codes that getPaises produces and updates the
     * given resources; a code not listed keeps the current configuration locale.
     */
    public void changeLocale(Resources resources, String idCampeonato){
        final Configuration configuration = new Configuration(resources.getConfiguration());

        // A null idCampeonato makes the string switch throw NullPointerException before anything
        // changes.
        switch (idCampeonato){
            case "BR":
                configuration.locale = new Locale("pt", "BR");
                break;
            case "PT":
                configuration.locale = new Locale("pt", "PT");
                break;
            case "ES":
                configuration.locale = new Locale("es", "ES");
                break;
            case "UY":
                configuration.locale = new Locale("es", "UY");
                break;
            case "AR":
                configuration.locale = new Locale("es", "AR");
                break;
            case "CL":
                configuration.locale = new Locale("es", "CL");
                break;
            case "PE":
                configuration.locale = new Locale("es", "PE");
                break;
            case "PY":
                configuration.locale = new Locale("es", "PY");
                break;
            case "VE":
                configuration.locale = new Locale("es", "VE");
                break;
            case "CO":
                configuration.locale = new Locale("es", "CO");
                break;
        }

        // Also changing the JVM default locale makes the formatters here that use
        // Locale.getDefault(), and the default-locale DecimalFormat, follow the chosen country.
        Locale.setDefault(configuration.locale);

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        resources.getDisplayMetrics();
    }

    /**
     * Finds r by matching round, prefix and name, and returns the entry before it, or the same
     * entry when it is first; r itself if no match; null if either argument is null.
     */
    public Round retornaRodadaAnterior(ArrayList<Round> listaRodada, Round r){
        if(listaRodada != null && r != null){
            for(int i = 0; i < listaRodada.size(); i ++){
                // All three fields must be equal; a null field on a list entry would throw
                // NullPointerException from equals.
                if(listaRodada.get(i).getRound().equals(r.getRound()) && listaRodada.get(i).getPrefix().equals(r.getPrefix()) && listaRodada.get(i).getName().equals(r.getName())){
                    if(i == 0){
                        return listaRodada.get(i);
                    }else {
                        i--;
                        return listaRodada.get(i);
                    }
                }
            }

            // When no entry matches, the caller's round is returned unchanged, so navigation stays
            // put.
            return r;
        }

        return null;
    }

    /**
     * Mirror of retornaRodadaAnterior: returns the entry after the match, or the match itself when
     * it is last.
     */
    public Round retornaProximaRodada(ArrayList<Round> listaRodada, Round r){
        if(listaRodada != null && r != null){
            for(int i = 0; i < listaRodada.size(); i ++){
                if(listaRodada.get(i).getRound().equals(r.getRound()) && listaRodada.get(i).getPrefix().equals(r.getPrefix()) && listaRodada.get(i).getName().equals(r.getName())){
                    if(i == (listaRodada.size()-1)){
                        return listaRodada.get(i);
                    }else {
                        i++;
                        return listaRodada.get(i);
                    }
                }
            }

            return r;
        }

        return null;
    }

    /**
     * Pretty-prints JSON text by adding newlines and tab indentation around braces, brackets and
     * commas; null gives "".
     */
    public static String formatString(String text){

        StringBuilder json = new StringBuilder();

        if(text!=null) {

            int i = 0;

            String indentString = "";

            for (i = 0; i < text.length(); i++) {

                char letter = text.charAt(i);

                switch (letter) {
                    case '{':

                        // An opener starts on a new line unless it is the first character, then
                        // indentation grows by one tab for its contents.
                        json.append(((i==0)?"":"\n") + indentString + letter + "\n");
                        indentString = indentString + "\t";
                        json.append(indentString);
                        break;

                    case '}':

                        // Closers drop one tab before printing, so they line up with their opener,
                        // e.g. {"a":1} becomes "{", "\t\"a\":1", "}" on three lines.
                        indentString = indentString.replaceFirst("\t", "");
                        json.append("\n" + indentString + letter);
                        break;
                    // Commas end the line and the next item starts at the current indentation.
                    case ',':
                        json.append(letter + "\n" + indentString);

                        break;

                    case '[':
                        json.append(((i==0)?"":"\n") + indentString + letter + "\n");
                        indentString = indentString + "\t";
                        json.append(indentString);
                        break;

                    case ']':

                        indentString = indentString.replaceFirst("\t", "");
                        json.append("\n" + indentString + letter);
                        break;

                    default:
                        json.append(letter);
                        break;
                }
            }
        }
        return json.toString();
    }

    /**
     * Counts days from menor to maior, negative when menor is later, by summing whole month
     * lengths between their months and adding the day-of-month difference.
     */
    public static int dataDiff(Date menor, Date maior)
    {
        GregorianCalendar g1 = new GregorianCalendar();
        GregorianCalendar g2 = new GregorianCalendar();
        GregorianCalendar g3 = new GregorianCalendar();
        GregorianCalendar g4 = new GregorianCalendar();
        int contaDias = 0, contaDias2 = 0;
        int sinal = 1;
        g1.setTime(menor);
        g2.setTime(maior);

        // The earlier date goes in g3 and the later in g4, with sinal recording the direction so
        // the month sum can be negated.
        if (menor.compareTo(maior) < 0) {
            g4.setTime(maior);
            g3.setTime(menor);
            sinal = 1;
        } else {
            g4.setTime(menor);
            g3.setTime(maior);
            sinal = -1;
        }
        // Each pass adds the length of g3's month and moves g3 one month on, until it reaches g4's
        // year and month.
        while(g3.get(g3.YEAR) < g4.get(g3.YEAR) || g3.get(g3.MONTH) < g4.get(g3.MONTH))
        {
            contaDias2 += g3.getActualMaximum(g3.DAY_OF_MONTH);
            g3.add(GregorianCalendar.MONTH, 1);
        }
        // Example: from day 30 of a 31-day month to day 2 two months later, after a 28-day month,
        // the sum is 31 + 28 = 59, then 2 − 30 gives 31 days.
        contaDias = (contaDias2 * sinal);
        // The day difference is always maior's day minus menor's, which also works when sinal is
        // −1: the reversed case gives −59 + 28 = −31.
        contaDias += (g2.get(g2.DATE) - g1.get(g1.DATE));
        return contaDias;

    }

    /**
     * Opens an email composer addressed to the given recipients with the subject filled in;
     * nothing happens when no app handles mailto.
     */
    public void enviaEmail(String[] destinatario, String assunto, PackageManager packageManager, Context context){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, destinatario);
        intent.putExtra(Intent.EXTRA_SUBJECT, assunto);

        // resolveActivity returns null when no app can handle the intent, so checking it avoids
        // starting an activity that does not exist.
        if(intent.resolveActivity(packageManager) != null){
            context.startActivity(intent);
        }
    }

    /**
     * Turns a seconds timestamp string into a Date by appending "000" for milliseconds; the input
     * must be plain integer digits.
     */
    public static Date stringLongToDate(String data){
        String c_DateTemp = data + "000";
        Date date = new Date(Long.parseLong(c_DateTemp));

        return date;
    }

    /**
     * Formats a date as dd/MM/yyyy in the default locale and zone.
     */
    public static String formataDate(Date data){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        return simpleDateFormat.format(data);
    }

    /**
     * Looks up a view id resource by name in this package; getIdentifier returns 0 when no such id
     * exists.
     */
    public static int buscarIdPorString(Context c, String nomeId) {
        return c.getResources().getIdentifier(nomeId, "id", c.getPackageName());
    }

    /**
     * Pattern "yyy" still prints the full year because only two-letter years are shortened, giving
     * day/month/year with hours, minutes and seconds.
     */
    public static String dataFormatadaComHoraMinutoSegundo(Date data){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyy HH:mm:ss", Locale.getDefault());

        return simpleDateFormat.format(data);
    }

    /**
     * Packs a match into the bundle read by the play-by-play screen; only a Tabela fills it, any
     * other object gives an empty bundle.
     */
    public final Bundle carregarBudlePrincipalLanceLance(Object partida, Boolean isShowActionBar){
        Bundle informacoes = new Bundle();

        // The id is stored as a long while team ids are ints, so the reading screen must use the
        // matching getters.
        if (partida instanceof Tabela) {
            Tabela partidaTabela = (Tabela) partida;

            informacoes.putLong("idJogo", partidaTabela.getId());
            informacoes.putString("idCampeonato", String.valueOf(partidaTabela.getIdCampeonato()));
            informacoes.putInt("idMandante", partidaTabela.getIdMandante());
            informacoes.putInt("idVisitante", partidaTabela.getIdVisitante());
            informacoes.putString("nomeMandante", partidaTabela.getMandante());
            informacoes.putString("nomeVisitante", partidaTabela.getVisitante());
            informacoes.putString("placarMandante", partidaTabela.getPlacarMandante());
            informacoes.putString("placarVisitante", partidaTabela.getPlacarVisitante());
            informacoes.putString("placarPenaltiMandante", partidaTabela.getPlacarPenaltisMandante());
            informacoes.putString("placarPenaltiVisitante", partidaTabela.getPenaltEquipeVisitante());
            informacoes.putBoolean("isShowActionBar", isShowActionBar);
            informacoes.putString("customId", partidaTabela.getCustomId());
        }

        return informacoes;
    }

    /**
     * Returns the cached context, filling it on first use from MainActivity or, failing that, from
     * this application's context.
     */
    private Context getContextFuncoes(){
        if(contextFuncoes == null){
            // Once set, the value is reused even if MainActivity later has a different context, so
            // the first context found stays for this instance.
            contextFuncoes = MainActivity.getContext() != null ? MainActivity.getContext() : getApplicationContext();
        }

        return contextFuncoes;
    }
}
