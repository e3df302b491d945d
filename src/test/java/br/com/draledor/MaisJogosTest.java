/*
 * Exercises the live-matches screen, reached from the Campeonatos tab's floating button. The tests
 * cover sharing, moving the day with buttons and a date picker, filtering by country, the
 * auto-refresh countdown, and opening a match. In the day test the step order matters. Each date
 * action starts from the day the previous one left, and the country filter applies to the date
 * chosen in the picker.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import br.com.draledor.Telas.AoVivo.MaisJogosAoVivo;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;

@RunWith(RobolectricTestRunner.class)
public class MaisJogosTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
    }

    /** From the start: the Campeonatos tab's floating menu, Jogos ao vivo. */
    private static Activity abre() throws Exception {
        Activity principal = AppTeste.inicia();
        ((TabLayout) principal.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppTeste.espera(() -> principal.findViewById(R.id.ftJogosAoVivo) != null);
        principal.findViewById(R.id.ftJogosAoVivo).performClick();
        Activity tela = AppTeste.proxima();
        assertEquals(MaisJogosAoVivo.class, tela.getClass());
        return tela;
    }

    @Test
    public void compartilharAbreAEscolhaDoApp() throws Exception {
        Activity tela = abre();
        shadowOf(tela).clickMenuItem(R.id.btCompatilhar);
        // Sharing from this screen also goes through the system chooser.
        assertEquals(android.content.Intent.ACTION_CHOOSER, AppTeste.proximaIntent().getAction());
    }

    @Test
    public void jogosDoDiaMudamComOsBotoesEComOCalendario() throws Exception {
        Activity tela = abre();
        ListView lista = tela.findViewById(R.id.listaTransmissao);
        // The second lambda describes the state for a failure: the row count and every text on
        // screen.
        AppTeste.espera(() -> AppTeste.textos(lista).contains("Corinthians"), () -> lista.getCount() + " " + AppTeste.textos(tela.getWindow().getDecorView()));

        // Next moves to tomorrow, where Arsenal plays.
        tela.findViewById(R.id.btDataProximo).performClick();
        AppTeste.espera(() -> AppTeste.textos(lista).contains("Arsenal"));
        tela.findViewById(R.id.btDataAnterior).performClick();
        tela.findViewById(R.id.btDataAnterior).performClick();
        // Two Previous clicks go from tomorrow to yesterday, where neither today's nor tomorrow's
        // club appears.
        AppTeste.espera(() -> !AppTeste.textos(lista).contains("Arsenal") && !AppTeste.textos(lista).contains("Corinthians"));

        tela.findViewById(R.id.btData).performClick();
        DatePickerDialog calendario = (DatePickerDialog) AppTeste.dialogo();
        LocalDate copa = LocalDate.now().minusDays(2);
        // DatePickerDialog months are zero-based, hence getMonthValue() - 1. Two days back, the
        // served matches include national sides.
        calendario.updateDate(copa.getYear(), copa.getMonthValue() - 1, copa.getDayOfMonth());
        calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTeste.espera(() -> AppTeste.textos(lista).contains("Brasil") || AppTeste.textos(lista).contains("Argentina"));
        // The button starts with the date as dd/MM/yyyy, so day 5 of month 3 reads 05/03/ followed
        // by the year.
        assertTrue(((TextView) tela.findViewById(R.id.btData)).getText().toString().startsWith(String.format("%02d/%02d/%d", copa.getDayOfMonth(), copa.getMonthValue(), copa.getYear())));

        Spinner paises = tela.findViewById(R.id.spinnerPais);
        AppTeste.espera(() -> paises.getCount() > 2);
        // Spinner items read as a number, then a dash, then the country. The regex strips that
        // number prefix. Every header row, a text with a dash and no slash, must then contain the
        // country name.
        String pais = String.valueOf(paises.getItemAtPosition(2));
        paises.setSelection(2);
        AppTeste.espera(() -> AppTeste.textos(lista).stream().filter(t -> t.contains(" - ") && !t.contains("/")).allMatch(t -> t.contains(pais.replaceAll("^\\d+ - ", ""))),
                () -> pais + AppTeste.textos(lista));

        // The auto-refresh switch is in the action view of a menu item. After it is turned on and
        // the main looper runs 3 seconds, the countdown must read 56 to 58, which allows a second
        // either side of 57.
        Switch automatico = shadowOf(tela).getOptionsMenu().findItem(R.id.app_bar_switch).getActionView().findViewById(R.id.switchForActionBar);
        automatico.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String contagem = ((TextView) tela.findViewById(R.id.txtTemporizador)).getText().toString();
        assertTrue(contagem, contagem.matches("5[6-8] Seg"));

        // Row 1 is a match, and clicking it starts PrincipalLanceLance.
        lista.performItemClick(lista.getChildAt(1), 1, 0);
        assertEquals(PrincipalLanceLance.class.getName(), AppTeste.proximaIntent().getComponent().getClassName());
    }
}
