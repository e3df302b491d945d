/*
 * Covers how the app starts. MainActivity opens BoasVindasActivity on first use and Principal3
 * once a configuration is saved. The first-use test walks the wizard in order: Próximo, country,
 * favourite championships, Próximo, then Concluir. Concluir only moves on once the privacy box is
 * ticked. The test then reloads the configuration from storage to check what the wizard saved. The
 * last test checks that the full-screen choice on Principal3 survives a reset.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import br.com.draledor.Model.Configuracao;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Telas.Main.MainActivity;
import br.com.draledor.Telas.Principal.BoasVindasActivity;
import br.com.draledor.Telas.Principal.Principal3;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Before
    public void setUp() throws Exception {
        // Only a reset here. The tests that need a saved configuration create it themselves, and
        // the first-use test depends on there being none.
        AppTeste.reinicia();
    }

    @Test
    public void primeiroUsoConfiguraEAbrePrincipal() throws Exception {
        // setup takes MainActivity through its lifecycle. The screen it starts is picked up with
        // AppTeste.proxima.
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity boasVindas = AppTeste.proxima();
        assertEquals(BoasVindasActivity.class, boasVindas.getClass());
        View raiz = boasVindas.getWindow().getDecorView();
        AppTeste.comTexto(raiz, "Próximo").performClick();
        AppTeste.espera(() -> true);

        boasVindas.findViewById(R.id.btIdioma).performClick();
        ((ListView) AppTeste.dialogo().findViewById(R.id.lvIdiomas)).performItemClick(null, 0, 0);
        // Item 0 of the country list is Brasil, so the button shows BR.
        assertEquals("BR", ((TextView) boasVindas.findViewById(R.id.btIdioma)).getText().toString());

        boasVindas.findViewById(R.id.btCampeonatosFavoritos).performClick();
        Dialog campeonatos = AppTeste.dialogo();
        RecyclerView lista = campeonatos.findViewById(R.id.lvCampeonatosFavoritos);
        // Four championships are served. None is clicked, yet all four end up saved, as the size
        // check at the end shows.
        AppTeste.espera(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 4);
        assertEquals("Brasileirão Série A", AppTeste.textos(lista).get(0));
        campeonatos.findViewById(R.id.btVoltar).performClick();

        AppTeste.comTexto(raiz, "Próximo").performClick();
        AppTeste.espera(() -> true);
        AppTeste.comTexto(raiz, "Concluir").performClick();
        // Concluir without the privacy box only shows this toast. isFinishing stays false, so the
        // wizard remains on screen.
        assertEquals("Você precisa concordar com a política de privacidade para proseguir", ShadowToast.getTextOfLatestToast());
        assertFalse(boasVindas.isFinishing());

        boasVindas.findViewById(R.id.cbPoliticaPrivacidade).performClick();
        AppTeste.comTexto(raiz, "Concluir").performClick();
        Activity principal = AppTeste.proxima();
        assertEquals(Principal3.class, principal.getClass());
        // Setting the held configuration to null lets the following load reflect what the wizard
        // stored.
        ConfiguracaoBo.getInstance().setConfig(null);
        Configuracao salva = ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication());
        // An accepted policy is stored as the string S.
        assertEquals("S", salva.getPoliticaPrivacidade());
        assertEquals("BR", salva.getISOPais());
        assertEquals(4, salva.getCampeonatos().size());
    }

    @Test
    public void inicioComConfiguracaoSalvaAbrePrincipal() throws Exception {
        AppTeste.configuracaoSalva("BR");
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity tela = AppTeste.proxima();
        assertEquals(Principal3.class, tela.getClass());
        TabLayout abas = tela.findViewById(R.id.tab_layout);
        // With BR there are three tabs, and the title follows the selected tab: Destaques for 0,
        // Campeonatos for 1.
        assertEquals(3, abas.getTabCount());
        TextView titulo = tela.findViewById(R.id.txtTitulo);
        assertEquals("Destaques", titulo.getText().toString());
        abas.getTabAt(1).select();
        assertEquals("Campeonatos", titulo.getText().toString());
    }

    @Test
    public void telaCheiaFicaSalva() throws Exception {
        AppTeste.configuracaoSalva("BR");
        // Principal3 is built directly, without MainActivity. ibHide hides the action bar, and a
        // new Principal3 after reinicia starts with it hidden, so the choice is stored.
        AppCompatActivity tela = Robolectric.buildActivity(Principal3.class).setup().get();
        tela.findViewById(R.id.ibHide).performClick();
        assertFalse(tela.getSupportActionBar().isShowing());
        AppTeste.reinicia();
        AppCompatActivity outra = Robolectric.buildActivity(Principal3.class).setup().get();
        assertFalse(outra.getSupportActionBar().isShowing());
    }
}
