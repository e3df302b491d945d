package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Telas.Main.MainActivity;
import br.com.draledor.Telas.Principal.BoasVindasActivity;
import br.com.draledor.Telas.Principal.Principal3;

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

    @Test
    public void inicioComConfiguracaoSalvaAbrePrincipal() throws Exception {
        AppTeste.configuracaoSalva("BR");
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity tela = AppTeste.proxima();
        assertEquals(Principal3.class, tela.getClass());
        TabLayout abas = tela.findViewById(R.id.tab_layout);
        assertEquals(3, abas.getTabCount());
        TextView titulo = tela.findViewById(R.id.txtTitulo);
        assertEquals("Destaques", titulo.getText().toString());
        abas.getTabAt(1).select();
        assertEquals("Campeonatos", titulo.getText().toString());
        Thread.sleep(3000);
        AppTeste.espera(() -> true);
        System.out.println(AppTeste.textos(tela.getWindow().getDecorView()));
        AppTeste.salvaTela(tela, "principal3");
    }

    @Test
    public void telaCheiaFicaSalva() throws Exception {
        AppTeste.configuracaoSalva("BR");
        AppCompatActivity tela = Robolectric.buildActivity(Principal3.class).setup().get();
        tela.findViewById(R.id.ibHide).performClick();
        assertFalse(tela.getSupportActionBar().isShowing());
        AppTeste.reinicia();
        AppCompatActivity outra = Robolectric.buildActivity(Principal3.class).setup().get();
        assertFalse(outra.getSupportActionBar().isShowing());
    }
}
