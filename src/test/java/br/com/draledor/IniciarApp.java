package br.com.draledor;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import br.com.draledor.Telas.Main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): launches the launcher activity as Android would, follows every screen
 * it opens, prints each screen's visible texts and saves its picture under target/telas/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    @Test
    public void inicia() throws Exception {
        AppTeste.reinicia();
        Activity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int n = 1; tela != null; n++) {
            Intent proxima = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            tela = proxima == null ? null : AppTeste.abre(proxima);
            if (tela != null) {
                AppTeste.espera(() -> true);
                String nome = String.format("%02d-%s", n, tela.getClass().getSimpleName());
                System.out.println("== " + nome + ": " + AppTeste.textos(tela.getWindow().getDecorView()));
                AppTeste.salvaTela(tela, nome);
            }
        }
    }
}
