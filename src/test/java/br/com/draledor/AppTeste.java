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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Regras.ConfiguracaoBo;

/** What the tests and the start share: a fresh app state, waiting for work, and reading screens. */
public final class AppTeste {

    private AppTeste() {
    }

    /**
     * Robolectric gives each test a new data folder; the app's singletons still hold the last one.
     * Android creates the manifest's FirebaseInitProvider when the process starts; Robolectric does not.
     */
    public static void reinicia() throws Exception {
        Servidores.inicia();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "br.com.draledor.firebaseinitprovider");
        Field instancia = DatabaseHelper.class.getDeclaredField("instance");
        instancia.setAccessible(true);
        instancia.set(null, null);
        ConfiguracaoBo.getInstance().setConfig(null);
    }

    /** A setup finished as the welcome flow saves it: policy accepted, country iso, one favourite championship. */
    public static void configuracaoSalva(String iso) throws Exception {
        Context contexto = RuntimeEnvironment.getApplication();
        Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(contexto);
        Campeonato campeonato = new Campeonato();
        campeonato.setIdCampeonato("325");
        campeonato.setIdTemporada("36166");
        campeonato.setNome("Brasileirão Série A");
        campeonato.setNomeTemporada("Brasileirão 2026");
        campeonato.setFavorito("S");
        configuracao.setCampeonatos(new ArrayList<>(List.of(campeonato)));
        configuracao.setISOPais(iso);
        configuracao.setMostraTelaBoasVindas("N");
        configuracao.setPoliticaPrivacidade("S");
        configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao, contexto));
        DatabaseHelper.getInstace(contexto).getConfiguracaoDao().update(configuracao);
        ConfiguracaoBo.getInstance().setConfig(null);
    }

    /** Runs the main looper until cond holds: AsyncTasks and OkHttp calls work on their own threads. */
    public static void espera(BooleanSupplier cond) throws InterruptedException {
        long fim = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("esperou 20 s", System.currentTimeMillis() < fim);
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the app asked Android to start last, as Android would. */
    public static Activity proxima() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nenhuma tela aberta", intent != null);
        return abre(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity abre(Intent intent) {
        try {
            Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(classe, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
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
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
