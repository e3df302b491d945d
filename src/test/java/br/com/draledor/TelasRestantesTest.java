/*
 * Tests the remaining screens. Estatisticas and Experiencias are opened from the floating menu on
 * the Campeonatos tab, which setUp unlocks by storing a general account e-mail. JogosAoVivo and
 * Comentarios have no screen that opens them, so they are started directly with the intent extras
 * they read. RegulamentoInformacao is checked as it stores a participant's e-mail. Server-side
 * checks read the replacement server's log and count only lines written after an offset taken
 * earlier in the test.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import br.com.draledor.Telas.AoVivo.Comentarios;
import br.com.draledor.Telas.AoVivo.JogosAoVivo;
import br.com.draledor.Telas.Floating.Estatisticas;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TelasRestantesTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
        Context contexto = RuntimeEnvironment.getApplication();
        Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(contexto);
        configuracao.setEmailgeral("usuario.geral@mail.example");
        // The dados field is rebuilt from the changed configuration before update, so the row is
        // written with the new e-mail in place.
        configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao, contexto));
        DatabaseHelper.getInstace(contexto).getConfiguracaoDao().update(configuracao);
    }

    /** The Campeonatos tab's floating menu shows these screens to the general account e-mail only. */
    private static Activity menu(int botao) throws Exception {
        // Taking the log length before the start means logDesde sees only this start's report, not
        // reports from earlier tests.
        int inicio = Servidores.log().length();
        Activity principal = AppTeste.inicia();
        // The start's report reaches the server before the menu is used.
        AppTeste.espera(() -> Servidores.logDesde(inicio).contains("registrado /app/informacoesUsuarios"));
        ((TabLayout) principal.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppTeste.espera(() -> principal.findViewById(botao) != null);
        AppTeste.espera(() -> true);
        // Being anything other than GONE shows that the stored general e-mail unlocked the button.
        assertTrue(principal.findViewById(botao).getVisibility() != android.view.View.GONE);
        principal.findViewById(botao).performClick();
        return AppTeste.proxima();
    }

    @Test
    public void estatisticasDoApp() throws Exception {
        Activity tela = menu(R.id.ftEstatisticas);
        assertEquals(Estatisticas.class, tela.getClass());
        ListView lista = tela.findViewById(R.id.lvEstatisticas);
        // One row for each report type; rows 0 and 1 are the two checked below.
        AppTeste.espera(() -> lista.getChildCount() == 3);
        // The counts are those of the reports that the server had recorded when it answered.
        String log = Servidores.log();
        // The log is cut at the last statistics request, so only reports recorded before the
        // server answered are counted.
        log = log.substring(0, log.lastIndexOf("GET /app/estatisticas/ ->"));
        List<String> linhas = AppTeste.textos(lista);
        String[] registros = {"informacoesUsuarios", "logapp"};
        for (int i = 0; i < registros.length; i++) {
            // Counts matches by splitting with limit -1, which keeps trailing empty pieces. For
            // example, two "registrado /app/informacoesUsuarios:" lines give three pieces, so the
            // count is 2. The optional group lets logapp match its estatisticas/ path.
            int quantidade = log.split("registrado /app/(estatisticas/)?" + registros[i] + ":", -1).length - 1;
            // Row i must name the report in quotes, followed later by "quantidade": and exactly
            // that count. The \D after the count stops 2 from matching 21, and (?s) lets the match
            // run across line breaks.
            assertTrue(quantidade + " " + linhas, linhas.get(i).matches("(?s).*\"" + registros[i] + "\".*\"quantidade\":\\s*" + quantidade + "\\D.*"));
        }
    }

    @Test
    public void experiencias() throws Exception {
        Activity tela = menu(R.id.ftExperiencias);
        assertEquals(Experiencias.class, tela.getClass());
        // A single click must post exactly one notification.
        tela.findViewById(R.id.botaoNotificaocao).performClick();
        NotificationManager avisos = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(avisos).getAllNotifications().size());

        int inicio = Servidores.log().length();
        tela.findViewById(R.id.botaoTestarLogerros).performClick();
        // The error is raised in an anonymous class of Experiencias, so its report names
        // Experiencias$2.
        AppTeste.espera(() -> Servidores.logDesde(inicio).contains("Classe: br.com.draledor.Experiencias.Experiencias$2"));
        tela.findViewById(R.id.botaoCriarCanalNotificacao).performClick();
        assertTrue(avisos.getNotificationChannel("50") != null);
        tela.findViewById(R.id.botaoTestarPermissaoNotificacao).performClick();
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(tela).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** Screens no other screen opens, started as Android would with the extras their code reads. */
    private static Activity abre(Class<? extends Activity> classe, Intent intent) {
        return AppTeste.abre(intent.setClass(RuntimeEnvironment.getApplication(), classe));
    }

    @Test
    public void jogosAoVivoEComentarios() throws Exception {
        AppTeste.inicia();
        Activity jogos = abre(JogosAoVivo.class, new Intent());
        assertEquals("Ao vivo", ((AppCompatActivity) jogos).getSupportActionBar().getTitle().toString());
        Spinner filtro = jogos.findViewById(R.id.spinner);
        assertEquals(3, filtro.getCount());
        // Before the list is loaded a filter changes nothing.
        filtro.setSelection(1);
        AppTeste.espera(() -> true);
        assertEquals("", ((TextView) jogos.findViewById(R.id.qtdJogosAoVivo)).getText().toString());

        Activity comentarios = abre(Comentarios.class, new Intent().putExtra("PLACARTIMECASA", "").putExtra("NOMETIMECASA", "Flamengo")
                .putExtra("PLACARTIMEVISITANTE", "2").putExtra("NOMETIMEVISITANTE", "Vasco").putExtra("URL", ""));
        assertEquals("Comentários", ((AppCompatActivity) comentarios).getSupportActionBar().getTitle().toString());
        // Reads the texts of the score row, the parent of placarTimeCasa, in order: home team,
        // home score, "x", visitor's score and visiting team.
        assertEquals(Arrays.asList("Flamengo", "0", "x", "2", "Vasco"), AppTeste.textos((android.view.View) comentarios.findViewById(R.id.placarTimeCasa).getParent()));
    }

    @Test
    public void regulamentoEParticipacao() throws Exception {
        // Clears the general e-mail of the loaded configuration, so the screen offers
        // participation; the assert that follows checks for its "Para participar" text.
        ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication()).setEmailgeral("");
        AppTeste.inicia();
        Activity tela = AppTeste.abre(new android.content.Intent(RuntimeEnvironment.getApplication(), br.com.draledor.Telas.Principal.RegulamentoInformacao.class));
        assertTrue(AppTeste.textos(tela.getWindow().getDecorView()).toString().contains("Para participar"));
        ((android.widget.EditText) tela.findViewById(R.id.edEmail)).setText("participante@mail.example");
        tela.findViewById(R.id.btParticipar).performClick();
        assertEquals("Agora vc está pronto para participar", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("participante@mail.example", ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication()).getEmailgeral());
        // The participate button must end up disabled after a successful registration.
        assertTrue(!tela.findViewById(R.id.btParticipar).isEnabled());
        // After a reset the app must start at Principal3 with the e-mail still loaded, which shows
        // that the e-mail was saved and not only held in memory.
        AppTeste.reinicia();
        assertEquals(br.com.draledor.Telas.Principal.Principal3.class, AppTeste.inicia().getClass());
        assertEquals("participante@mail.example", ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication()).getEmailgeral());
    }
}
