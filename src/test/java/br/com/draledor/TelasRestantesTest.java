package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.draledor.Experiencias.Experiencias;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Telas.Floating.Estatisticas;

@RunWith(RobolectricTestRunner.class)
public class TelasRestantesTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
        Context contexto = RuntimeEnvironment.getApplication();
        Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(contexto);
        configuracao.setEmailgeral("usuario.geral@mail.example");
        configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao, contexto));
        DatabaseHelper.getInstace(contexto).getConfiguracaoDao().update(configuracao);
    }

    /** The Campeonatos tab's floating menu shows these screens to the general account e-mail only. */
    private static Activity menu(int botao) throws Exception {
        Activity principal = AppTeste.inicia();
        ((TabLayout) principal.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppTeste.espera(() -> principal.findViewById(botao) != null);
        AppTeste.espera(() -> true);
        assertTrue(principal.findViewById(botao).getVisibility() != android.view.View.GONE);
        principal.findViewById(botao).performClick();
        return AppTeste.proxima();
    }

    @Test
    public void estatisticasDoApp() throws Exception {
        Activity tela = menu(R.id.ftEstatisticas);
        assertEquals(Estatisticas.class, tela.getClass());
        ListView lista = tela.findViewById(R.id.lvEstatisticas);
        AppTeste.espera(() -> lista.getChildCount() == 3);
        assertTrue(AppTeste.textos(lista).toString(), AppTeste.textos(lista).get(0).contains("informacoesUsuarios"));
    }

    @Test
    public void experienciasNotificacaoDeTeste() throws Exception {
        Activity tela = menu(R.id.ftExperiencias);
        assertEquals(Experiencias.class, tela.getClass());
        tela.findViewById(R.id.botaoNotificaocao).performClick();
        NotificationManager avisos = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(avisos).getAllNotifications().size());
    }

    @Test
    public void regulamentoEParticipacao() throws Exception {
        ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication()).setEmailgeral("");
        AppTeste.inicia();
        Activity tela = AppTeste.abre(new android.content.Intent(RuntimeEnvironment.getApplication(), br.com.draledor.Telas.Principal.RegulamentoInformacao.class));
        assertTrue(AppTeste.textos(tela.getWindow().getDecorView()).toString().contains("Para participar"));
        ((android.widget.EditText) tela.findViewById(R.id.edEmail)).setText("participante@mail.example");
        tela.findViewById(R.id.btParticipar).performClick();
        assertEquals("Agora vc está pronto para participar", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("participante@mail.example", ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication()).getEmailgeral());
        assertTrue(!tela.findViewById(R.id.btParticipar).isEnabled());
    }
}
