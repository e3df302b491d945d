/*
 * Robolectric tests that open a championship from the app's start screen and check each of its
 * tabs against the data the test servers return. setUp resets the app and saves the "BR" setting
 * before every test, and tearDown hands the servers back to Servidores.restaura. abre goes to the
 * Campeonatos tab, waits for its six rows, clicks one and waits for the new screen's pager to get
 * an adapter. abas reads the tabs by their tags, and aba selects a tab by one of those tags. Each
 * test then finds that tab's views, waits for them to fill and compares their texts.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Favorito;
import br.com.draledor.Telas.FormPadrao.FormPadraoCampeonato;
import br.com.draledor.Telas.LanceLance.FichaClubeCampeonato;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;

@RunWith(RobolectricTestRunner.class)
public class CampeonatoTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
    }

    @After
    public void tearDown() throws Exception {
        Servidores.restaura();
    }

    /** From the start: the Campeonatos tab, then the championship in that row. */
    static Activity abre(int linha) throws Exception {
        Activity principal = AppTeste.inicia();
        ((TabLayout) principal.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView lista = principal.findViewById(R.id.rvMenuCampeonatos);
        // All six rows must be laid out before clicking, so linha can go from 0 to 5; abre(5)
        // opens the last one.
        AppTeste.espera(() -> lista.getChildCount() == 6);
        lista.getChildAt(linha).performClick();
        Activity campeonato = AppTeste.proxima();
        ViewPager pager = campeonato.findViewById(R.id.pager);
        // Callers read tabs and pages only after this returns, because until the pager has an
        // adapter the tab bar may not hold its final tabs.
        AppTeste.espera(() -> pager.getAdapter() != null);
        return campeonato;
    }

    static List<String> abas(Activity tela) {
        TabLayout abas = tela.findViewById(R.id.tab_layout);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < abas.getTabCount(); i++) {
            // String.valueOf turns a tab with no tag into "null" instead of failing, so a missing
            // tag shows up in the list comparison.
            tags.add(String.valueOf(abas.getTabAt(i).getTag()));
        }
        return tags;
    }

    static void aba(Activity tela, String tag) throws Exception {
        ((TabLayout) tela.findViewById(R.id.tab_layout)).getTabAt(abas(tela).indexOf(tag)).select();
        // The condition holds at once, so this waits on nothing of its own; callers still wait
        // separately for the chosen tab's views to appear.
        AppTeste.espera(() -> true);
    }

    @Test
    public void jogosPorRodada() throws Exception {
        Activity tela = abre(1);
        assertEquals(List.of("TABELAS", "CLASSIFICACAO", "ARTILHEIRO", "ESTATISTICAS", "FAVORITOS"), abas(tela));
        aba(tela, "TABELAS");
        AppTeste.espera(() -> tela.findViewById(R.id.listaTabela) != null);
        ListView lista = tela.findViewById(R.id.listaTabela);
        TextView rodada = tela.findViewById(R.id.btnRodata);
        AppTeste.espera(() -> lista.getChildCount() > 0);
        // The table opens on round 6, which is treated as the current round in the served data.
        assertEquals("6", rodada.getText().toString());
        // Element 0 of a row is its round header, so subList(1, 9) takes the eight texts after it:
        // status, separator, home club, its place and points, both scores, away club, its place
        // and points.
        assertEquals(List.of("Finalizada", "-", "Corinthians", "3º 9 Pts", "0", "0", "Palmeiras", "2º 9 Pts"),
                AppTeste.textos(lista.getChildAt(0)).subList(1, 9));

        tela.findViewById(R.id.btnAnterior).performClick();
        // The previous button must change both the round label and the header of the first game,
        // which holds " - 5 - " for round 5.
        AppTeste.espera(() -> rodada.getText().toString().equals("5") && AppTeste.textos(lista.getChildAt(0)).get(0).contains(" - 5 - "));
        tela.findViewById(R.id.btnProximo).performClick();
        AppTeste.espera(() -> rodada.getText().toString().equals("6"));
        tela.findViewById(R.id.btnProximo).performClick();
        // Round 7 follows the current round, so its first game is still "Não iniciada" where round
        // 6 showed "Finalizada".
        AppTeste.espera(() -> rodada.getText().toString().equals("7") && AppTeste.textos(lista.getChildAt(0)).get(1).equals("Não iniciada"));

        rodada.performClick();
        // Clicking the round number opens a dialog listing every round; position 0 is "Rodada 1".
        ListView rodadas = ((AlertDialog) AppTeste.dialogo()).getListView();
        assertEquals("Rodada 1", rodadas.getAdapter().getItem(0));
        rodadas.performItemClick(null, 0, 0);
        AppTeste.espera(() -> rodada.getText().toString().equals("1") && AppTeste.textos(lista.getChildAt(0)).get(0).contains(" - 1 - "));

        // Index 3 of a row is the home club, as in the round 6 row where it was "Corinthians".
        String mandante = AppTeste.textos(lista.getChildAt(0)).get(3);
        // Clicking a game must start PrincipalLanceLance with that game's home club, the
        // championship id (325 for row 1) and a positive game id.
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        Intent jogo = AppTeste.proximaIntent();
        assertEquals(PrincipalLanceLance.class.getName(), jogo.getComponent().getClassName());
        assertEquals(mandante, jogo.getStringExtra("nomeMandante"));
        assertEquals("325", jogo.getStringExtra("idCampeonato"));
        assertTrue(jogo.getLongExtra("idJogo", 0) > 0);
    }

    @Test
    public void classificacaoDosJogosFinalizados() throws Exception {
        Activity tela = abre(1);
        aba(tela, "CLASSIFICACAO");
        AppTeste.espera(() -> tela.findViewById(R.id.lvClassificacao) != null);
        ListView lista = tela.findViewById(R.id.lvClassificacao);
        AppTeste.espera(() -> lista.getChildCount() > 0);
        // The first row's numbers agree: 3 + 0 + 2 gives 5 games, 3 × 3 gives 9 points and 11 − 7
        // gives the balance of 4.
        assertEquals(List.of("1", "Flamengo", "9", "5", "3", "0", "2", "11", "7", "4"), AppTeste.textos(lista.getChildAt(0)));

        tela.findViewById(R.id.fab).performClick();
        // fab is disabled while its work runs, so the test waits until it is enabled again before
        // reading the list, then expects Flamengo still first.
        AppTeste.espera(() -> tela.findViewById(R.id.fab).isEnabled());
        assertEquals("Flamengo", AppTeste.textos(lista.getChildAt(0)).get(1));

        tela.findViewById(R.id.fab3).performClick();
        ListView promocao = AppTeste.dialogo().findViewById(R.id.lvPromocao);
        // fab3 opens a dialog whose list marks the places that lead to each cup or to relegation;
        // five such places are served.
        AppTeste.espera(() -> promocao.getChildCount() == 5);
        assertEquals(List.of("1 - Copa Libertadores", "2 - Copa Libertadores", "3 - Copa Sul-Americana", "7 - Rebaixamento", "8 - Rebaixamento"),
                AppTeste.textos(promocao));
    }

    @Test
    public void classificacaoPorGrupo() throws Exception {
        Activity tela = abre(2);
        aba(tela, "CLASSIFICACAO");
        AppTeste.espera(() -> tela.findViewById(R.id.lvClassificacao) != null);
        ListView lista = tela.findViewById(R.id.lvClassificacao);
        // Row 2 is a championship split into groups, so the table shows one entry per group
        // instead of one per club.
        AppTeste.espera(() -> lista.getChildCount() == 2);
        assertEquals("Group A", AppTeste.textos(lista.getChildAt(0)).get(0));
        assertEquals("Group B", AppTeste.textos(lista.getChildAt(1)).get(0));
    }

    @Test
    public void artilheiros() throws Exception {
        Activity tela = abre(1);
        aba(tela, "ARTILHEIRO");
        AppTeste.espera(() -> tela.findViewById(R.id.lvArtilheiro) != null);
        ListView lista = tela.findViewById(R.id.lvArtilheiro);
        // More than one row must appear before the first scorer is read.
        AppTeste.espera(() -> lista.getChildCount() > 1);
        assertEquals(List.of("1", "Gustavo Oliveira", "Flamengo", "Gols", "5"), AppTeste.textos(lista.getChildAt(0)));
    }

    @Test
    public void informacoesDaLigaEBotoes() throws Exception {
        Activity tela = abre(1);
        aba(tela, "ESTATISTICAS");
        AppTeste.espera(() -> tela.findViewById(R.id.cardEstatisticas) != null);
        List<String> textos = AppTeste.textos(tela.findViewById(R.id.cardEstatisticas));
        // Only the first eight texts are compared: four label and value pairs from the card.
        assertEquals(List.of("Campeão atual", "Palmeiras(12)", "Maior campeão", "Palmeiras(12)", "Divisão", "1", "Rodadas", "14"), textos.subList(0, 8));
        tela.findViewById(R.id.btSelecaoDaRodadaAtual).performClick();
        ListView selecao = tela.findViewById(R.id.lista);
        // The round's selection has to reach eleven entries before the next button is pressed.
        AppTeste.espera(() -> selecao.getAdapter() != null && selecao.getAdapter().getCount() == 11);
        tela.findViewById(R.id.btMelhoresMarcadores).performClick();
        ListView marcadores = tela.findViewById(R.id.listaMelhoresMarcadores);
        AppTeste.espera(() -> marcadores.getAdapter() != null && marcadores.getAdapter().getCount() > 0);
        // The view is built straight from the adapter with getView, so the test can read it even
        // if the list has not laid out its rows.
        TextView primeiro = marcadores.getAdapter().getView(0, null, marcadores).findViewById(R.id.dados1);
        assertTrue(primeiro.getText().toString(), primeiro.getText().toString().endsWith("Gols: 5\nDribles 6\nDesarmes: 24"));
    }

    @Test
    public void escolheClubeFavorito() throws Exception {
        Activity tela = abre(1);
        aba(tela, "FAVORITOS");
        AppTeste.espera(() -> tela.findViewById(R.id.listaFavorito) != null);
        ListView clubes = tela.findViewById(R.id.listaFavorito);
        AppTeste.espera(() -> clubes.getChildCount() > 0);
        String clube = AppTeste.textos(clubes.getChildAt(0)).get(1);
        clubes.performItemClick(clubes.getChildAt(0), 0, 0);
        // button1 is the dialog's positive button, which confirms the club as the favourite.
        AppTeste.dialogo().findViewById(android.R.id.button1).performClick();
        // Confirming finishes this screen and opens a new one, which the following lines take with
        // AppTeste.proxima.
        AppTeste.espera(tela::isFinishing);
        List<Favorito> favoritos = DatabaseHelper.getInstace(RuntimeEnvironment.getApplication()).getFavoritoDao().queryForAll();
        assertEquals(1, favoritos.size());
        Activity outra = AppTeste.proxima();
        AppTeste.espera(() -> ((ViewPager) outra.findViewById(R.id.pager)).getAdapter() != null);
        // Once a favourite is saved, the FAVORITOS tab is no longer offered.
        assertFalse(abas(outra).contains("FAVORITOS"));
        // The icon of menu item 1 becomes a BitmapDrawable once the new screen has loaded its
        // image.
        AppTeste.espera(() -> shadowOf(outra).getOptionsMenu().getItem(1).getIcon() instanceof BitmapDrawable);
        // Names are compared ignoring case, so a club saved with other letter case still passes.
        assertEquals(clube.toLowerCase(), favoritos.get(0).getClube().toLowerCase());
    }

    @Test
    public void fichaDoClube() throws Exception {
        Activity tela = abre(1);
        aba(tela, "CLASSIFICACAO");
        AppTeste.espera(() -> tela.findViewById(R.id.lvClassificacao) != null);
        ListView lista = tela.findViewById(R.id.lvClassificacao);
        AppTeste.espera(() -> lista.getChildCount() > 0);
        lista.performItemClick(lista.getChildAt(0), 0, 0);
        Activity ficha = AppTeste.proxima();
        assertEquals(FichaClubeCampeonato.class, ficha.getClass());
        ExpandableListView grupos = ficha.findViewById(R.id.lista);
        // The club sheet lists nine groups; its texts alternate between a title and that group's
        // count.
        AppTeste.espera(() -> grupos.getExpandableListAdapter() != null && grupos.getExpandableListAdapter().getGroupCount() == 9);
        assertEquals(List.of("Campeonatos recentes", "1", "Performance recente", "5", "Todos os jogos", "14", "Jogos encerrados", "5"),
                AppTeste.textos(grupos).subList(0, 8));

        grupos.expandGroup(0);
        // A child's flat position depends on which groups are expanded, so it is computed only
        // after expandGroup.
        grupos.performItemClick(null, grupos.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        assertEquals("325", AppTeste.proximaIntent().getStringExtra("idCampeonato"));
        grupos.collapseGroup(0);
        grupos.expandGroup(3);
        // Group 3, "Jogos encerrados", holds finished games, and clicking its first one must start
        // PrincipalLanceLance.
        grupos.performItemClick(null, grupos.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0)), 0);
        Intent jogo = AppTeste.proximaIntent();
        assertEquals(PrincipalLanceLance.class.getName(), jogo.getComponent().getClassName());
        assertNotNull(jogo.getStringExtra("idCampeonato"));
    }

    @Test
    public void compartilhaATela() throws Exception {
        Activity tela = abre(1);
        // Storage permissions are granted before the menu click, since the screenshot is written
        // to a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(tela).clickMenuItem(R.id.CompartilhamentoTela);
        Intent escolha = AppTeste.proximaIntent();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the image is that intent's
        // EXTRA_STREAM.
        Uri imagem = ((Intent) escolha.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("br.com.draledor.fileprovider", imagem.getAuthority());
        File[] fotos = new File(tela.getExternalFilesDir("/data"), "").listFiles();
        assertNotNull(fotos);
        // The image has to be a non-empty .jpg file in the app's external "/data" folder.
        assertTrue(fotos[0].getName().endsWith(".jpg") && fotos[0].length() > 0);
    }

    @Test
    public void campeonatoSemDadosServidosNaoQuebra() throws Exception {
        // Row 5 has no data on the servers, so the screen keeps only the ESTATISTICAS tab, hides
        // its card and stays open.
        Activity tela = abre(5);
        assertEquals(List.of("ESTATISTICAS"), abas(tela));
        AppTeste.espera(() -> tela.findViewById(R.id.cardEstatisticas) != null);
        assertFalse(tela.findViewById(R.id.cardEstatisticas).isShown());
        assertFalse(tela.isFinishing());
    }
}
