/*
 * Covers the news screens. It checks the news tab of Principal3, the transfer list opened from the
 * Campeonatos tab with its filters and search, and UltimasInformacoes with its news page. Links
 * are checked where they leave the list: as a browser intent or as the URL loaded by WebNoticia.
 * tearDown restores the served data after each test.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import br.com.draledor.Telas.Floating.UltimasInformacoes;
import br.com.draledor.Telas.Transacoes.Transacoes;
import br.com.draledor.Telas.Transacoes.WebNoticia;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
    }

    @After
    public void tearDown() throws Exception {
        Servidores.restaura();
    }

    private static ExpandableListView abaNoticias() throws Exception {
        Activity principal = AppTeste.inicia();
        ((TabLayout) principal.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Tab 2 is the news tab. Its list may not exist just after selection, so the wait checks
        // for it first.
        AppTeste.espera(() -> principal.findViewById(R.id.listaNoticias) != null);
        return principal.findViewById(R.id.listaNoticias);
    }

    @Test
    public void leAsNoticias() throws Exception {
        ExpandableListView lista = abaNoticias();
        // Seven groups, one per news item. The collapsed row of group 0 shows the title and the
        // source.
        AppTeste.espera(() -> lista.getExpandableListAdapter().getGroupCount() == 7);
        List<String> primeira = AppTeste.textos(lista.getChildAt(0));
        assertTrue(primeira.toString(), primeira.contains("Palmeiras vence clássico e assume a vice-liderança") && primeira.contains("Gazeta da Bola"));
        lista.expandGroup(0);
        AppTeste.espera(() -> AppTeste.textos(lista).toString().contains("A "));
        // Once group 0 is expanded, child 1 is its body row. btTelaCheia hands the news link to
        // the system as an ACTION_VIEW intent.
        lista.getChildAt(1).findViewById(R.id.btTelaCheia).performClick();
        Intent navegador = AppTeste.proximaIntent();
        assertEquals(Intent.ACTION_VIEW, navegador.getAction());
        assertEquals("http://mobilews.365scores.com/noticia/1", navegador.getDataString());
    }

    @Test
    public void mercadoDaBolaComFiltrosEPesquisa() throws Exception {
        Activity principal = AppTeste.inicia();
        ((TabLayout) principal.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppTeste.espera(() -> principal.findViewById(R.id.ftMercadoDaBola) != null);
        principal.findViewById(R.id.ftMercadoDaBola).performClick();
        Activity tela = AppTeste.proxima();
        assertEquals(Transacoes.class, tela.getClass());
        ListView lista = tela.findViewById(R.id.listView23);
        // Six transfers are served. radioButton2 narrows them to 2 and radioButton shows all 6
        // again, so the two radios switch the filter rather than stack.
        AppTeste.espera(() -> lista.getCount() == 6);
        assertTrue(AppTeste.textos(lista.getChildAt(0)).contains("Rafael Souza - Palmeiras"));
        // The date column reads dd-MM-yyyy.
        assertTrue(((TextView) lista.getChildAt(0).findViewById(R.id.textView60)).getText().toString().matches("\\d{2}-\\d{2}-\\d{4}"));
        tela.findViewById(R.id.radioButton2).performClick();
        AppTeste.espera(() -> lista.getCount() == 2);
        tela.findViewById(R.id.radioButton).performClick();
        AppTeste.espera(() -> lista.getCount() == 6);
        SearchView pesquisa = (SearchView) shadowOf(tela).getOptionsMenu().findItem(R.id.app_bar_search).getActionView();
        pesquisa.setQuery("Diego", false);
        // The search Diego leaves one transfer, matched against the text of the rows.
        AppTeste.espera(() -> lista.getCount() == 1);
    }

    @Test
    public void ultimasInformacoesComVideosENoticias() throws Exception {
        Activity principal = AppTeste.inicia();
        // UltimasInformacoes is started directly with an explicit intent, with no menu in between.
        Activity tela = AppTeste.abre(new Intent(principal, UltimasInformacoes.class));
        ViewPager paginas = tela.findViewById(R.id.pager);
        AppTeste.espera(() -> paginas.getAdapter() != null && paginas.getAdapter().getCount() == 2);
        ((TabLayout) tela.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 brings up the second page. Pending main-thread work runs first, then
        // background work, before the list is searched in the pager's child 1.
        shadowOf(Looper.getMainLooper()).idle();
        AppTeste.esperaSegundoPlano();
        ListView noticias = paginas.getChildAt(1).findViewById(R.id.listaNoticias);
        AppTeste.espera(() -> noticias.getChildCount() > 0);
        noticias.performItemClick(noticias.getChildAt(0), 0, 0);
        Activity pagina = AppTeste.proxima();
        assertEquals(WebNoticia.class, pagina.getClass());
        // WebNoticia shows the link inside its own WebView instead of an external browser.
        assertEquals("http://mobilews.365scores.com/noticia/1", shadowOf((WebView) pagina.findViewById(R.id.video)).getLastLoadedUrl());
    }
}
