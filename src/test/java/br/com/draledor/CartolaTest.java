/*
 * Robolectric tests of the Cartola screen, which is started directly with an Intent carrying a
 * club parsed from JSON, the advanced-user flag and the action bar flag. abre(false) gives four
 * tabs, while abre(true) gives five, including the team builder on tab 4. Tests that need the
 * advanced mode first put a token into the loaded configuration, since it is read when the screen
 * opens. aba selects a tab by position and returns every text in the window. The tests cover the
 * panel, rebuilding the screen, login, saving a team with a captain and building a team from
 * probable players.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import br.com.draledor.Model.Clube;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Telas.FormPadrao.FormPadraoCartola;

@RunWith(RobolectricTestRunner.class)
public class CartolaTest {

    private Context contexto;

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
        contexto = RuntimeEnvironment.getApplication();
    }

    @org.junit.After
    public void tearDown() throws Exception {
        Servidores.restaura();
    }

    /** No screen of the app opens the Cartola area: the host starts it with the club its code reads. */
    private Activity abre(boolean avancado) throws Exception {
        AppTeste.inicia();
        // Gson fills the Clube from the time_id and nome keys; "Meu Time FC" is the name the panel
        // must show.
        Clube clube = new Gson().fromJson("{\"time_id\":\"1001\",\"nome\":\"Meu Time FC\"}", Clube.class);
        Activity tela = AppTeste.abre(new Intent(contexto, FormPadraoCartola.class).putExtra("CLUBE", clube)
                .putExtra("USUARIOAVANCADO", avancado).putExtra("isShowActionBar", true));
        AppTeste.espera(() -> ((ViewPager) tela.findViewById(R.id.pager)).getAdapter() != null);
        return tela;
    }

    private static List<String> aba(Activity tela, int posicao) throws Exception {
        ((TabLayout) tela.findViewById(R.id.tab_layout)).getTabAt(posicao).select();
        AppTeste.espera(() -> true);
        // Texts come from the whole window, so they can include pages next to the selected one.
        return AppTeste.textos(tela.getWindow().getDecorView());
    }

    @Test
    public void painelEscalacaoDestaquesETabela() throws Exception {
        Activity tela = abre(false);
        // Without the advanced flag there are four tabs.
        assertEquals(4, ((TabLayout) tela.findViewById(R.id.tab_layout)).getTabCount());
        List<String> painel = aba(tela, 0);
        assertTrue(painel.toString(), painel.containsAll(List.of("Meu Time FC", "Rodada: 6", "Times escalados: 1.234.567", "Mercado aberto")));
        aba(tela, 1);
        ExpandableListView escalacao = tela.findViewById(R.id.listaDestaque);
        AppTeste.espera(() -> escalacao != null && escalacao.getExpandableListAdapter().getGroupCount() == 11);
        // aba runs twice here, once for the failure message and once for the check; both select
        // the same tab.
        assertTrue(aba(tela, 2).toString(), aba(tela, 2).contains("Qtd Escalações: 1"));
        assertTrue(aba(tela, 3).contains("Corinthians"));
    }

    @Test
    public void telaRecriadaRefazAsAbas() throws Exception {
        ConfiguracaoBo.getInstance().CarregaConfiguracoes(contexto).setIdCartola("glb-token-1001");
        Activity tela = abre(true);
        // Every one of the five tabs is selected first, so that each page exists before the screen
        // is rebuilt.
        for (int i = 0; i < 5; i++) {
            aba(tela, i);
        }
        // Android rebuilds the screen and each page it held, as after a settings change or when it
        // brings the app back after ending its process.
        tela.recreate();
        AppTeste.espera(() -> true);
        // Errors during rebuilding are looked for in the app's LogApp table, so the test fails
        // only if a logged description names the missing Fragment constructor.
        for (br.com.draledor.Model.LogApp erro : br.com.draledor.Helpers.DatabaseHelper.getInstace(contexto).getLogAppDao().queryForAll()) {
            assertTrue(erro.getDescricaoLog(), !erro.getDescricaoLog().contains("could not find Fragment constructor"));
        }
    }

    @Test
    public void entraNoCartola() throws Exception {
        // The user's own team is not the first of all.
        Servidores.altera("cartola", d -> d.getAsJsonArray("usuarios").get(0).getAsJsonObject().addProperty("time_id", 1002));
        Activity tela = abre(false);
        aba(tela, 0);
        tela.findViewById(R.id.btLoginCartola).performClick();
        Dialog login = AppTeste.dialogo();
        ((EditText) login.findViewById(R.id.emailCartola)).setText("cartoleiro@mail.example");
        ((EditText) login.findViewById(R.id.senhaCartola)).setText("errada");
        login.findViewById(R.id.btPesquisar).performClick();
        // A wrong password only shows a toast and leaves the dialog open, so the same dialog is
        // used for the second try.
        AppTeste.espera(() -> "Usuário ou Senha Inválidos".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.senhaCartola)).setText("segredo");
        login.findViewById(R.id.btPesquisar).performClick();
        // A good login finishes this screen and saves the token.
        AppTeste.espera(tela::isFinishing);
        // The held config is set to null before the read, so the token is checked through
        // CarregaConfiguracoes again and not through the object the login changed.
        ConfiguracaoBo.getInstance().setConfig(null);
        assertEquals("glb-token-1001", ConfiguracaoBo.getInstance().CarregaConfiguracoes(contexto).getIdCartola());
        Intent avancado = AppTeste.proximaIntent();
        assertTrue(avancado.getBooleanExtra("USUARIOAVANCADO", false));
        // The new screen gets the club returned by the login, "Amigos da Bola", not the one it was
        // opened with.
        assertEquals("Amigos da Bola", ((Clube) avancado.getSerializableExtra("CLUBE")).getNome());
        Activity outra = AppTeste.abre(avancado);
        AppTeste.espera(() -> ((ViewPager) outra.findViewById(R.id.pager)).getAdapter() != null);
        assertEquals(5, ((TabLayout) outra.findViewById(R.id.tab_layout)).getTabCount());
        aba(outra, 3);
        // The second lambda passed to espera returns the window's texts alongside the wait for the
        // league name on tab 3.
        AppTeste.espera(() -> AppTeste.textos(outra.getWindow().getDecorView()).toString().contains("Liga dos Amigos"),
                () -> AppTeste.textos(outra.getWindow().getDecorView()));
    }

    @Test
    public void montaCapitaoESalvaOTime() throws Exception {
        Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(contexto);
        configuracao.setIdCartola("glb-token-1001");
        Activity tela = abre(true);
        aba(tela, 4);
        AppTeste.espera(() -> tela.findViewById(R.id.btSalvarTime) != null);
        tela.findViewById(R.id.btSalvarTime).performClick();
        // Saving with no captain is refused at once with a toast, so no wait is needed before
        // reading it.
        assertEquals("Você não definiu o capitão", ShadowToast.getTextOfLatestToast());

        tela.findViewById(R.id.btMontarTimeAleatorio).performClick();
        // The random build disables its button while running; the list is read only after the
        // button is enabled again.
        AppTeste.espera(() -> tela.findViewById(R.id.btMontarTimeAleatorio).isEnabled());
        String scouts = ((android.widget.TextView) ((android.widget.ListView) tela.findViewById(R.id.listaEscalacao)).getChildAt(0).findViewById(R.id.scouts)).getText().toString();
        assertTrue(scouts, scouts.contains("Jogo sem sofrer gols +5.00: 3"));
        tela.findViewById(R.id.btCapitao).performClick();
        android.widget.ListView escalados = AppTeste.dialogo().findViewById(R.id.lvEscalacao);
        AppTeste.espera(() -> escalados.getChildCount() > 0);
        // The first player in the dialog becomes captain, and txtCapitao must then show a name.
        escalados.performItemClick(escalados.getChildAt(0), 0, 0);
        String capitao = ((android.widget.TextView) tela.findViewById(R.id.txtCapitao)).getText().toString();
        assertTrue(capitao.length() > 0);
        tela.findViewById(R.id.btSalvarTime).performClick();
        AppTeste.espera(() -> "Time Foi Escalado e Salvo! Boa Sorte!".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one saved lineup is stored after a successful save.
        assertEquals(1, br.com.draledor.Helpers.DatabaseHelper.getInstace(contexto).getEscalacaoCartolaDao().queryForAll().size());

        // A new screen is opened with the same stored data, and it must show the saved captain
        // again.
        Activity denovo = abre(true);
        aba(denovo, 4);
        AppTeste.espera(() -> denovo.findViewById(R.id.txtCapitao) != null
                && capitao.equals(((android.widget.TextView) denovo.findViewById(R.id.txtCapitao)).getText().toString()),
                () -> ((android.widget.TextView) denovo.findViewById(R.id.txtCapitao)).getText());
        // Selling the team drops its captain too.
        denovo.findViewById(R.id.btVenderTime).performClick();
        denovo.findViewById(R.id.btSalvarTime).performClick();
        assertEquals("Você não definiu o capitão", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void montaTimeSoComProvaveisDepoisDosPontuados() throws Exception {
        ConfiguracaoBo.getInstance().CarregaConfiguracoes(contexto).setIdCartola("glb-token-1001");
        Activity tela = abre(true);
        aba(tela, 2);
        // Scored players of the current round are loaded on tab 2 before the team is built, and
        // the button is enabled again once that load ends.
        tela.findViewById(R.id.btPontuadosRodadaAtual).performClick();
        AppTeste.espera(() -> tela.findViewById(R.id.btPontuadosRodadaAtual).isEnabled());
        aba(tela, 4);
        AppTeste.espera(() -> tela.findViewById(R.id.btMontarTimeAleatorio) != null);
        tela.findViewById(R.id.btMontarTimeAleatorio).performClick();
        AppTeste.espera(() -> tela.findViewById(R.id.btMontarTimeAleatorio).isEnabled());
        android.widget.ListAdapter escalacao = ((android.widget.ListView) tela.findViewById(R.id.listaEscalacao)).getAdapter();
        // Every athlete in the built team must have the status "Provável".
        for (int i = 0; i < escalacao.getCount(); i++) {
            assertEquals("Provável", ((br.com.draledor.Model.Atleta) escalacao.getItem(i)).getStatus());
        }
    }
}
