/*
 * Settings screen that loads the stored Configuracao into check boxes, text fields and labels, and
 * writes the edited values back when the user leaves through back or any options item. The
 * configuracao field and the campeonatos list are shared state: the language, favorite
 * championship and account removal dialogs change them, and onBackPressed copies the UI into them,
 * updates Firebase topic subscriptions, rebuilds the stored JSON, saves to the database and
 * refreshes ConfiguracaoBo's copy. Each dialog method replaces alertDialogPadrao and btVoltar, and
 * that dialog's listeners act through those fields. The championship list is fetched in an
 * AsyncTask when its dialog opens with no list, or when the user asks for a refresh.
 */
package br.com.draledor.Telas.Floating;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Adapters.ListView.IdiomaAdapters;
import br.com.draledor.Adapters.RecyclerView.AdapterRecyclerViewCampeonatosFavoritos;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.Menu;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Padroes.AlertDialogPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class Configuracoes extends FormPadrao implements View.OnClickListener, AdapterRecyclerViewCampeonatosFavoritos.OnDataSelected {

    private CheckBox cbNotificaNovosVideos,cbSenhaCartola,cbNotificaGolsSomenteCampeonatosFavoritos, cbNotificaGolsFavoritos, cbNotificaComentarioTorcida;
    private CheckBox cbEmailCartola,cbIdCartola,cbEmailGeral,cbNomeTimeCartola,cbNotificaGolsJogosAoVivo, cbNotificaGolsComAvisoSonoro, cbMostraTelaBoasVinda;
    private TextView tvtSobre,tvtFonte,tvtVersao,tvConfiguracao, txtDataUltimaAtualizacaoCampeonatos;
    private RecyclerView rvCampeonatosFavoritos;
    private Button btCampeonatosFavoritos,btPoliticaPrivacidade, btRemoverConta, btVoltar, btAtualizarCampeonatos,btIdioma;
    private LinearLayout llFundo;
    private AlertDialogPadrao alertDialogPadrao;
    private CardView cvIdioma;
    /**
     * Loaded once in onCreate and kept for the whole screen. The language dialog, the championship
     * dialog's back button and account removal change it directly, and onBackPressed fills in the
     * rest before saving it.
     */
    private Configuracao configuracao;
    private EditText emailCartola,emailGeral,nomeClubeCartola,senhaCartola,idCartola;
    /**
     * Starts as the list stored in the configuration. A successful non-empty fetch replaces it,
     * and it is written back into configuracao when the championship dialog closes and again in
     * onBackPressed.
     */
    private ArrayList<Campeonato> campeonatos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracao);

        FuncoesBo funcoesBo = FuncoesBo.getInstance();
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException before the header is built if the activity has no action
        // bar.
        Objects.requireNonNull(actionBar);
        funcoesBo.getCabecalho(actionBar,getString(R.string.configuracao),getResources());
        // The views must be bound by carregaVariaveisTela before atualizaConfiguracoes can fill
        // them, so these two calls keep this order.
        configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext());

        carregaVariaveisTela();
        atualizaConfiguracoes(configuracao);

    }

    /**
     * If configuracao is null, this does nothing and every view keeps its layout default.
     */
    private void atualizaConfiguracoes(Configuracao configuracao){
        if (configuracao != null){
            // Flags are stored as text, and a box is checked when the value contains "S": "S"
            // checks it, "N" leaves it unchecked. A null flag throws NullPointerException here.
            cbNotificaGolsJogosAoVivo.setChecked(configuracao.getNotificaGolsJogosAoVivo().contains("S"));
            cbNotificaGolsFavoritos.setChecked(configuracao.getNotificaGolsSomenteFavorito().contains("S"));
            cbNotificaComentarioTorcida.setChecked(configuracao.getNotificaComentariosTorcida().contains("S"));
            cbMostraTelaBoasVinda.setChecked(configuracao.getMostraTelaBoasVindas().contains("S"));
            cbNotificaNovosVideos.setChecked(configuracao.getNotificaNovosVideo().contains("S"));
            cbNotificaGolsSomenteCampeonatosFavoritos.setChecked(configuracao.getNotificaGolsSomenteCampeonatosFavoritos().contains("S"));
            cbNotificaGolsComAvisoSonoro.setChecked(configuracao.getNotificaGolsComAvisoSonoro().contains("S"));
            nomeClubeCartola.setText(configuracao.getClubeCartola());
            emailCartola.setText(configuracao.getEmailCartola());
            emailGeral.setText(configuracao.getEmailgeral());
            senhaCartola.setText(configuracao.getSenhaCartola());
            // The parameter hides the field. onCreate passes the field itself, so both names point
            // to the same object here.
            this.configuracao.setId(configuracao.getId());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

            // A missing date shows the data_nao_definida text instead. onBackPressed checks for
            // that exact text so that it does not try to parse it back into a date.
            if (configuracao.getDataUltimaAtualizacaoCampeonato() != null)
                txtDataUltimaAtualizacaoCampeonatos.setText(simpleDateFormat.format(configuracao.getDataUltimaAtualizacaoCampeonato()));
            else
                txtDataUltimaAtualizacaoCampeonatos.setText(getString(R.string.data_nao_definida));
            // Keeps the stored list so the championship dialog can skip the network fetch when it
            // is already non-empty.
            campeonatos = configuracao.getCampeonatos();
            idCartola.setText(configuracao.getIdCartola());

            // The button caption is the ISO country code, the same value the language dialog
            // writes.
            btIdioma.setText(configuracao.getISOPais());

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including the action bar's up arrow, goes through onBackPressed, so
        // the save steps run on that path too.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass call comes first. The save below still runs while the activity finishes,
        // because the views and fields stay reachable.
        super.onBackPressed();

        try
        {
            // Each check box becomes "S" when checked and "N" otherwise. This is the reverse of
            // the contains("S") test used when loading.
            configuracao.setNotificaGolsJogosAoVivo(cbNotificaGolsJogosAoVivo.isChecked()?"S":"N");
            configuracao.setNotificaGolsSomenteFavorito(cbNotificaGolsFavoritos.isChecked()?"S":"N");
            configuracao.setNotificaComentariosTorcida(cbNotificaComentarioTorcida.isChecked()?"S":"N");
            configuracao.setMostraTelaBoasVindas(cbMostraTelaBoasVinda.isChecked()?"S":"N");
            configuracao.setNotificaNovosVideo(cbNotificaNovosVideos.isChecked()?"S":"N");
            configuracao.setNotificaGolsSomenteCampeonatosFavoritos(cbNotificaGolsSomenteCampeonatosFavoritos.isChecked()?"S":"N");
            configuracao.setNotificaGolsComAvisoSonoro(cbNotificaGolsComAvisoSonoro.isChecked() ? "S" : "N");
            configuracao.setClubeCartola(nomeClubeCartola.getText().toString());
            configuracao.setSenhaCartola(senhaCartola.getText().toString());
            configuracao.setEmailCartola(emailCartola.getText().toString());
            configuracao.setEmailgeral(emailGeral.getText().toString());
            configuracao.setIdCartola(idCartola.getText().toString());

            // The "undefined date" placeholder text is not a date and must not be parsed
            String dataUltimaAtualizacao = txtDataUltimaAtualizacaoCampeonatos.getText().toString();
            if (!dataUltimaAtualizacao.equals(getString(R.string.data_nao_definida))) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyy HH:mm", Locale.getDefault());
                // A ParseException jumps to the catch block. That skips the topic changes and the
                // database save that follow.
                configuracao.setDataUltimaAtualizacaoCampeonato(simpleDateFormat.parse(dataUltimaAtualizacao));
            }

            // Goal notifications arrive through the "gol" topic if any goal option is enabled
            if (configuracao.getNotificaGolsJogosAoVivo().equals("S") || configuracao.getNotificaGolsSomenteFavorito().equals("S") || configuracao.getNotificaGolsSomenteCampeonatosFavoritos().equals("S"))
                FirebaseMessaging.getInstance().subscribeToTopic("gol");
            else
                FirebaseMessaging.getInstance().unsubscribeFromTopic("gol");

            // Example: with this box checked, the device subscribes to "video". With it unchecked,
            // the device unsubscribes, even though carregaVariaveisTela hides the box.
            if (configuracao.getNotificaNovosVideo().equals("S"))
                FirebaseMessaging.getInstance().subscribeToTopic("video");
            else
                FirebaseMessaging.getInstance().unsubscribeFromTopic("video");

            // Saves whatever list the championship dialog last held, which may be the freshly
            // fetched one.
            configuracao.setCampeonatos(campeonatos);
            configuracao.setUsuarioConfigurou("S");
            // Save order: the JSON in dados is rebuilt from the updated fields, the row is updated
            // in the database, and then ConfiguracaoBo's in-memory copy is replaced. The account
            // removal path repeats the same three steps.
            configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao,getApplicationContext()));
            DatabaseHelper.getInstace(getApplicationContext()).getConfiguracaoDao().update(configuracao);
            ConfiguracaoBo.getInstance().setConfig(configuracao);
        }
        catch (Exception ex){
            ex.printStackTrace();
            // Any failure is printed and logged. Fields already set on configuracao stay changed
            // in memory but are not saved.
            LogAppDao.getInstance().regitraLogErroApp(ex,getApplicationContext());
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Only views registered with this listener in
        // carregaVariaveisTela can arrive here.
        switch (v.getId())
        {
            case R.id.btIdioma:
                montaAlertDialogIdiomas();
                break;
            case R.id.btRemoverConta:
                montaAlertDialogRemoverConta();
                break;
            case R.id.btPoliticaPrivacidade:
                montaAlertDialogPoliticaPrivacidade();
                break;
            case R.id.btCampeonatosFavoritos:
                montaAlertDialogCampeonatosFavoritos();
                break;
            case R.id.cbSenhaCartola:
                // Each of these check boxes toggles whether its matching text field can be edited.
                // It does not touch the stored value.
                if (senhaCartola.isEnabled())
                    senhaCartola.setEnabled(false);
                else
                    senhaCartola.setEnabled(true);
                break;
            case R.id.cbIdCartola:
                if (idCartola.isEnabled()) {
                    idCartola.setEnabled(false);
                }else
                    idCartola.setEnabled(true);

                break;
            case R.id.cbEmailGeral:
                if (emailGeral.isEnabled())
                    emailGeral.setEnabled(false);
                else
                    emailGeral.setEnabled(true);

                break;
            case R.id.cbNomeTimeCartola:
                if (nomeClubeCartola.isEnabled()) {
                    nomeClubeCartola.setEnabled(false);
                }else
                    nomeClubeCartola.setEnabled(true);
            break;
            case R.id.cbEmailCartola:
                if (emailCartola.isEnabled()) {
                    emailCartola.setEnabled(false);
                }else
                    emailCartola.setEnabled(true);

                break;
        }
    }



    /**
     * Opens the favorite championships dialog. It uses the stored list, or starts a fetch when
     * that list is null or empty.
     */
    private void montaAlertDialogCampeonatosFavoritos(){
        // The button is disabled while the dialog is open and enabled again only by the dialog's
        // back button.
        btCampeonatosFavoritos.setEnabled(false);
        alertDialogPadrao = new AlertDialogPadrao(this,R.layout.campeonatos_favoritos, false);
        alertDialogPadrao.show();

        btVoltar = alertDialogPadrao.getView().findViewById(R.id.btVoltar);
        final ProgressBar progressBar = alertDialogPadrao.getView().findViewById(R.id.progressBar);

        progressBar.setVisibility(View.INVISIBLE);

        btAtualizarCampeonatos = alertDialogPadrao.getView().findViewById(R.id.btAtualizarCampeonatos);

        rvCampeonatosFavoritos = alertDialogPadrao.getView().findViewById(R.id.lvCampeonatosFavoritos);

        // The fetch runs asynchronously, so the adapter below is first built with the current
        // list, which may be null. The task installs a new adapter when it finishes.
        if (campeonatos == null || campeonatos.size() == 0) {
            getListaCampeonatos(progressBar);
        }

        rvCampeonatosFavoritos.setAdapter(new AdapterRecyclerViewCampeonatosFavoritos(getApplicationContext(),this,campeonatos));

        btVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the list back to configuracao at once, so it is kept even before
                // onBackPressed runs.
                configuracao.setCampeonatos(campeonatos);
                alertDialogPadrao.fechaAlertDialog();
                btCampeonatosFavoritos.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        btAtualizarCampeonatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListaCampeonatos(progressBar);
            }
        });

    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and toggle the spinner and the refresh
     * button. doInBackground calls CampeonatoBo off the UI thread.
     */
    private void getListaCampeonatos(final ProgressBar progressBar){
        AsyncTask<Void,Void,ArrayList<Campeonato>> taskGetCampeonatos = new AsyncTask<Void, Void, ArrayList<Campeonato>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
                btAtualizarCampeonatos.setEnabled(false);
            }

            @Override
            protected ArrayList<Campeonato> doInBackground(Void... voids) {
                try
                {
                     // Any exception is logged, and null is returned so that onPostExecute treats
                     // it like an empty result.
                     return CampeonatoBo.getInstance().getListaCampeonatos(FuncoesBo.getInstance().getDistribuicaoApp(getApplicationContext()),getApplicationContext(),true);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(ex,getApplicationContext());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<Campeonato> mCampeonatos) {
                // A null or empty result keeps the current list and adapter. Only the spinner and
                // the refresh button are reset.
                if (mCampeonatos != null && mCampeonatos.size() > 0){
                    campeonatos = mCampeonatos;
                    // This adapter is given its own empty selection listener instead of the
                    // activity, so selections in the refreshed list do nothing here.
                    rvCampeonatosFavoritos.setAdapter(new AdapterRecyclerViewCampeonatosFavoritos(getApplicationContext(),new AdapterRecyclerViewCampeonatosFavoritos.OnDataSelected() {
                        @Override
                        public void onDataSelected(View view, int position) {

                        }
                    },mCampeonatos));
                }
                btAtualizarCampeonatos.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
            }
        };
        taskGetCampeonatos.execute();
    }


    /**
     * Opens a list of countries from FuncoesBo.getPaises. Picking one changes the locale and
     * stores the choice in configuracao.
     */
    private void montaAlertDialogIdiomas(){
        // The button is disabled until the user either picks an item or presses back in the
        // dialog.
        btIdioma.setEnabled(false);
        alertDialogPadrao = new AlertDialogPadrao(this,R.layout.idioma,true);
        alertDialogPadrao.show();

        final ListView lvIdiomas = alertDialogPadrao.getView().findViewById(R.id.lvIdiomas);
        btVoltar = alertDialogPadrao.getView().findViewById(R.id.btVoltar);
        final ArrayList<Menu> menus = FuncoesBo.getInstance().getPaises(getApplicationContext());
        IdiomaAdapters idiomaAdapters = new IdiomaAdapters(getApplicationContext(),menus);
        lvIdiomas.setAdapter(idiomaAdapters);
        lvIdiomas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: tapping row 2 reads menus.get(2).getIdCampeonato(). That value is
                // stored as the ISO country, passed to changeLocale and shown on btIdioma. It
                // reaches the database only when onBackPressed saves.
                configuracao.setISOPais(menus.get(i).getIdCampeonato());
                FuncoesBo.getInstance().changeLocale(getResources(),menus.get(i).getIdCampeonato());
                btIdioma.setText(menus.get(i).getIdCampeonato());
                alertDialogPadrao.fechaAlertDialog();
                btIdioma.setEnabled(true);
            }
        });
        btVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogPadrao.fechaAlertDialog();
                btIdioma.setEnabled(true);
            }
        });



    }


    /**
     * Shows the privacy policy as a read-only dialog. Only its back button is wired.
     */
    private void montaAlertDialogPoliticaPrivacidade(){
        alertDialogPadrao = new AlertDialogPadrao(this,R.layout.fragment_politica_privacidade,true);
        alertDialogPadrao.show();


        CheckBox cbPoliticaPrivacidade = alertDialogPadrao.getView().findViewById(R.id.cbPoliticaPrivacidade);
        btVoltar = alertDialogPadrao.getView().findViewById(R.id.btVoltar);

        btVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogPadrao.fechaAlertDialog();

            }
        });

        // The acceptance check box in the shared layout is hidden, because no agreement is
        // collected on this screen.
        cbPoliticaPrivacidade.setVisibility(View.GONE);
    }

    /**
     * Asks the server to delete the data tied to the general email. On success, the email is
     * cleared and saved locally.
     */
    private void montaAlertDialogRemoverConta(){
        alertDialogPadrao = new AlertDialogPadrao(this,R.layout.fragmente_remover_conta,true);
        alertDialogPadrao.show();

        // In this dialog, btVoltar holds the confirm button, btSim.
        btVoltar = alertDialogPadrao.getView().findViewById(R.id.btSim);
        btVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // With no email typed there is nothing to send, so the dialog closes with a
                    // toast and no request is made.
                    if (emailGeral != null && !emailGeral.getText().toString().isEmpty())
                    {
                        // Disabled so the request is not sent twice while it is in flight. Each
                        // reply path enables it again.
                        btVoltar.setEnabled(false);
                        JSONObject jsonObject = new JSONObject();
                        // The request body is a JSON object with a single "email" key.
                        jsonObject.put("email",emailGeral.getText());
                        AndroidNetworking.post(ServidoresEnderecos.SERVIDOR_REMOVER_CONTA).setPriority(Priority.IMMEDIATE).addJSONObjectBody(jsonObject).build().getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                // A null response changes nothing, so the button stays disabled
                                // and the dialog stays open.
                                if (response != null){
                                    try
                                    {
                                        JSONObject jsonObject1 = new JSONObject(response);
                                        // getString throws JSONException when STATUS is missing,
                                        // which leads to the catch block's error toast. Only the
                                        // value "S" counts as success.
                                        String status = jsonObject1.getString("STATUS");
                                        if (status != null && status.equals("S")){
                                            btVoltar.setEnabled(true);
                                            // The email is cleared both in configuracao and in the
                                            // field, so a later onBackPressed does not save it
                                            // again.
                                            configuracao.setEmailgeral("");
                                            emailGeral.setText("");
                                            configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao,getApplicationContext()));
                                            DatabaseHelper.getInstace(getApplicationContext()).getConfiguracaoDao().update(configuracao);
                                            ConfiguracaoBo.getInstance().setConfig(configuracao);
                                            alertDialogPadrao.fechaAlertDialog();
                                            FuncoesBo.getInstance().toastShort("Todos os seus dados foram removidos com sucesso",getApplicationContext()).show();
                                        }
                                        else
                                        {
                                            btVoltar.setEnabled(true);
                                            FuncoesBo.getInstance().toastShort("Houve um erro e não foi possível remover sua conta",getApplicationContext()).show();
                                        }
                                    }
                                    catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                        btVoltar.setEnabled(true);
                                        FuncoesBo.getInstance().toastShort("Houve um erro e não foi possível remover sua conta",getApplicationContext()).show();
                                        LogAppDao.getInstance().regitraLogErroApp(ex,getApplicationContext());
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                Log.i("PASSOU_AQUI","anError");
                                btVoltar.setEnabled(true);
                                alertDialogPadrao.fechaAlertDialog();
                                FuncoesBo.getInstance().toastShort("Houve um erro e não foi possível remover sua conta",getApplicationContext()).show();
                            }
                        });
                    }
                    else
                    {
                        alertDialogPadrao.fechaAlertDialog();
                        FuncoesBo.getInstance().toastShort("Você não tem registros para deletar",getApplicationContext()).show();
                    }

                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    FuncoesBo.getInstance().toastShort("Houve um erro e não foi possível remover sua conta",getApplicationContext()).show();
                    LogAppDao.getInstance().regitraLogErroApp(ex,getApplicationContext());
                }
            }
        });

    }





    /**
     * Binds every view, registers this activity as the click listener, and hides the account
     * fields, their toggle boxes and labels, the video and comment boxes and tvConfiguracao. It
     * must run before atualizaConfiguracoes touches any view.
     */
    private void carregaVariaveisTela(){
        cbNotificaGolsJogosAoVivo = findViewById(R.id.cbNotificaGolsJogosAoVivo);
        cbMostraTelaBoasVinda = findViewById(R.id.cbMostraTelaBoasVinda);
        cbNotificaGolsFavoritos = findViewById(R.id.cbNotificaGolsFavoritos);
        cbNotificaComentarioTorcida = findViewById(R.id.cbNotificaComentarioTorcida);
        cbNotificaGolsSomenteCampeonatosFavoritos = findViewById(R.id.cbNotificaGolsSomenteCampeonatosFavoritos);
        cbNotificaGolsComAvisoSonoro = findViewById(R.id.cbNotificaGolsAvisoSonoro);

        cbEmailCartola = findViewById(R.id.cbEmailCartola);
        cbEmailGeral = findViewById(R.id.cbEmailGeral);
        cbNomeTimeCartola = findViewById(R.id.cbNomeTimeCartola);
        cbSenhaCartola = findViewById(R.id.cbSenhaCartola);
        cbIdCartola = findViewById(R.id.cbIdCartola);

        nomeClubeCartola = findViewById(R.id.nomeClubeCartola);
        senhaCartola = findViewById(R.id.edSenhaCartola);
        emailCartola = findViewById(R.id.edEmailCartola);
        emailGeral = findViewById(R.id.edEmailGeral);
        idCartola = findViewById(R.id.etIdCartola);


        tvtSobre = findViewById(R.id.tvSobre);
        tvtFonte = findViewById(R.id.tvFonte);
        tvtVersao = findViewById(R.id.tvtVersao);
        llFundo = findViewById(R.id.llFundo);
        cvIdioma = findViewById(R.id.cvIdioma);
        tvConfiguracao = findViewById(R.id.tvConfiguracao);
        tvConfiguracao.setVisibility(View.GONE);
        txtDataUltimaAtualizacaoCampeonatos = findViewById(R.id.txtDataUltimaAtualizacaoCampeonatos);
        btCampeonatosFavoritos = findViewById(R.id.btCampeonatosFavoritos);
        btPoliticaPrivacidade = findViewById(R.id.btPoliticaPrivacidade);
        btRemoverConta = findViewById(R.id.btRemoverConta);
        btIdioma = findViewById(R.id.btIdioma);
        cbNotificaNovosVideos = findViewById(R.id.cbNotificaNovosVideos);
        // Only these views reach onClick. The notification boxes without a listener are read only
        // when onBackPressed saves.
        cbIdCartola.setOnClickListener(this);
        cbSenhaCartola.setOnClickListener(this);
        cbNomeTimeCartola.setOnClickListener(this);
        cbEmailCartola.setOnClickListener(this);
        cbEmailGeral.setOnClickListener(this);
        cbNotificaNovosVideos.setOnClickListener(this);
        btCampeonatosFavoritos.setOnClickListener(this);
        btPoliticaPrivacidade.setOnClickListener(this);
        btRemoverConta.setOnClickListener(this);
        btIdioma.setOnClickListener(this);
        llFundo.setFocusableInTouchMode(true);
        // getVersaoApp is called statically on FuncoesBo, not through getInstance.
        tvtVersao.setText(FuncoesBo.getVersaoApp(getApplicationContext()));
        // Hidden views still load and save their values, so their stored flags and text are kept
        // unchanged.
        cbNotificaNovosVideos.setVisibility(View.GONE);
        cbNotificaComentarioTorcida.setVisibility(View.GONE);
        cbEmailCartola.setVisibility(View.GONE);
        cbIdCartola.setVisibility(View.GONE);
        nomeClubeCartola.setVisibility(View.GONE);
        cbEmailCartola.setVisibility(View.GONE);
        emailCartola.setVisibility(View.GONE);
        idCartola.setVisibility(View.GONE);
        senhaCartola.setVisibility(View.GONE);
        cbSenhaCartola.setVisibility(View.GONE);
        cbNomeTimeCartola.setVisibility(View.GONE);
        cbNotificaComentarioTorcida.setVisibility(View.GONE);
        cbNotificaNovosVideos.setVisibility(View.GONE);
        findViewById(R.id.tvEmailCartola).setVisibility(View.GONE);
        findViewById(R.id.tvNomeCartola).setVisibility(View.GONE);
        findViewById(R.id.tvSenha).setVisibility(View.GONE);
        findViewById(R.id.tvIdCartola).setVisibility(View.GONE);
    }




    /**
     * Required by OnDataSelected. The empty body means selections in the adapter built when the
     * championship dialog opens have no effect here.
     */
    @Override
    public void onDataSelected(View view, int position) {

    }
}
