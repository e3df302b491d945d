/*
 * Drives the pool screens end to end under Robolectric, each test starting from a fresh app with a
 * saved BR setup. abreBolao walks from the app start to LoginBolao, and entra answers the Google
 * sign-in with a made-up account or a cancel. The tests then press buttons, wait with
 * AppTeste.espera for async loads, and check screens, dialogs and toasts. Some tests change the
 * served data through Servidores.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Telas.Bolao.ConsultaBolao;
import br.com.draledor.Telas.Bolao.JogarBolao;
import br.com.draledor.Telas.Bolao.LoginBolao;
import br.com.draledor.Telas.Principal.Principal;

@RunWith(RobolectricTestRunner.class)
public class BolaoTest {

    /**
     * reinicia must come first: it resets the singletons and the database helper that
     * configuracaoSalva then uses to store the setup.
     */
    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
    }

    /**
     * JUnit runs this after every test, failed ones too, so Servidores.restaura is reached even
     * when a test stops at an assertion after changing served data.
     */
    @org.junit.After
    public void tearDown() throws Exception {
        Servidores.restaura();
    }

    /** From the start: Destaques' pool button, the championship list, then the pool of that row. */
    static Activity abreBolao(int linha) throws Exception {
        Activity principal = AppTeste.inicia();
        // The pool button may appear only after the start screen's async work, so the test waits
        // for it before clicking.
        AppTeste.espera(() -> principal.findViewById(R.id.ftBolao) != null);
        principal.findViewById(R.id.ftBolao).performClick();
        Activity campeonatos = AppTeste.proxima();
        assertEquals(Principal.class, campeonatos.getClass());
        RecyclerView lista = campeonatos.findViewById(R.id.rvMenuCampeonatos);
        // Rows arrive asynchronously, and the wait needs more than linha children: linha 1 needs
        // at least two rows before getChildAt(linha) returns one.
        AppTeste.espera(() -> lista.getChildCount() > linha);
        lista.getChildAt(linha).performClick();
        Activity login = AppTeste.proxima();
        assertEquals(LoginBolao.class, login.getClass());
        return login;
    }

    /** Google's account screen is the host's: it answers the app's sign-in request. */
    static void entra(Activity login, String email, String nome) {
        // Takes the sign-in request that LoginBolao started for a result and answers it through
        // receiveResult, as Android would.
        ShadowActivity.IntentForResult pedido = shadowOf(login).getNextStartedActivityForResult();
        Intent resposta = new Intent();
        // A null email means a cancel: no account is added and the code is RESULT_CANCELED.
        if (email != null) {
            resposta.putExtra("googleSignInAccount", GoogleSignInAccount.zaa("1", null, email, nome, nome, nome, null, 4102444800L, email, new HashSet<>()));
        }
        shadowOf(login).receiveResult(pedido.intent, email != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, resposta);
    }

    @Test
    public void entraNoBolao() throws Exception {
        Activity login = abreBolao(1);
        entra(login, "torcedor@mail.example", "Torcedor Teste");
        // Signing in shows the account name and saves the email into the stored setup; then the
        // pool list must load exactly one pool and enable Iniciar.
        assertEquals("Torcedor Teste", ((TextView) login.findViewById(R.id.tvNome)).getText().toString());
        assertEquals("torcedor@mail.example", ConfiguracaoBo.getInstance().CarregaConfiguracoes(RuntimeEnvironment.getApplication()).getEmailgeral());
        Spinner boloes = login.findViewById(R.id.spinnerBolao);
        AppTeste.espera(() -> boloes.getCount() == 1 && login.findViewById(R.id.btnIniciar).isEnabled());

        // The championship's season has changed on the server, so its rounds are not found.
        Servidores.troca("sofascore", "\"id\":36166", "\"id\":36167");
        Activity semRodadas = abreBolao(1);
        entra(semRodadas, "torcedor@mail.example", "Torcedor Teste");
        // With the season's rounds missing, consulting guesses still becomes enabled and opens
        // ConsultaBolao.
        AppTeste.espera(() -> semRodadas.findViewById(R.id.btnConsultaPalpites).isEnabled());
        semRodadas.findViewById(R.id.btnConsultaPalpites).performClick();
        assertEquals(ConsultaBolao.class, AppTeste.proxima().getClass());
    }

    @Test
    public void entradaCanceladaDeixaTudoDesabilitado() throws Exception {
        Activity login = abreBolao(1);
        entra(login, null, null);
        // Checked right after the cancel result, with no wait, so both buttons must already be
        // disabled then.
        assertFalse(login.findViewById(R.id.btnIniciar).isEnabled());
        assertFalse(login.findViewById(R.id.btnConsultaPalpites).isEnabled());
    }

    @Test
    public void palpitesRankingEJogosDoParticipante() throws Exception {
        Activity login = abreBolao(1);
        entra(login, "torcedor@mail.example", "Torcedor Teste");
        AppTeste.espera(() -> login.findViewById(R.id.btnIniciar).isEnabled());
        login.findViewById(R.id.btnIniciar).performClick();
        // Iniciar opens a dialog of rounds, and the first row is clicked once rows exist.
        ListView rodadas = AppTeste.dialogo().findViewById(R.id.lvRodada);
        AppTeste.espera(() -> rodadas.getChildCount() > 0);
        rodadas.performItemClick(rodadas.getChildAt(0), 0, 0);
        Activity jogar = AppTeste.proxima();
        assertEquals(JogarBolao.class, jogar.getClass());
        RecyclerView jogos = jogar.findViewById(R.id.listaBolao);
        // The wait needs the adapter, its items and laid-out rows, since the next steps click
        // inside getChildAt(0).
        AppTeste.espera(() -> jogos.getAdapter() != null && jogos.getAdapter().getItemCount() > 0 && jogos.getChildCount() > 0);
        jogar.findViewById(R.id.btPublicar).performClick();
        // Publishing before any score is entered only shows this toast, and the screen stays open
        // for the next try.
        assertEquals("Você deixou de informar algum placar", ShadowToast.getTextOfLatestToast());

        // Two home plus clicks and one away plus click enter a 2 x 1 guess in the first game.
        // espera(() -> true) runs one round of main-thread work and a frame after each click.
        for (int botao : new int[]{R.id.btMaisCasa, R.id.btMaisCasa, R.id.btMaisTimeVisitante}) {
            jogos.getChildAt(0).findViewById(botao).performClick();
            AppTeste.espera(() -> true);
        }
        assertEquals("2", ((TextView) jogos.getChildAt(0).findViewById(R.id.textView19)).getText().toString());
        jogar.findViewById(R.id.btPublicar).performClick();
        // A complete guess publishes and finishes the screen; the wait on isFinishing comes before
        // the toast is read.
        AppTeste.espera(jogar::isFinishing);
        assertEquals("Palpites registrados com sucesso", ShadowToast.getTextOfLatestToast());
        // The pool id passed to JogarBolao is read while its intent is at hand, and checked below
        // to be 1.
        long idJogo = ((JogarBolao) jogar).getIntent().getLongExtra("IDBOLAO", 0);

        login.findViewById(R.id.btnIniciar).performClick();
        ListView denovo = AppTeste.dialogo().findViewById(R.id.lvRodada);
        AppTeste.espera(() -> denovo.getChildCount() > 0);
        denovo.performItemClick(denovo.getChildAt(0), 0, 0);
        Activity outra = AppTeste.proxima();
        RecyclerView salvos = outra.findViewById(R.id.listaBolao);
        // Reopening the same round must show the saved guess, so the wait holds until the first
        // row shows the 1 entered earlier.
        AppTeste.espera(() -> salvos.getChildCount() > 0 && "1".equals(((TextView) salvos.getChildAt(0).findViewById(R.id.textView17)).getText().toString()));
        assertEquals(1, idJogo);

        // the game ends 2 x 1: both sides right, 5 + 5 points
        Servidores.altera("sofascore", dados -> {
            // Marks the served match between club ids 1977 and 1966 finished. It gets three
            // regular goals: two for the home side at minutes 10 and 50, and one for the away side
            // at 70.
            for (com.google.gson.JsonElement e : dados.getAsJsonArray("eventos")) {
                com.google.gson.JsonObject jogo = e.getAsJsonObject();
                if (jogo.get("casa").getAsLong() == 1977 && jogo.get("fora").getAsLong() == 1966) {
                    jogo.addProperty("status", "finished");
                    jogo.addProperty("minutos", -200);
                    jogo.add("incidentes", com.google.gson.JsonParser.parseString("[{\"tipo\":\"goal\",\"minuto\":10,\"casa\":true,\"jogador\":839540,\"classe\":\"regular\"},"
                            + "{\"tipo\":\"goal\",\"minuto\":50,\"casa\":true,\"jogador\":839540,\"classe\":\"regular\"},"
                            + "{\"tipo\":\"goal\",\"minuto\":70,\"casa\":false,\"jogador\":839320,\"classe\":\"regular\"}]"));
                }
            }
        });
        login.findViewById(R.id.btnConsultaPalpites).performClick();
        Activity consulta = AppTeste.proxima();
        assertEquals(ConsultaBolao.class, consulta.getClass());
        ListView ranking = consulta.findViewById(R.id.listaConsultaBolao);
        // If no ranking row shows up in time, the wait reports the screen's texts.
        AppTeste.espera(() -> ranking.getChildCount() > 0, () -> AppTeste.textos(consulta.getWindow().getDecorView()));
        // The first row must read position and name, a label, then the points the finished game
        // gave.
        assertEquals(java.util.List.of("1 - Torcedor Teste", "Pontos", "10"), AppTeste.textos(ranking.getChildAt(0)));
        // Clicking the row opens a dialog of that participant's games, awaited until a club from
        // the served match is listed.
        ranking.performItemClick(ranking.getChildAt(0), 0, 0);
        android.app.Dialog jogosDele = AppTeste.dialogo();
        AppTeste.espera(() -> AppTeste.textos(jogosDele.getWindow().getDecorView()).contains("Atlético Mineiro"),
                () -> AppTeste.textos(jogosDele.getWindow().getDecorView()));

        // The history and best-of-month screens are checked alike: one group, which once expanded
        // lists the participant.
        for (int botao : new int[]{R.id.btHistorico, R.id.btnMelhoresPorMes}) {
            login.findViewById(botao).performClick();
            Activity pontos = AppTeste.proxima();
            ExpandableListView grupos = pontos.findViewById(R.id.listaRegras);
            AppTeste.espera(() -> grupos.getExpandableListAdapter() != null && grupos.getExpandableListAdapter().getGroupCount() == 1);
            grupos.expandGroup(0);
            AppTeste.espera(() -> AppTeste.textos(grupos).toString().contains("Torcedor Teste"), () -> AppTeste.textos(grupos));
        }
        login.findViewById(R.id.btRegrasBolao).performClick();
        ExpandableListView regras = AppTeste.proxima().findViewById(R.id.listaRegras);
        // Read with no wait, so the rules screen must have its groups when created.
        assertTrue(regras.getExpandableListAdapter().getGroupCount() > 0);
    }

    @Test
    public void criaConvidaEParticipa() throws Exception {
        Activity login = abreBolao(1);
        entra(login, "dono@mail.example", "Dono do Bolão");
        AppTeste.espera(() -> login.findViewById(R.id.btMonteSeuBolao).isEnabled());
        login.findViewById(R.id.btMonteSeuBolao).performClick();
        android.app.Dialog novo = AppTeste.dialogo();
        novo.findViewById(R.id.btPublicarBolao).performClick();
        // An empty name only shows this toast; the same dialog is then filled and published.
        assertEquals("Descrição obrigatória", ShadowToast.getTextOfLatestToast());
        ((TextView) novo.findViewById(R.id.etNomeBolao)).setText("Amigos do Timão");
        ((android.widget.CheckBox) novo.findViewById(R.id.cbPrivado)).setChecked(true);
        novo.findViewById(R.id.btPublicarBolao).performClick();
        Spinner boloes = login.findViewById(R.id.spinnerBolao);
        // The owner had one pool, so two entries mean the new one was added; index 1 is taken as
        // it.
        AppTeste.espera(() -> boloes.getCount() == 2);
        boloes.setSelection(1);
        login.findViewById(R.id.btnConvideSeusAmigos).performClick();
        // The invite button starts a chooser whose EXTRA_INTENT holds the send intent; its
        // EXTRA_TEXT is the invite message.
        String convite = ((Intent) AppTeste.proximaIntent().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets .* cross line breaks, so the whole text becomes the word after "Hash Controle:
        // ". For "...Hash Controle: ab12\nmore", the result is "ab12"; with no match, replaceAll
        // returns the text unchanged.
        String hash = convite.replaceAll("(?s).*Hash Controle: (\\w+).*", "$1");

        // A second user starts the app afresh, signs in and searches pools by that hash, which
        // must find exactly one.
        Activity outro = abreBolao(1);
        entra(outro, "amigo@mail.example", "Amigo");
        AppTeste.espera(() -> outro.findViewById(R.id.btParticiparBolao).isEnabled());
        outro.findViewById(R.id.btParticiparBolao).performClick();
        android.app.Dialog busca = AppTeste.dialogo();
        ((TextView) busca.findViewById(R.id.etPesquisa)).setText(hash);
        busca.findViewById(R.id.btPesquisar).performClick();
        ListView achados = busca.findViewById(R.id.listaBoloes);
        AppTeste.espera(() -> achados.getChildCount() == 1);
        achados.performItemClick(achados.getChildAt(0), 0, 0);
        // The row click replaces the search dialog with a confirmation, so the wait holds until a
        // different dialog with a positive button shows.
        AppTeste.espera(() -> AppTeste.dialogo() != busca && AppTeste.dialogo().findViewById(android.R.id.button1) != null);
        AppTeste.dialogo().findViewById(android.R.id.button1).performClick();
        Spinner dele = outro.findViewById(R.id.spinnerBolao);
        // After joining, the friend's spinner lists two pools; the count is reported if the wait
        // runs out.
        AppTeste.espera(() -> dele.getCount() == 2, () -> dele.getCount());
    }

    @Test
    public void resumoDoBolaoEhDemonstracao() throws Exception {
        // Runs the app start first, then builds ResumoBolao straight from an intent. The intent
        // carries an empty JOGOS list, a championship id, an e-mail and a name, and skips the
        // login screen.
        AppTeste.inicia();
        Intent resumo = new Intent(RuntimeEnvironment.getApplication(), br.com.draledor.Telas.Bolao.ResumoBolao.class)
                .putExtra("JOGOS", new java.util.ArrayList<>()).putExtra("campeonato", "325").putExtra("email", "torcedor@mail.example").putExtra("nome", "Torcedor");
        Activity tela = AppTeste.abre(resumo);
        tela.findViewById(R.id.btnPublicar).performClick();
        assertEquals("Somente demonstração, em breve ficará pronto", ShadowToast.getTextOfLatestToast());
    }
}
