package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import br.com.draledor.Telas.Main.MainActivity;
import br.com.draledor.Telas.Principal.BoasVindasActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InicioTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
    }

    @Test
    public void primeiroUsoAbreBoasVindas() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity tela = AppTeste.proxima();
        assertEquals(BoasVindasActivity.class, tela.getClass());
        System.out.println(AppTeste.textos(tela.getWindow().getDecorView()));
        AppTeste.salvaTela(tela, "boasvindas");
    }
}
