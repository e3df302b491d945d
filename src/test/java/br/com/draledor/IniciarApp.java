package br.com.draledor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): with the replacement servers up, launches the launcher activity as
 * Android would, goes through the first run as a user (language Brasil, the served championships,
 * the privacy policy), then shows each tab of the main screen. Every screen's visible texts are
 * printed and its picture saved under target/telas/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    private int n;

    private void mostra(Activity tela, String nome) throws Exception {
        AppTeste.espera(() -> true);
        String arquivo = String.format("%02d-%s", ++n, nome);
        System.out.println("== " + arquivo + ": " + AppTeste.textos(tela.getWindow().getDecorView()));
        AppTeste.salvaTela(tela, arquivo);
    }

    @Test
    public void inicia() throws Exception {
        AppTeste.reinicia();
        Activity tela = AppTeste.inicia();
        mostra(tela, tela.getClass().getSimpleName());
        if (tela.findViewById(R.id.cbMostraTelaBoasVinda) != null) {
            View raiz = tela.getWindow().getDecorView();
            AppTeste.comTexto(raiz, "Próximo").performClick();
            tela.findViewById(R.id.btIdioma).performClick();
            ((ListView) AppTeste.dialogo().findViewById(R.id.lvIdiomas)).performItemClick(null, 0, 0);
            tela.findViewById(R.id.btCampeonatosFavoritos).performClick();
            Dialog dialogo = AppTeste.dialogo();
            RecyclerView lista = dialogo.findViewById(R.id.lvCampeonatosFavoritos);
            AppTeste.espera(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() > 0);
            System.out.println("== campeonatos: " + AppTeste.textos(lista));
            dialogo.findViewById(R.id.btVoltar).performClick();
            mostra(tela, "BoasVindas-campeonatos");
            AppTeste.comTexto(raiz, "Próximo").performClick();
            tela.findViewById(R.id.cbPoliticaPrivacidade).performClick();
            mostra(tela, "BoasVindas-politica");
            AppTeste.comTexto(raiz, "Concluir").performClick();
            tela = AppTeste.proxima();
        }
        TabLayout abas = tela.findViewById(R.id.tab_layout);
        for (int i = 0; abas != null && i < abas.getTabCount(); i++) {
            abas.getTabAt(i).select();
            Thread.sleep(2000);
            mostra(tela, tela.getClass().getSimpleName() + "-aba" + i);
        }
    }
}
