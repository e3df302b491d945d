/*
 * Tests the match detail screen, which is reached from the main screen's Destaques list or from a
 * championship's table, running under Robolectric against the replacement server. Before each test
 * the app is reset with a saved "BR" configuration. After each test, tearDown copies the original
 * data set back, so a goal added through Servidores.altera stays in one test only. Every test uses
 * the destaques and abreJogo helpers, apart from jogoSemEscalacoesTemDuasAbas. destaques starts
 * the app and returns the list once it has loaded. abreJogo clicks one row and hands back the
 * activity that the click started.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;

@RunWith(RobolectricTestRunner.class)
public class PartidaTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
    }

    @After
    public void tearDown() throws Exception {
        // Copies every file of the original data set over the served copy, and marca gives each
        // one a newer modification time, which is how the server knows to read it again.
        Servidores.restaura();
    }

    /** From the start: the Destaques row at that position. */
    private static RecyclerView destaques() throws Exception {
        Activity principal = AppTeste.inicia();
        RecyclerView lista = principal.findViewById(R.id.lvDestaque);
        // The list must hold exactly five matches, and at least three rows must be laid out,
        // before any row is clicked.
        AppTeste.espera(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 5 && lista.getChildCount() > 2);
        return lista;
    }

    private static Activity abreJogo(RecyclerView lista, int linha) throws Exception {
        // Scrolling comes first because findViewHolderForAdapterPosition gives null for a row that
        // isn't laid out, and rows 3 and 4 may lie below the first visible ones.
        lista.scrollToPosition(linha);
        AppTeste.espera(() -> true);
        lista.findViewHolderForAdapterPosition(linha).itemView.performClick();
        Activity jogo = AppTeste.proxima();
        // The pager adapter and the narration list listView20 must both exist, because callers
        // read the narration and the tabs straight away.
        AppTeste.espera(() -> ((ViewPager) jogo.findViewById(R.id.pager)).getAdapter() != null && jogo.findViewById(R.id.listView20) != null);
        return jogo;
    }

    @Test
    public void detalheDoJogoComNarracaoEscalacoesEEstatisticas() throws Exception {
        // Row 1 holds a finished Corinthians against Palmeiras match with lineups, so the screen
        // gets four tabs: tab 0 for narration, tab 1 for lineups and tab 3 for the referee and
        // prediction.
        Activity jogo = abreJogo(destaques(), 1);
        assertEquals(PrincipalLanceLance.class, jogo.getClass());
        assertEquals(4, ((TabLayout) jogo.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("Corinthians", ((TextView) jogo.findViewById(R.id.timeCasa)).getText().toString());
        assertEquals("Palmeiras", ((TextView) jogo.findViewById(R.id.timeVisitante)).getText().toString());
        ListView narracao = jogo.findViewById(R.id.listView20);
        // The narration fills in later than the screen opens, so the test waits for the
        // "Incidentes" entry before it reads entry 3; the assert message prints every narration
        // text if the check fails.
        AppTeste.espera(() -> AppTeste.textos(narracao).contains("Incidentes"));
        assertTrue(AppTeste.textos(narracao).toString(), AppTeste.textos(narracao).get(3).contains("Fim de jogo"));

        ((TabLayout) jogo.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppTeste.espera(() -> jogo.findViewById(R.id.listView17) != null && ((ListView) jogo.findViewById(R.id.listView17)).getChildCount() > 0);
        ListView titulares = jogo.findViewById(R.id.listView17);
        assertTrue(AppTeste.textos(jogo.findViewById(R.id.txtDetalhes)).get(0).contains("Dorival Júnior"));
        // Clicking the first starter opens a dialog; 90 minutes played is expected because the
        // player took part in the whole finished match.
        titulares.performItemClick(titulares.getChildAt(0), 0, 0);
        TextView minutos = AppTeste.dialogo().findViewById(R.id.qtdMinutosJogados);
        AppTeste.espera(() -> minutos.getText().toString().equals("90"));

        ((TabLayout) jogo.findViewById(R.id.tab_layout)).getTabAt(3).select();
        AppTeste.espera(() -> jogo.findViewById(R.id.txtArbitro) != null && ((TextView) jogo.findViewById(R.id.txtArbitro)).getText().length() > 0);
        assertTrue(((TextView) jogo.findViewById(R.id.txtQuemVaiGanharMandante)).getText().length() > 0);
    }

    @Test
    public void golNovoNoJogoEmAndamentoAparece() throws Exception {
        // Row 3 is a match in progress; its clock must show a value such as "28 : 14" before the
        // score is read.
        Activity jogo = abreJogo(destaques(), 3);
        TextView placar = jogo.findViewById(R.id.placarTimeCasa);
        String antes = placar.getText().toString();
        TextView relogio = jogo.findViewById(R.id.tvTempoJogo);
        AppTeste.espera(() -> relogio.getText().toString().matches("\\d+ : \\d+"));
        // The idJogo extra of the activity's intent is what picks out this match's event in the
        // sofascore data.
        long id = ((PrincipalLanceLance) jogo).getIntent().getLongExtra("idJogo", 0);
        // Adds a home goal in minute 28 to the incidents of this match only; altera writes the
        // file back and bumps its modification time, so the next request serves the goal.
        Servidores.altera("sofascore", dados -> {
            for (JsonElement e : dados.getAsJsonArray("eventos")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    e.getAsJsonObject().getAsJsonArray("incidentes").add(JsonParser.parseString(
                            "{\"tipo\":\"goal\",\"minuto\":28,\"casa\":true,\"jogador\":" + jogadorDoMandante(dados, e.getAsJsonObject()) + ",\"classe\":\"regular\"}"));
                }
            }
        });
        // The fab asks for fresh data; the home score must then go up by one, e.g. from "1" to
        // "2". Integer.parseInt throws if the score text isn't a number.
        jogo.findViewById(R.id.fab).performClick();
        AppTeste.espera(() -> placar.getText().toString().equals(String.valueOf(Integer.parseInt(antes) + 1)));
    }

    @Test
    public void jogoAbertoSemVoltarMostraOProprioPlacar() throws Exception {
        // The first match is refreshed and left open, and the second one is opened from a fresh
        // start without going back. The lineup tab of the second match must show that match's own
        // home score, not the first match's score.
        Activity primeiro = abreJogo(destaques(), 3);
        primeiro.findViewById(R.id.fab).performClick();
        AppTeste.espera(() -> primeiro.findViewById(R.id.fab).isEnabled());
        Activity segundo = abreJogo(destaques(), 1);
        ((TabLayout) segundo.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppTeste.espera(() -> segundo.findViewById(R.id.textView31) != null);
        assertEquals(((TextView) segundo.findViewById(R.id.placarTimeCasa)).getText().toString(),
                ((TextView) segundo.findViewById(R.id.textView31)).getText().toString());
    }

    /**
     * Returns the id of the first player whose time value equals the event's casa value, both read
     * as long. It throws when no player matches, so the test fails instead of adding a goal
     * without a scorer.
     */
    private static long jogadorDoMandante(JsonObject dados, JsonObject evento) {
        for (JsonElement j : dados.getAsJsonArray("jogadores")) {
            if (j.getAsJsonObject().get("time").getAsLong() == evento.get("casa").getAsLong()) {
                return j.getAsJsonObject().get("id").getAsLong();
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Row 4 is a match that has not started. Clicking it must start no activity, which Robolectric
     * reports as a null next started activity.
     */
    @Test
    public void jogoNaoIniciadoNaoAbreDosDestaques() throws Exception {
        RecyclerView lista = destaques();
        lista.scrollToPosition(4);
        AppTeste.espera(() -> lista.findViewHolderForAdapterPosition(4) != null);
        lista.findViewHolderForAdapterPosition(4).itemView.performClick();
        AppTeste.espera(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void jogoSemEscalacoesTemDuasAbas() throws Exception {
        // Opens championship 1 and its TABELAS tab instead of Destaques. The fourth row (position
        // 3) is a match without lineups, so only two tabs are expected.
        Activity campeonato = CampeonatoTest.abre(1);
        CampeonatoTest.aba(campeonato, "TABELAS");
        AppTeste.espera(() -> campeonato.findViewById(R.id.listaTabela) != null);
        ListView lista = campeonato.findViewById(R.id.listaTabela);
        AppTeste.espera(() -> lista.getChildCount() > 3);
        lista.performItemClick(lista.getChildAt(3), 3, 0);
        Activity jogo = AppTeste.proxima();
        AppTeste.espera(() -> ((ViewPager) jogo.findViewById(R.id.pager)).getAdapter() != null);
        assertEquals(2, ((TabLayout) jogo.findViewById(R.id.tab_layout)).getTabCount());
    }
}
