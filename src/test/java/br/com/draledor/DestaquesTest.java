/*
 * Checks the Destaques tab of Principal3: today's matches under a championship header, their
 * states, the fan vote counters, and what happens with no network. Each test starts from a reset
 * with country BR saved.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import br.com.draledor.Telas.Principal.Principal3;

@RunWith(RobolectricTestRunner.class)
public class DestaquesTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
    }

    @Test
    public void mostraJogosDeHojeDosCampeonatosEVotos() throws Exception {
        Principal3 tela = (Principal3) AppTeste.inicia();
        RecyclerView lista = tela.findViewById(R.id.lvDestaque);
        // Five adapter items alone are not enough here. The text 0 torcedores must also be
        // present, which means the vote counts have loaded too.
        AppTeste.espera(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 5
                && AppTeste.textos(lista).contains("0 torcedores"));
        // Position 0 is the header and position 1 the first match. The header text joins country
        // and championship, and the second text adds the round.
        assertEquals(List.of("Brazil - Brasileirão Série A", "Brazil - Brasileirão Série A - 6"), AppTeste.textos(lista).subList(0, 2));
        List<String> primeiro = AppTeste.textos(lista.getChildAt(1));
        // In a match row, texts 2 to 7 are state, home club, home score, x, away score and away
        // club.
        assertEquals(List.of("Finalizada", "Corinthians", "0", "x", "0", "Palmeiras"), primeiro.subList(2, 8));
        // Scrolling to position 3 makes later rows bind, one of them a match in progress.
        // Scrolling back and waiting lets row 1 be laid out again before it is used.
        lista.scrollToPosition(3);
        AppTeste.espera(() -> AppTeste.textos(lista).stream().anyMatch(t -> t.startsWith("Em andamento")));
        lista.scrollToPosition(0);
        AppTeste.espera(() -> true);

        View linha = lista.getChildAt(1);
        TextView torcida = linha.findViewById(R.id.torcidaMandante);
        linha.findViewById(R.id.btVotarCasa).performClick();
        AppTeste.espera(() -> torcida.getText().toString().equals("1 torcedores"));
        // The row is looked up again after the first vote because the list may have rebound it. A
        // second home vote takes the count from 1 to 2, so votes add up rather than toggle.
        lista.getChildAt(1).findViewById(R.id.btVotarCasa).performClick();
        AppTeste.espera(() -> ((TextView) lista.getChildAt(1).findViewById(R.id.torcidaMandante)).getText().toString().equals("2 torcedores"));
    }

    @Test
    public void semConexaoAvisaEParaDeCarregar() throws Exception {
        // Clearing the active network info makes the app see no connection. The screen must then
        // hide progressBar4 and show the toast instead of waiting forever.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Principal3 tela = (Principal3) AppTeste.inicia();
        AppTeste.espera(() -> tela.findViewById(R.id.progressBar4) != null);
        AppTeste.espera(() -> tela.findViewById(R.id.progressBar4).getVisibility() == View.INVISIBLE);
        assertEquals("Você não está conectado", ShadowToast.getTextOfLatestToast());
    }
}
