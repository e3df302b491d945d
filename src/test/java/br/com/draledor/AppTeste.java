package br.com.draledor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

/** What the tests and the start share: a fresh app state, waiting for work, and reading screens. */
public final class AppTeste {

    private AppTeste() {
    }

    /**
     * Robolectric gives each test a new data folder; the app's singletons still hold the last one.
     * Android creates the manifest's FirebaseInitProvider when the process starts; Robolectric does not.
     * The application's onCreate runs again, as at a process start, so the app's singleton is this test's application.
     */
    public static void reinicia() throws Exception {
        Servidores.inicia();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "br.com.draledor.firebaseinitprovider");
        zera(DatabaseHelper.class, "instance");
        zera(FuncoesBo.class, "ourInstance");
        RuntimeEnvironment.getApplication().onCreate();
        zera(MainActivity.class, "mContext");
        tela = null;
        ConfiguracaoBo.getInstance().setConfig(null);
    }

    /** A setup finished as the welcome flow saves it: policy accepted, country iso, its championships as served. */
    public static void configuracaoSalva(String iso) throws Exception {
        Context contexto = RuntimeEnvironment.getApplication();
        Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(contexto);
        configuracao.setISOPais(iso);
        configuracao.setCampeonatos(CampeonatoBo.getInstance().getListaCampeonatos(DistribuicaoApp.FULL, contexto, true));
        configuracao.setMostraTelaBoasVindas("N");
        configuracao.setPoliticaPrivacidade("S");
        configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao, contexto));
        DatabaseHelper.getInstace(contexto).getConfiguracaoDao().update(configuracao);
        ConfiguracaoBo.getInstance().setConfig(null);
    }

    private static void zera(Class<?> classe, String campo) throws Exception {
        Field f = classe.getDeclaredField(campo);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Waits, without running the main thread, until the AsyncTasks queued so far have done their
     * background part (they run one after another): for code that changes a list off the main thread.
     */
    public static void esperaSegundoPlano() throws InterruptedException {
        CountDownLatch feito = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(feito::countDown);
        assertTrue(feito.await(20, TimeUnit.SECONDS));
    }

    /** The app's start: the launcher activity, then the screen it opens. */
    public static Activity inicia() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return proxima();
    }

    /** Runs the main looper until cond holds: AsyncTasks and OkHttp calls work on their own threads. */
    public static void espera(BooleanSupplier cond) throws InterruptedException {
        espera(cond, () -> "");
    }

    /** As espera, saying what was seen when the wait ends without cond. */
    public static void espera(BooleanSupplier cond, Supplier<Object> visto) throws InterruptedException {
        long fim = System.currentTimeMillis() + 20000;
        while (true) {
            // The app's clock moves on with the real one, as on a device: animations and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            quadro();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("esperou 20 s; " + visto.get(), System.currentTimeMillis() < fim);
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the app asked Android to start last, as Android would. */
    public static Activity proxima() {
        return abre(proximaIntent());
    }

    public static Intent proximaIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nenhuma tela aberta", intent != null);
        return intent;
    }

    /** The screen in front, which espera draws as a display would, frame by frame. */
    private static Activity tela;

    private static void quadro() {
        if (tela != null && !tela.isFinishing()) {
            View raiz = tela.getWindow().getDecorView();
            if (raiz.getWidth() > 0) {
                raiz.draw(new Canvas(Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity abre(Intent intent) {
        try {
            Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            tela = Robolectric.buildActivity(classe, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return tela;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen, in drawing order. */
    public static List<String> textos(View raiz) {
        List<String> textos = new ArrayList<>();
        junta(raiz, textos);
        return textos;
    }

    private static void junta(View view, List<String> textos) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            textos.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                junta(((ViewGroup) view).getChildAt(i), textos);
            }
        }
    }

    /** Finds the visible view that shows texto (a button, a box, a row). */
    public static View comTexto(View raiz, String texto) {
        if (raiz.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (raiz instanceof TextView && texto.equals(((TextView) raiz).getText().toString())) {
            return raiz;
        }
        if (raiz instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) {
                View achada = comTexto(((ViewGroup) raiz).getChildAt(i), texto);
                if (achada != null) {
                    return achada;
                }
            }
        }
        return null;
    }

    /** The dialog on screen now. */
    public static Dialog dialogo() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    public static void salvaTela(Activity activity, String nome) throws Exception {
        View raiz = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, raiz.getWidth()), Math.max(1, raiz.getHeight()), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bitmap));
        File arquivo = new File("target/telas/" + nome + ".png");
        arquivo.getParentFile().mkdirs();
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
    }
}
