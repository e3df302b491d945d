/*
 * Checks the championship menu on the Campeonatos tab: favourites first, each section ordered by
 * how often a championship was opened, a search that filters both sections, and a refresh that
 * fetches again. abreLista waits for the menu in every test. tearDown restores the served data
 * because one test changes it.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import br.com.draledor.Telas.FormPadrao.FormPadraoCampeonato;

@RunWith(RobolectricTestRunner.class)
public class MenuCampeonatosTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
    }

    @After
    public void tearDown() throws Exception {
        // Undoes Servidores.troca so that the next test sees the original responses.
        Servidores.restaura();
    }

    private RecyclerView abreLista(Activity tela) throws Exception {
        ((TabLayout) tela.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView lista = tela.findViewById(R.id.rvMenuCampeonatos);
        // Six rows means two headers and four championships. Each championship row gives two
        // texts, name and season.
        AppTeste.espera(() -> lista.getAdapter().getItemCount() == 6 && lista.getChildCount() == 6, () -> AppTeste.textos(lista));
        return lista;
    }

    @Test
    public void favoritosPrimeiroEOsMaisAbertosNaFrente() throws Exception {
        RecyclerView lista = abreLista(AppTeste.inicia());
        assertEquals(List.of("Campeonatos favoritos", "Brasileirão Série A", "Brasileirão 2026", "Copa América", "2019",
                "Campeonatos secundários", "Premier League", "Premier League 26/27", "Copa Libertadores", "Libertadores 2027"), AppTeste.textos(lista));

        // Child 2 is Copa América, second among the favourites. Opening it once is enough to put
        // it ahead of Brasileirão Série A after a restart.
        lista.getChildAt(2).performClick();
        assertEquals(FormPadraoCampeonato.class.getName(), AppTeste.proximaIntent().getComponent().getClassName());
        AppTeste.reinicia();
        RecyclerView depois = abreLista(AppTeste.inicia());
        assertEquals("Copa América", AppTeste.textos(depois).get(1));
    }

    @Test
    public void pesquisaFiltraEAtualizarBaixaDeNovo() throws Exception {
        Activity tela = AppTeste.inicia();
        RecyclerView lista = abreLista(tela);
        SearchView pesquisa = (SearchView) shadowOf(tela).getOptionsMenu().findItem(R.id.app_bar_search).getActionView();
        pesquisa.setQuery("copa", false);
        // The search copa also matches names that start with Copa, so case is ignored. One entry
        // is left in each section, and both headers stay.
        AppTeste.espera(() -> lista.getChildCount() == 4);
        assertEquals(List.of("Campeonatos favoritos", "Copa América", "2019", "Campeonatos secundários", "Copa Libertadores", "Libertadores 2027"),
                AppTeste.textos(lista));
        pesquisa.setQuery("", false);

        // Rewrites one served response so that the season 2019 comes back renamed. The new name
        // can only appear if the refresh item really fetches again.
        Servidores.troca("sofascore", "\"nome\":\"2019\"", "\"nome\":\"2019 Brasil\"");
        shadowOf(tela).clickMenuItem(R.id.btAtualizarCampeonatos);
        AppTeste.espera(() -> AppTeste.textos(lista).contains("2019 Brasil"));
    }
}
