/*
 * Startup router that reads the stored configuration and opens Principal3 when setup is complete,
 * otherwise forces the BoasVindasActivity welcome flow; it finishes itself in both branches and
 * keeps a static Context.
 */
package br.com.draledor.Telas.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.draledor.Model.Configuracao;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Telas.FormPadrao.FormPadrao;
import br.com.draledor.Telas.Principal.BoasVindasActivity;
import br.com.draledor.Telas.Principal.Principal3;

import com.stephentuso.welcome.WelcomeHelper;

public class MainActivity extends FormPadrao  {

    private static Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(MainActivity.this);
        // All four checks must pass to skip the welcome flow, so a saved country with null
        // championships still goes to the else branch.
        if (!configuracao.getMostraTelaBoasVindas().equals("S")
                && configuracao.getCampeonatos() != null
                && configuracao.getISOPais() != null
                && !configuracao.getPoliticaPrivacidade().equals("N") ) {
            Intent intent = new Intent(MainActivity.this, Principal3.class);
            startActivity(intent);
            finish();
        } else {
            finish();
            WelcomeHelper welcomeScreen = new WelcomeHelper(this, BoasVindasActivity.class);
            welcomeScreen.forceShow();
        }
    }

    public static Context getContext(){
        return mContext;
    }

    /**
     * Sets the field only while it is empty and the argument is non-null, so an existing context
     * is kept.
     */
    public static void setContext(Context context){
        if (mContext == null && context != null)
            mContext = context;
    }
}
