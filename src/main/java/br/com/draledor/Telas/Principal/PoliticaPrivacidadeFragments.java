/*
 * Shows the privacy-policy screen, building its first paragraph from string resources and hiding
 * the back button. Each click on the policy checkbox stores "S" or "N" in the loaded Configuracao,
 * rebuilds its JSON and passes it to ConfiguracaoBo.
 */
package br.com.draledor.Telas.Principal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.draledor.Model.Configuracao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;

public class PoliticaPrivacidadeFragments extends Fragment  implements View.OnClickListener {

    /**
     * Cached layout. Inflation, text setup and settings loading happen only on the first
     * onCreateView, and later calls reuse this view.
     */
    private View view = null;
    private Configuracao configuracao;

    //Check Box
    private CheckBox cbPoliticaPrivacidade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (this.view == null) {
            this.view = inflater.inflate(R.layout.fragment_politica_privacidade, container, false);
            TextView tvPoliticaPrivacidade1 = this.view.findViewById(R.id.tvPoliticaPrivacidade1);
            Button btVoltar = this.view.findViewById(R.id.btVoltar);
            btVoltar.setVisibility(View.GONE);
            // Joins the resources o, app_name and descricao_politica_privacidade_1 with single
            // spaces. A leading newline is added when the text is set.
            String texto = getString(R.string.o)+" "+getString(R.string.app_name)+" "+getString(R.string.descricao_politica_privacidade_1);
            tvPoliticaPrivacidade1.setText("\n"+texto);
            configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getContext());

            cbPoliticaPrivacidade = this.view.findViewById(R.id.cbPoliticaPrivacidade);
            cbPoliticaPrivacidade.setOnClickListener(this);
        }
        return this.view;
    }

    @Override
    public void onClick(View view) {
        // The checkbox is the only view registered with this listener, so its state is read
        // directly. configuracao is loaded in onCreateView, which runs before any click can
        // happen.
        configuracao.setPoliticaPrivacidade(cbPoliticaPrivacidade.isChecked() ? "S" : "N");
        configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao, this.requireContext()));
        ConfiguracaoBo.getInstance().setConfig(configuracao);
    }
}
