/*
 * Drives the Configurações screen with Robolectric and checks that its changes outlast a restart.
 * Each test starts from a reset with country BR already saved, reaches the screen through abre,
 * and then works its buttons, dialogs and fields. Tests that restart first leave the screen with
 * onBackPressed. Their later checks read only the stored Configuracao or what a fresh start shows,
 * never the screen that was open.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import br.com.draledor.Model.Configuracao;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Telas.Floating.Configuracoes;
import br.com.draledor.Telas.Principal.BoasVindasActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracoesTest {

    /**
     * Runs before every test, so each one starts from a reset state with a BR configuration in
     * place, and the welcome wizard is skipped.
     */
    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
    }

    /** From the start: the Campeonatos tab's floating menu, then Configurações. */
    private static Activity abre() throws Exception {
        Activity principal = AppTeste.inicia();
        ((TabLayout) principal.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab index 1 is Campeonatos. Its floating button may not exist right after the tab is
        // selected, so the click waits until findViewById finds it.
        AppTeste.espera(() -> principal.findViewById(R.id.ftConfiguracoes) != null);
        principal.findViewById(R.id.ftConfiguracoes).performClick();
        Activity tela = AppTeste.proxima();
        // Fails at once if the click opened a different screen, instead of letting later
        // findViewById calls return null.
        assertEquals(Configuracoes.class, tela.getClass());
        return tela;
    }

    /**
     * Resets and starts again, returning the first activity shown. Callers use it to see what
     * survives a reset.
     */
    private static Activity reinicia() throws Exception {
        AppTeste.reinicia();
        return AppTeste.inicia();
    }

    @Test
    public void trocaOPaisESalva() throws Exception {
        Activity tela = abre();
        tela.findViewById(R.id.btIdioma).performClick();
        ListView paises = AppTeste.dialogo().findViewById(R.id.lvIdiomas);
        AppTeste.espera(() -> paises.getChildCount() > 2);
        // The country dialog holds 10 entries, and row 1 is Argentina. Picking it puts the code AR
        // on the button.
        assertEquals(10, paises.getCount());
        assertTrue(AppTeste.textos(paises.getChildAt(1)).contains("Argentina"));
        paises.performItemClick(paises.getChildAt(1), 1, 0);
        assertEquals("AR", ((TextView) tela.findViewById(R.id.btIdioma)).getText().toString());
        tela.onBackPressed();

        Activity principal = reinicia();
        // With AR the main screen has 2 tabs. InicioTest sees 3 with BR, so the tab count depends
        // on the saved country.
        assertEquals(2, ((TabLayout) principal.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("AR", ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication()).getISOPais());
    }

    @Test
    public void campeonatosFavoritosSalvos() throws Exception {
        Activity tela = abre();
        tela.findViewById(R.id.btCampeonatosFavoritos).performClick();
        RecyclerView lista = AppTeste.dialogo().findViewById(R.id.lvCampeonatosFavoritos);
        // The dialog lists four championships. Row 2 is Premier League, and clicking its box flips
        // it to favourite.
        AppTeste.espera(() -> lista.getChildCount() == 4);
        CheckBox premier = lista.getChildAt(2).findViewById(R.id.cbItemCampeonatoFavorito);
        assertEquals("Premier League", AppTeste.textos(lista.getChildAt(2)).get(0));
        premier.performClick();
        AppTeste.dialogo().findViewById(R.id.btVoltar).performClick();
        tela.onBackPressed();

        Activity principal = reinicia();
        ((TabLayout) principal.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView menu = principal.findViewById(R.id.rvMenuCampeonatos);
        AppTeste.espera(() -> menu.getChildCount() == 6);
        // The flattened menu texts pair each championship with its season under two headers. With
        // defaults, the secondary heading sits at index 5, after 1 header plus 2 favourites × 2
        // texts. Making Premier League a favourite adds 2 texts in front of it, which moves it to
        // 7.
        assertEquals("Campeonatos secundários", AppTeste.textos(menu).get(7));
    }

    @Test
    public void avisosEmailEBoasVindasSalvos() throws Exception {
        Activity tela = abre();
        ((CheckBox) tela.findViewById(R.id.cbNotificaGolsJogosAoVivo)).setChecked(true);
        ((CheckBox) tela.findViewById(R.id.cbNotificaGolsAvisoSonoro)).setChecked(true);
        ((EditText) tela.findViewById(R.id.edEmailGeral)).setText("torcedor@mail.example");
        ((CheckBox) tela.findViewById(R.id.cbMostraTelaBoasVinda)).setChecked(true);
        tela.onBackPressed();

        // Ticking cbMostraTelaBoasVinda makes the next start open the welcome screen even though a
        // configuration is saved.
        assertEquals(BoasVindasActivity.class, reinicia().getClass());
        Configuracao salva = ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication());
        // Checked boxes are stored as the string S, not as booleans.
        assertEquals("S", salva.getNotificaGolsJogosAoVivo());
        assertEquals("S", salva.getNotificaGolsComAvisoSonoro());
        assertEquals("torcedor@mail.example", salva.getEmailgeral());
    }

    @Test
    public void politicaDePrivacidade() throws Exception {
        Activity tela = abre();
        tela.findViewById(R.id.btPoliticaPrivacidade).performClick();
        // The texts of the whole dialog window are joined into one string, so the phrase can sit
        // in any of its views.
        assertTrue(AppTeste.textos(AppTeste.dialogo().getWindow().getDecorView()).toString().contains("guarda no aparelho"));
    }

    @Test
    public void removeMeusDados() throws Exception {
        Activity tela = abre();
        tela.findViewById(R.id.btRemoverConta).performClick();
        AppTeste.dialogo().findViewById(R.id.btSim).performClick();
        // With no e-mail stored there is nothing to remove, and only this toast appears.
        assertEquals("Você não tem registros para deletar", ShadowToast.getTextOfLatestToast());

        // Records the log length so that the final check looks only at entries written after this
        // point.
        int inicio = Servidores.log().length();
        ((EditText) tela.findViewById(R.id.edEmailGeral)).setText("torcedor@mail.example");
        tela.onBackPressed();
        // Leaving and reopening the screen means the second removal runs with the typed e-mail in
        // the stored configuration.
        Activity outra = abre();
        outra.findViewById(R.id.btRemoverConta).performClick();
        AppTeste.dialogo().findViewById(R.id.btSim).performClick();
        AppTeste.espera(() -> "Todos os seus dados foram removidos com sucesso".equals(ShadowToast.getTextOfLatestToast()));
        // A successful removal leaves the stored e-mail as an empty string rather than null.
        assertEquals("", ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication()).getEmailgeral());
        assertTrue(Servidores.log().substring(inicio).contains("removidos os dados de torcedor@mail.example"));
    }

    @Test
    public void compartilhaEAvaliaOApp() throws Exception {
        Activity principal = AppTeste.inicia();
        // The options menu may not be ready just after start, so the condition checks both the
        // menu and the share item before the click.
        AppTeste.espera(() -> shadowOf(principal).getOptionsMenu() != null && shadowOf(principal).getOptionsMenu().findItem(R.id.btCompatilhar) != null);
        shadowOf(principal).clickMenuItem(R.id.btCompatilhar);
        Intent escolha = AppTeste.proximaIntent();
        // Sharing goes through a chooser. The app's own intent is wrapped in EXTRA_INTENT and
        // carries the store link as its text, while rating opens a market: URI directly.
        assertTrue(((Intent) escolha.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("details?id=br.com.draledor"));
        shadowOf(principal).clickMenuItem(R.id.btAtualizarAvaliar);
        assertEquals("market://details?id=br.com.draledor", AppTeste.proximaIntent().getDataString());
    }
}
