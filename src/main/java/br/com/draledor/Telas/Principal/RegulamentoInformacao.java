/*
 * Shows the participation rules of a promotion and registers a contact e-mail for it. onCreate
 * loads the stored Configuracao and, when it already holds an e-mail, locks the form. Otherwise
 * each click on the terms checkbox flips the participate button. The button's handler writes the
 * e-mail into a freshly loaded Configuracao, saves it through the database DAO and then locks the
 * form the same way.
 */
package br.com.draledor.Telas.Principal;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;

import com.bluejamesbond.text.DocumentView;

public class RegulamentoInformacao extends AppCompatActivity implements View.OnClickListener {

    private DocumentView regulamento;
    private EditText edEmail;
    private CheckBox cbAceitoTermos;
    private Button btParticipar;
    /**
     * Loaded in onCreate and replaced by a fresh load on each participate click; when it is null
     * nothing is locked or saved.
     */
    private Configuracao configuracao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regulamento_informacao);

        FuncoesBo.getInstance().getCabecalho(getSupportActionBar(),"Regulamento",getResources());

        regulamento = findViewById(R.id.tvRegulamento);
        edEmail = findViewById(R.id.edEmail);
        cbAceitoTermos = findViewById(R.id.cbAceitoTermos);
        btParticipar = findViewById(R.id.btParticipar);
        btParticipar.setOnClickListener(this);
        cbAceitoTermos.setOnClickListener(this);

        regulamento.setText("Para participar, basta que o interessado realize as exigências abaixo\n" +
                "1. Pelo menos uma vez por dia terá que clicar sobre qualquer anúncio de nossos partrocinadores (propagandas) contidos no app.\n" +
                "2. Para ter a certeza que está participando da promoção é necessário aguardar o alerta indicativo após o clique.\n" +
                "3. Deverá cadastrar e-mail para contato.\n" +
                "4. Os sorteios serão realizados na última semana de cada mês.\n" +
                "5. O valor pago é variável e será calculado de acordo com a qtd de inscritos para o sorteio.\n" +
                "6. Os sorteios só serão realizados se naquele mês atingir 1000 ou mais incritos.\n" +
                "7. Esta promoção é valida somente no território nacional (Brasil).\n");


        configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext());

        if (configuracao != null) {
            // A non-empty stored e-mail means the user already registered, so the field shows it
            // and the checkbox, field and button are all disabled.
            if (configuracao.getEmailgeral().length() > 0) {
                cbAceitoTermos.setEnabled(false);
                edEmail.setText(configuracao.getEmailgeral());
                edEmail.setEnabled(false);
                btParticipar.setEnabled(false);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after super.onBackPressed closes this screen explicitly; onOptionsItemSelected
        // sends every menu item, including the up arrow, through here.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btParticipar:
                // The trimmed length rejects blank input: "   " trims to length 0, so the toast
                // shows and the break leaves the switch without saving.
                if (edEmail.getText().toString().trim().length() == 0) {
                    FuncoesBo.getInstance().toastLong("Informe o e-mail para contato",getApplicationContext()).show();
                    break;
                }
                // Reloaded rather than reusing the onCreate copy, so the update starts from the
                // configuration as it is stored now.
                configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext());

                if (configuracao != null){
                    configuracao.setEmailgeral(edEmail.getText().toString());
                    // setEmailgeral must come before montaJsonConfiguracao, so the dados rebuilt
                    // here already carry the new e-mail.
                    configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao, getApplicationContext()));

                    try{
                    // The form is locked only after update returns; if it throws, the error is
                    // logged, a toast is shown and the fields stay editable for another try.
                    DatabaseHelper.getInstace(getApplicationContext()).getConfiguracaoDao().update(configuracao);
                    cbAceitoTermos.setEnabled(false);
                    edEmail.setText(configuracao.getEmailgeral());
                    edEmail.setEnabled(false);
                    btParticipar.setEnabled(false);
                    FuncoesBo.getInstance().toastLong("Agora vc está pronto para participar",getApplicationContext()).show();
                    }catch (Exception e){
                        e.printStackTrace();
                        LogAppDao.getInstance().regitraLogErroApp(e,getApplicationContext());
                        FuncoesBo.getInstance().toastLong("Ocorreu um erro",getApplicationContext()).show();
                    }

                }

                break;
            case R.id.cbAceitoTermos:

                // Each click inverts the button's enabled state; the checkbox's checked value
                // itself is not read.
                if (btParticipar.isEnabled()){
                    btParticipar.setEnabled(false);
                }else{
                    btParticipar.setEnabled(true);
                }

                break;
        }

    }
}
