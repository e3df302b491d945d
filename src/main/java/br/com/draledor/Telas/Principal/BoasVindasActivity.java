/*
 * Setup wizard that builds its pages from the stored configuration and, when the user completes
 * it, checks and saves that configuration. configuration() adds only the pages still needed: an
 * intro page, a settings page when no championships are stored, and a privacy page while the
 * policy is "N". completeWelcomeScreen reloads the configuration and rejects completion until
 * championships, country and privacy consent are set. It then saves the configuration, syncs the
 * Firebase topics and opens Principal3.
 */
package br.com.draledor.Telas.Principal;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.google.firebase.messaging.FirebaseMessaging;
import com.stephentuso.welcome.FragmentWelcomePage;
import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.WelcomeConfiguration;
import com.stephentuso.welcome.WelcomePage;
import com.stephentuso.welcome.WelcomePageList;

public class BoasVindasActivity extends WelcomeActivity implements TelaBoasVindasFrangments.OnFragmentInteractionListener, ConfiguracoesFragments.OnFragmentInteractionListener {

    private Configuracao configuracao;
    private DistribuicaoApp distribuicaoApp;

    @Override
    protected WelcomeConfiguration configuration() {
        configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext());
        WelcomeConfiguration.Builder builder = new WelcomeConfiguration.Builder(getApplicationContext());
        builder.defaultBackgroundColor(R.color.branco);
        builder.showNextButton(true);
        builder.showPrevButton(true);
        WelcomePageList welcomePages = new WelcomePageList();

        // Pages are shown in the order they are added here: intro, settings, then privacy policy.
        if (configuracao.getMostraTelaBoasVindas().equals("S")) {
            welcomePages.add(new FragmentWelcomePage() {
                @Override
                protected Fragment fragment() {
                    return new TelaBoasVindasFrangments();
                }
            });
        }

        if (configuracao.getCampeonatos() == null) {
            welcomePages.add(new FragmentWelcomePage() {
                @Override
                protected Fragment fragment() {
                    // The DistribuicaoApp is looked up only when the library asks for this page's
                    // fragment, and is kept in the field.
                    distribuicaoApp = FuncoesBo.getInstance().getDistribuicaoApp(BoasVindasActivity.this.getApplicationContext());
                    return new ConfiguracoesFragments(distribuicaoApp);
                }
            });
        }

        if (configuracao.getPoliticaPrivacidade().equals("N")) {
            welcomePages.add(new FragmentWelcomePage() {
                @Override
                protected Fragment fragment() {
                    return new PoliticaPrivacidadeFragments();
                }
            });
        }

        // builder.page receives each page in list order, so this loop decides the page order.
        for (WelcomePage welcomePage : welcomePages) {
            builder.page(welcomePage);
        }

        return builder.build();
    }

    @Override
    protected void completeWelcomeScreen() {
        try {

            // Reloaded here instead of reusing the field from configuration(), so the checks below
            // use the current stored values.
            configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext());

            // Each failed check shows a toast and returns without finishing, so the user stays in
            // the wizard. The checks run in order, so only the first missing item is reported.
            if (configuracao.getCampeonatos() == null) {
                FuncoesBo.getInstance().toastShort("Você não definiu os campeonatos favoritos", getApplicationContext()).show();
                return;
            }

            if (configuracao.getISOPais() == null || configuracao.getISOPais().equals("")) {
                FuncoesBo.getInstance().toastShort("Você não definiu o idioma", getApplicationContext()).show();
                return;
            }

            if (configuracao.getPoliticaPrivacidade().equals("N")) {
                FuncoesBo.getInstance().toastShort("Você precisa concordar com a política de privacidade para proseguir", getApplicationContext()).show();
                return;
            }

            // The JSON built from the configuration is stored in dados before the in-memory config
            // and the database row are updated.
            configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao, getApplicationContext()));
            ConfiguracaoBo.getInstance().setConfig(configuracao);

            DatabaseHelper.getInstace(getApplicationContext()).getConfiguracaoDao().update(configuracao);

            // The "gol" topic is kept if any one of the three goal flags is "S". If all three are
            // off, it is unsubscribed, which also drops an earlier subscription.
            if (configuracao.getNotificaGolsJogosAoVivo().equals("S") ||
                    configuracao.getNotificaGolsSomenteFavorito().equals("S") ||
                    configuracao.getNotificaGolsSomenteCampeonatosFavoritos().equals("S"))
                FirebaseMessaging.getInstance().subscribeToTopic("gol");
            else
                FirebaseMessaging.getInstance().unsubscribeFromTopic("gol");

            if (configuracao.getNotificaNovosVideo().equals("S"))
                FirebaseMessaging.getInstance().subscribeToTopic("video");
            else
                FirebaseMessaging.getInstance().unsubscribeFromTopic("video");

            finish();
            Intent intent = new Intent(this, Principal3.class);
            startActivity(intent);

        } catch (Exception e) {
            FuncoesBo.getInstance().toastShort(e.getMessage(), getApplicationContext()).show();
            e.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }
    }

    /**
     * Left empty; it is required by both fragment listener interfaces.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Overridden with an empty body so Back does nothing and the user cannot leave the wizard
     * before completing it.
     */
    @Override
    public void onBackPressed() {
    }
}
