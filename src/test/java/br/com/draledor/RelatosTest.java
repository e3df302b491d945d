/*
 * Checks that the app's reports reach the replacement server: the device report sent at start to
 * /app/informacoesUsuarios, and an error passed to LogAppDao, which must arrive at
 * /app/estatisticas/logapp with its message.
 */
package br.com.draledor;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.draledor.Regras.LogAppDao;

@RunWith(RobolectricTestRunner.class)
public class RelatosTest {

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
    }

    private int inicio;

    @Test
    public void relatoDoAparelhoEErrosChegamAoServidor() throws Exception {
        // Only log lines written after this offset count, so reports from earlier tests in the
        // same JVM can't satisfy the checks.
        inicio = Servidores.log().length();
        AppTeste.inicia();
        AppTeste.espera(() -> log().contains("registrado /app/informacoesUsuarios: {") && log().contains("\"DISTRIBUICAO\":\"br.com.draledor\""));

        LogAppDao.getInstance().regitraLogErroApp(new IllegalStateException("falha de teste"), RuntimeEnvironment.getApplication());
        AppTeste.espera(() -> log().contains("registrado /app/estatisticas/logapp: {\"TipoLog\":\"try cat Exception\""));
        assertTrue(log().contains("Mensagem: falha de teste"));
    }

    /**
     * Wraps the IOException of Servidores.log in an unchecked exception, so the method can be
     * called inside the espera conditions.
     */
    private String log() {
        try {
            return Servidores.log().substring(inicio);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
