/*
 * This Activity lets a user sign in with a Google account, pick a betting pool (bolão) for one
 * championship season, and open the pool's other screens. onCreate reads the championship, season
 * and round data from the intent and fetches the rounds in the background when no round was
 * passed. It then sets up Google Sign-In, binds the views and starts sign-in at once. A successful
 * sign-in stores the e-mail in the saved configuration and calls preencherSpinnerBolao, which
 * fills the pool spinner and enables the action buttons; until then those buttons stay disabled.
 * onClick routes each tap either to a dialog (choose a round, create a pool, search and join a
 * pool) or to another Activity, which gets its ids as Bundle extras, and these paths share the
 * round, rounds, ids, e-mail text and spinner selection held on the instance.
 */
package br.com.draledor.Telas.Bolao;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import br.com.draledor.Adapters.ListView.AdaptersBoloes;
import br.com.draledor.Adapters.ListView.AdaptersRounds;
import br.com.draledor.Adapters.Spinner.AdapterSpinnerBolao;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Bolao;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.Round;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Usuario;
import br.com.draledor.Padroes.AlertDialogPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FavoritoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TabelaBo;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginBolao extends FormaPadraoBolao implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code passed to startActivityForResult in signIn; onActivityResult compares against
     * it so that only the Google sign-in result is parsed as one.
     */
    private static final int SIGN_IN = 10;
    /**
     * Holds the most recently opened dialog. buiderRodada, buildMontarBolao and procurarBolao each
     * replace it, so the cancel cases in onClick and the inner callbacks close whichever of those
     * dialogs was created last.
     */
    private AlertDialogPadrao alertDialogPadrao;
    private ImageView ivUsuario;
    /**
     * Action buttons. bindViews disables all eight of them, and they are enabled together only
     * after preencherSpinnerBolao has loaded a pool list.
     */
    private Button btnIniciar, btnConsulta, btnHistorico, btnConvideSeusAmigos,
            btMonteSeuBolao, btParticiparBolao, btnMelhorSemana, btRegrasBolao;
    private SignInButton signInButton;
    private TextView tvNome, tvEmail;
    /**
     * The season's round list and, below, the current round. Both come from the intent extras or,
     * when no round was passed, from the background fetch in onCreate.
     */
    private ArrayList<Round> rounds;
    private Button btVoltar;
    private ProgressBar progressBar;
    private Round round;
    /**
     * Photo URL of the signed-in account. It is set only when the account has a photo; otherwise
     * it stays null and is passed to ConsultaBolao as null.
     */
    private String urlImagem;
    /**
     * Championship and season ids and names come from the intent. sRounds and sRoundsOfWeek hold
     * the raw JSON text of the two round requests and stay null when no fetch runs or a request
     * returns nothing.
     */
    private String nomeCampeonato,
            nomeTemporada,
            idTemporada,
            idCampeonato,
            sRounds,
            sRoundsOfWeek,
            idTimefavorito;
    /**
     * Client built in obterConfiguracoesPadraoLogin. signIn, signOut and revokeAccess use it, so
     * it must exist before any of them is called.
     */
    private GoogleApiClient mGoogleApiClient;
    private CheckBox cbPrivado;
    private Spinner spinnerBolao;
    private ListView lvRodada;

    /**
     * Método padrão para ser chamado inicialmente.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_padrao_bolao);

        // These fields are cleared first; the id and name fields are then overwritten from the
        // intent, while sRounds and sRoundsOfWeek are filled only by the fetch below.
        this.idCampeonato = null;
        this.idTemporada = null;
        this.nomeTemporada = null;
        this.sRounds = null;
        this.sRoundsOfWeek = null;

        this.nomeCampeonato = getIntent().getStringExtra("NOMECAMPEONATO");
        this.idCampeonato = getIntent().getStringExtra("IDCAMPEONATO");
        // ROUND and ROUNDS arrive as Serializable extras from the calling screen. When ROUND is
        // missing, round is null, and that triggers the background fetch.
        this.round = (Round) getIntent().getSerializableExtra("ROUND");
        this.rounds = (ArrayList<Round>) getIntent().getSerializableExtra("ROUNDS");
        this.idTemporada = getIntent().getStringExtra("IDTEMPORADA");
        this.nomeTemporada = getIntent().getStringExtra("NOMETEMPORADA");

        // The fetch runs on a background thread and writes round and rounds directly, with no
        // callback to the UI. Code that reads them before doInBackground finishes, such as
        // buiderRodada, still sees the values from the intent.
        if (round == null) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {

                    try {
                        // Both request URLs are built by string concatenation of the two ids. If
                        // either id is missing from the intent, the text null ends up inside the
                        // path.
                        sRounds = FuncoesBo.getInstance()
                                .getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" +
                                        idCampeonato +
                                        "/season/" +
                                        idTemporada +
                                        "/rounds");
                        sRoundsOfWeek = FuncoesBo.getInstance()
                                .getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" +
                                        idCampeonato +
                                        "/season/" +
                                        idTemporada +
                                        "/team-of-the-week/rounds");

                        // The week data is merged only after the base rounds have been parsed,
                        // because rodadasCampeonatoOfWeek and rodadaAtualOfWeek take the list and
                        // the round produced by the first step and refine them.
                        if (sRounds != null) {
                            rounds = TabelaBo.getInstance()
                                    .rodadasCampeonato(new JSONObject(sRounds));
                            round = TabelaBo.getInstance()
                                    .rodadaAtual(
                                            new JSONObject(sRounds),
                                            rounds);

                            if (sRoundsOfWeek != null) {
                                rounds = TabelaBo.getInstance()
                                        .rodadasCampeonatoOfWeek(new JSONObject(sRoundsOfWeek), rounds);
                                round = TabelaBo.getInstance()
                                        .rodadaAtualOfWeek(new JSONObject(sRoundsOfWeek), round);
                            }
                        }
                    } catch (Exception ex) {
                        // Any network or JSON failure is logged. round and rounds keep whatever
                        // values had been assigned before the exception.
                        ex.printStackTrace();
                        LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                    }
                    return null;
                }
            }.execute();
        }

        try {
            // Looks up the favourite team stored for this championship. Any exception, including a
            // NullPointerException from calling getIdClube on a null result, is caught and logged,
            // and idTimefavorito is left null.
            idTimefavorito = FavoritoBo.getInstance()
                    .carregaFavoritoDesseCampeonato(getApplicationContext(), idCampeonato).getIdClube();
        } catch (Exception ex) {
            ex.printStackTrace();
            LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
        }

        // requireNonNull throws if the Activity has no action bar. The header text is the bolao
        // string resource, a space, and the championship name.
        FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()), getString(R.string.bolao) + " " + nomeCampeonato, getResources());
        // Must run before bindViews, because bindViews calls signIn, which reads mGoogleApiClient;
        // with the order reversed, the client would still be null at that point.
        obterConfiguracoesPadraoLogin();
        bindViews();
        carregaPropagandas();
    }

    /**
     * Método para fazer o bind dos objetos da tela.
     */
    private void bindViews() {
        ivUsuario = (ImageView) findViewById(R.id.ivUsuario);
        tvNome = (TextView) findViewById(R.id.tvNome);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        btnIniciar = (Button) findViewById(R.id.btnIniciar);
        btnConsulta = (Button) findViewById(R.id.btnConsultaPalpites);
        btRegrasBolao = (Button) findViewById(R.id.btRegrasBolao);
        btnHistorico = (Button) findViewById(R.id.btHistorico);
        btnConvideSeusAmigos = (Button) findViewById(R.id.btnConvideSeusAmigos);
        btnMelhorSemana = (Button) findViewById(R.id.btnMelhoresPorMes);
        btMonteSeuBolao = (Button) findViewById(R.id.btMonteSeuBolao);
        btParticiparBolao = (Button) findViewById(R.id.btParticiparBolao);
        signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        spinnerBolao = findViewById(R.id.spinnerBolao);

        // Several click handlers cast spinnerBolao.getSelectedItem() to Bolao. The buttons
        // therefore stay off until preencherSpinnerBolao has given the spinner an adapter with at
        // least one item.
        this.btnIniciar.setEnabled(false);
        this.btnConsulta.setEnabled(false);
        this.btRegrasBolao.setEnabled(false);
        this.btnHistorico.setEnabled(false);
        this.btnMelhorSemana.setEnabled(false);
        this.btMonteSeuBolao.setEnabled(false);
        this.btParticiparBolao.setEnabled(false);
        this.btnConvideSeusAmigos.setEnabled(false);
        // Starts the Google account chooser right away. The result arrives later in
        // onActivityResult, and the listeners below are attached in the meantime.
        signIn();
        // This Activity is the single listener for these buttons; onClick picks the action by view
        // id.
        this.signInButton.setOnClickListener(this);
        this.btnIniciar.setOnClickListener(this);
        this.btnConsulta.setOnClickListener(this);
        this.btRegrasBolao.setOnClickListener(this);
        this.btnHistorico.setOnClickListener(this);
        this.btnMelhorSemana.setOnClickListener(this);
        this.btMonteSeuBolao.setOnClickListener(this);
        this.btParticiparBolao.setOnClickListener(this);
        this.btnConvideSeusAmigos.setOnClickListener(this);
    }

    /**
     * Método para configurar o login com o google.
     */
    protected void obterConfiguracoesPadraoLogin() {
        // Set up the Google Sign-In integration
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by signInOptions.
        this.mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
    }

    /**
     * Método para iniciar o login com o google.
     */
    private void signIn() {
        // The sign-in intent comes from the configured client and is launched with SIGN_IN so that
        // onActivityResult can recognise its result.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, SIGN_IN);
    }

    /**
     * Método para tratar o resultado do login com o google.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls the parent first so that the base class can handle any other request codes.
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == SIGN_IN) {
            // data can be null when the user cancels the chooser, which is why the result is
            // checked for null and for success before it is used.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();

                //Obter informações do google
                try {
                    // A failure while saving the e-mail or showing the profile is only logged. It
                    // does not stop the pool list from loading.
                    obterInfoGoogle(acct);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                }
                // Runs after obterInfoGoogle because preencherSpinnerBolao sends the text of
                // tvEmail, which obterInfoGoogle has just set.
                preencherSpinnerBolao();


            } else {
                // On a cancelled or failed sign-in, every action button is disabled again. The
                // sign-in button is the way to retry, since its click calls signIn.
                this.btnIniciar.setEnabled(false);
                this.btnConsulta.setEnabled(false);
                this.btRegrasBolao.setEnabled(false);
                this.btnHistorico.setEnabled(false);
                this.btnMelhorSemana.setEnabled(false);
                this.btMonteSeuBolao.setEnabled(false);
                this.btParticiparBolao.setEnabled(false);
                this.btnConvideSeusAmigos.setEnabled(false);
            }
        }
    }

    /**
     * Método para obter informações do google.
     */
    private void obterInfoGoogle(GoogleSignInAccount acct) throws Exception {
        // With a null account nothing is set, so tvEmail stays empty and the pool query that
        // follows sends an empty e-mail.
        if (acct != null) {
            String personName = acct.getDisplayName();
            tvNome.setText(personName);
            String personEmail = acct.getEmail();
            // Loads the stored configuration, sets the e-mail, rebuilds its JSON dados field from
            // the updated object, and saves it through the DAO. It then installs the result as the
            // in-memory configuration so later reads see the same e-mail.
            Configuracao config = ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext());
            config.setEmailgeral(personEmail);
            config.setDados(ConfiguracaoBo.getInstance()
                    .montaJsonConfiguracao(config, getApplicationContext()));
            DatabaseHelper.getInstace(getApplicationContext())
                    .getConfiguracaoDao().update(config);
            ConfiguracaoBo.getInstance().setConfig(config);
            tvEmail.setText(personEmail);
            String personId = acct.getId();
            // The image is downloaded and shown only when the account has a photo URI, and
            // urlImagem is set in that case alone.
            if (acct.getPhotoUrl() != null) {
                Uri photoUrl = acct.getPhotoUrl();
                urlImagem = photoUrl.toString();
                FuncoesBo.imageDownloadPadrao().displayImage(urlImagem, ivUsuario);
            }
        }
    }

    /**
     * Método que será chamados após qualquer clique neste formulário.
     */
    @Override
    public void onClick(View view) {
        // The cases cover the buttons of the main layout and also the cancel buttons of the create
        // and search dialogs, which register this Activity as their listener.
        switch (view.getId()) {

            case R.id.btHistorico:
                consultaHistoricoBolao();
                break;
            case R.id.btMonteSeuBolao:
                buildMontarBolao();
                break;
            case R.id.btnIniciar:
                buiderRodada(view);
                break;
            case R.id.btnConsultaPalpites:
                consultaPapitesBolao();
                break;
            case R.id.btnMelhoresPorMes:
                consultaMelhoresPorMes();
                break;
            case R.id.sign_in_button:
                signIn();
                break;
            case R.id.btnConvideSeusAmigos:
                // Shares the hashControle of the pool currently selected in the spinner. Only
                // pools parsed from the server response get a hash; the default first entry built
                // in preencherSpinnerBolao does not.
                FuncoesBo.getInstance()
                        .compartilharBolao(LoginBolao.this,
                                ((Bolao) spinnerBolao.getSelectedItem()).getHashControle());
                break;

            case R.id.btParticiparBolao:
                procurarBolao();
                break;

            case R.id.btRegrasBolao:
                startActivity(new Intent(this, RegrasBolao.class));
                break;

            // Cancelling the search dialog re-enables the join button that procurarBolao disabled
            // when it opened the dialog.
            case R.id.btCancelarParticipaBolao:
                btParticiparBolao.setEnabled(true);
                alertDialogPadrao.fechaAlertDialog();
                break;

            // Cancelling the create dialog re-enables the create button that buildMontarBolao
            // disabled.
            case R.id.btCancelarInclusaoBolao:
                btMonteSeuBolao.setEnabled(true);
                alertDialogPadrao.fechaAlertDialog();
                break;
        }
    }

    /**
     * Método para fazer logoff da conta google.
     */
    private void signOut() {
        // Requests sign-out through the Google client. The callback ignores the returned Status.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });
    }

    /**
     * Revoke access to the signed in google account.
     */
    private void revokeAccess() {
        // Requests revocation of the app's access to the account. The returned Status is ignored
        // here as well.
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling, which finishes this Activity.
        super.onBackPressed();
    }

    /**
     * A failed Google client connection is ignored here; nothing is shown to the user.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Método para iniciar o fluxo do jogo.
     */
    private void buiderRodada(View view) {
        // Disabled so that a second round dialog cannot be opened on top of this one; the Voltar
        // button in the dialog turns it back on.
        this.btnIniciar.setEnabled(false);
        ArrayList<Round> roundList;
        this.alertDialogPadrao = new AlertDialogPadrao(this,
                R.layout.activity_rodada, null, R.mipmap.logo1, false);

        // The dialog is built only when the current round and its name are known; otherwise the
        // method does nothing more after disabling the button.
        if (round != null && round.getName() != null) {
            // The title shows the round name, or the round number when the name is empty. Example:
            // name "" and round "12" give the text rodada_atual followed by ": 12".
            this.alertDialogPadrao.setTitle(getString(R.string.rodada_atual) + ": " + (round.getName().equals("") ? round.getRound() : round.getName()));
            roundList = new ArrayList<>();

            // Keeps the current round and all later ones. Round numbers are compared when both
            // exist, and indices otherwise. Example: current round "5" with list rounds 3, 5, 8
            // gives 5 and 8. A value that is not numeric makes Integer.parseInt throw, and that is
            // not caught here.
            for (int i = 0; i < rounds.size(); i++) {
                if (round.getRound() != null && rounds.get(i).getRound() != null) {
                    if (Integer.parseInt(rounds.get(i).getRound()) >= Integer.parseInt(round.getRound())) {
                        roundList.add(rounds.get(i));
                    }
                } else if (rounds.get(i).getIndice() != null && round.getIndice() != null) {
                    if (Integer.parseInt(rounds.get(i).getIndice()) >= Integer.parseInt(round.getIndice())) {
                        roundList.add(rounds.get(i));
                    }
                }
            }

            this.alertDialogPadrao.show();
            // The round list and the Voltar button are looked up inside the dialog's own view, not
            // in the Activity layout.
            this.lvRodada = this.alertDialogPadrao.getView().findViewById(R.id.lvRodada);
            this.btVoltar = this.alertDialogPadrao.getView().findViewById(R.id.btVoltar);
            this.lvRodada.setAdapter(new AdaptersRounds(getApplicationContext(), roundList));
            // Tapping a round opens JogarBolao with the chosen round, the ids, the user's name and
            // e-mail, and the favourite team.
            this.lvRodada.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putString("RODADA", ((Round) lvRodada.getItemAtPosition(position)).getRound());
                    bundle.putString("NOMECAMPEONATO", nomeCampeonato);
                    bundle.putString("IDCAMPEONATO", idCampeonato);
                    bundle.putString("IDTEMPORADA", idTemporada);
                    bundle.putString("EMAIL", tvEmail.getText().toString());
                    bundle.putString("USUARIO", tvNome.getText().toString());
                    bundle.putString("IDTIMEFAVORITO", idTimefavorito);
                    // IDBOLAO is added only when the spinner has a selection, so in that other
                    // case the receiving screen finds no such key.
                    if (spinnerBolao != null && spinnerBolao.getSelectedItem() != null) {
                        bundle.putLong("IDBOLAO", ((Bolao) spinnerBolao.getSelectedItem()).getId());
                    }
                    // The round is sent both as its number string (RODADA) and as the whole
                    // serialized object (ROUND).
                    bundle.putSerializable("ROUND", ((Round) lvRodada.getItemAtPosition(position)));
                    startActivity(new Intent(getApplicationContext(), JogarBolao.class).putExtras(bundle));

                }
            });

            this.btVoltar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the dialog also re-enables the start button disabled at the top of
                    // this method.
                    alertDialogPadrao.fechaAlertDialog();
                    btnIniciar.setEnabled(true);
                }
            });
        }
    }

    /**
     * Método para montar um bolão para outros membros do bolão.
     */
    private void buildMontarBolao() {
        // Disabled while the dialog is open. It is re-enabled by the cancel case in onClick or
        // when the publish request finishes.
        this.btMonteSeuBolao.setEnabled(false);
        this.alertDialogPadrao = new AlertDialogPadrao(this,
                R.layout.activity_monte_seu_bolao, "Crie seu próprio bolão e divirta-se com seus amigos !!!",
                R.mipmap.logo1, false);
        this.alertDialogPadrao.show();
        this.btVoltar = this.alertDialogPadrao.getView().findViewById(R.id.btPublicarBolao);

        EditText etNomeBolao = this.alertDialogPadrao.getView().findViewById(R.id.etNomeBolao);
        Button btCancelar = this.alertDialogPadrao.getView().findViewById(R.id.btCancelarInclusaoBolao);
        Button btPublicar = this.alertDialogPadrao.getView().findViewById(R.id.btPublicarBolao);

        // Stored in the field so that the AsyncTask callbacks below can show and hide it. It stays
        // hidden until a publish request starts.
        progressBar = this.alertDialogPadrao.getView().findViewById(R.id.progressBar);
        cbPrivado = this.alertDialogPadrao.getView().findViewById(R.id.cbPrivado);
        progressBar.setVisibility(View.INVISIBLE);
        this.btVoltar.setOnClickListener(this);
        btCancelar.setOnClickListener(this);
        btPublicar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows the "Descrição obrigatória" toast and sends nothing. A name
                // made only of spaces passes, since the text is not trimmed.
                if (!etNomeBolao.getText().toString().isEmpty()) {

                    new AsyncTask<Void, Void, String>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // Shows progress and disables publish on the UI thread before the
                            // request, so that a second tap cannot send a duplicate pool.
                            progressBar.setVisibility(View.VISIBLE);
                            btPublicar.setEnabled(false);
                        }

                        @Override
                        protected String doInBackground(Void... voids) {
                            String json = null;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                if (!etNomeBolao.getText().toString().isEmpty()) {
                                    // The request body carries the pool name, the championship and
                                    // season names and ids, the signed-in user's e-mail and name,
                                    // and whether the pool is private.
                                    jsonObject.put("NOMEBOLAO", etNomeBolao.getText().toString());
                                    jsonObject.put("NOMECAMPEONATO", nomeCampeonato);
                                    jsonObject.put("NOMETEMPORADA", nomeTemporada);
                                    jsonObject.put("IDCAMPEONATO", idCampeonato);
                                    jsonObject.put("IDTEMPORADA", idTemporada);
                                    jsonObject.put("EMAIL", tvEmail.getText().toString());
                                    jsonObject.put("USUARIO", tvNome.getText().toString());
                                    jsonObject.put("PRIVADO", cbPrivado.isChecked());

                                    // Sends the body by POST to the pool-creation endpoint. The
                                    // raw response text becomes the task's result.
                                    json = FuncoesBo.getInstance().getJSONFromApiPorPost(ServidoresEnderecos.SERVIDOR_INSERI_NOVO_BOLAO, jsonObject);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // doInBackground runs off the UI thread, so hiding the progress
                                // bar is posted to the view. json stays null, and onPostExecute
                                // then shows the error toast.
                                progressBar.post(() -> progressBar.setVisibility(View.INVISIBLE));
                            }
                            return json;
                        }

                        @Override
                        protected void onPostExecute(String json) {
                            super.onPostExecute(json);
                            // Only the exact response text TRUE counts as success. The spinner is
                            // then reloaded so that the new pool appears, and the dialog is
                            // closed.
                            if (json != null && json.length() > 0 && json.equals("TRUE")) {
                                preencherSpinnerBolao();
                                alertDialogPadrao.fechaAlertDialog();
                                progressBar.setVisibility(View.INVISIBLE);
                                btPublicar.setEnabled(false);
                                FuncoesBo.getInstance()
                                        .toastLong("Bolão criado com sucesso !!!",
                                                getApplicationContext())
                                        .show();
                            } else {
                                // Any other response, including null, keeps the dialog open and
                                // shows an error toast.
                                FuncoesBo.getInstance()
                                        .toastLong("Houve um erro ao criar o bolao",
                                                getApplicationContext())
                                        .show();
                                progressBar.setVisibility(View.INVISIBLE);
                                btPublicar.setEnabled(false);
                            }
                            // In both outcomes the create button on the main screen becomes usable
                            // again.
                            btMonteSeuBolao.setEnabled(true);
                        }
                    }.execute();

                } else {
                    FuncoesBo.getInstance()
                            .toastLong("Descrição obrigatória",
                                    getApplicationContext())
                            .show();
                }

            }
        });

    }

    /**
     * Método para consultar palpites de outros membros do bolão.
     */
    private void consultaPapitesBolao() {
        Bundle bundle = new Bundle();
        bundle.putString("IDCAMPEONATO", this.idCampeonato);
        bundle.putString("IDTEMPORADA", this.idTemporada);
        bundle.putString("EMAIL", this.tvEmail.getText().toString());
        bundle.putString("USUARIO", this.tvNome.getText().toString());
        bundle.putString("URLIMAGEM", this.urlImagem);
        // RODADA is null when the current round is still unknown, for example while the background
        // fetch has not finished.
        bundle.putString("RODADA", this.round != null ? this.round.getRound() : null);
        bundle.putString("NOMETEMPORADA", this.nomeTemporada);
        bundle.putString("NOMECAMPEONATO", this.nomeCampeonato);
        bundle.putString("IDTIMEFAVORITO", this.idTimefavorito);
        // The cast relies on the spinner already holding Bolao items, which preencherSpinnerBolao
        // sets up before this button is enabled.
        bundle.putLong("IDBOLAO", ((Bolao) this.spinnerBolao.getSelectedItem()).getId());

        startActivity(new Intent(this, ConsultaBolao.class).putExtras(bundle));
    }

    /**
     * Método que consulta o histórico do bolão.
     */
    private void consultaHistoricoBolao() {
        Bundle bundle = new Bundle();
        bundle.putString("IDCAMPEONATO", this.idCampeonato);
        // HistoricoBolao receives only the championship id and the selected pool's id.
        bundle.putLong("IDBOLAO", ((Bolao) this.spinnerBolao.getSelectedItem()).getId());

        startActivity(new Intent(this, HistoricoBolao.class).putExtras(bundle));
    }

    /**
     * Método para consultar melhores por mês.
     */
    private void consultaMelhoresPorMes() {
        Bundle bundle = new Bundle();
        bundle.putString("IDCAMPEONATO", this.idCampeonato);
        // MelhoresPorMes receives the same two values as the history screen.
        bundle.putLong("IDBOLAO", ((Bolao) this.spinnerBolao.getSelectedItem()).getId());

        startActivity(new Intent(this, MelhoresPorMes.class).putExtras(bundle));
    }

    /**
     * Método para preencher o spinner de bolão
     */
    private void preencherSpinnerBolao() {

        // Posts the season, championship and e-mail to the pool-by-e-mail endpoint. The UI
        // callback then rebuilds the spinner list from the response.
        new AsyncTask<Void, Void, String>() {
            JSONObject jsonObject = new JSONObject();

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    jsonObject.put("IDTEMPORADA", idTemporada);
                    jsonObject.put("IDCAMPEONATO", idCampeonato);
                    // The e-mail is read from tvEmail, so the list matches the account that
                    // obterInfoGoogle displayed.
                    jsonObject.put("EMAIL", tvEmail.getText());

                    return FuncoesBo.getInstance()
                            .getJSONFromApiPorPost(ServidoresEnderecos.SERVIDOR_CONSULTA_BOLAO_POR_EMAIL, jsonObject);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                }
                return null;
            }

            @Override
            protected void onPostExecute(String json) {
                super.onPostExecute(json);
                List<Bolao> bolaoList = new ArrayList<>();
                // A fixed public pool with id 1 goes first in the list, so the spinner has at
                // least this entry even when the request fails or returns nothing.
                Bolao bolaoPadrao = new Bolao();
                bolaoPadrao.setId(1L);
                bolaoPadrao.setIdTemporada(idTemporada);
                bolaoPadrao.setIdCampeonato(idCampeonato);
                bolaoPadrao.setNome("Bolão público oficial");
                Usuario usuarioPadrao = new Usuario();
                usuarioPadrao.setNome("Organizador");
                usuarioPadrao.setEmail("organizador@bolao.example");
                bolaoPadrao.setUsuario(usuarioPadrao);
                bolaoList.add(bolaoPadrao);

                try {
                    // A response containing "[" is read as an object whose bolao key holds an
                    // array of pools. Any other non-empty response other than the text null is
                    // read as a single bolao object, and an empty or null response leaves only the
                    // default pool.
                    if (json != null && json.length() > 0 && json.contains("[")) {
                        JSONArray jsonArray = new JSONObject(json).getJSONArray("bolao");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Bolao bolao = new Bolao();
                            Usuario usuario = new Usuario();
                            bolao.setId(jsonArray.getJSONObject(i).getLong("id"));
                            bolao.setNome(jsonArray.getJSONObject(i).getString("nome"));
                            bolao.setIdCampeonato(jsonArray.getJSONObject(i).getString("idCampeonato"));
                            bolao.setIdTemporada(jsonArray.getJSONObject(i).getString("idTemporada"));
                            bolao.setHashControle(jsonArray.getJSONObject(i).getString("hashControle"));
                            // The flat usuario and email fields of each record are copied into a
                            // Usuario object attached to the pool.
                            usuario.setNome(jsonArray.getJSONObject(i).getString("usuario"));
                            usuario.setEmail(jsonArray.getJSONObject(i).getString("email"));
                            bolao.setUsuario(usuario);
                            bolaoList.add(bolao);
                        }

                    } else if (json != null && json.length() > 0 && !json.equals("null")) {
                        jsonObject = new JSONObject(json);
                        Bolao bolao = new Bolao();
                        Usuario usuario = new Usuario();
                        bolao.setId(jsonObject.getJSONObject("bolao").getLong("id"));
                        bolao.setNome(jsonObject.getJSONObject("bolao").getString("nome"));
                        bolao.setIdCampeonato(jsonObject.getJSONObject("bolao").getString("idCampeonato"));
                        bolao.setIdTemporada(jsonObject.getJSONObject("bolao").getString("idTemporada"));
                        bolao.setHashControle(jsonObject.getJSONObject("bolao").getString("hashControle"));
                        usuario.setNome(jsonObject.getJSONObject("bolao").getString("usuario"));
                        usuario.setEmail(jsonObject.getJSONObject("bolao").getString("email"));
                        bolao.setUsuario(usuario);
                        bolaoList.add(bolao);
                    }

                    // Set only after parsing succeeds. If the JSON has an unexpected shape, the
                    // exception skips the adapter and the enabling below, so the buttons stay
                    // disabled.
                    spinnerBolao.setAdapter(new AdapterSpinnerBolao(getApplicationContext(), bolaoList, 1));
                    // From here on, the spinner has items, so the handlers that cast
                    // getSelectedItem() to Bolao can run.
                    btnIniciar.setEnabled(true);
                    btnConsulta.setEnabled(true);
                    btRegrasBolao.setEnabled(true);
                    btnHistorico.setEnabled(true);
                    btnMelhorSemana.setEnabled(true);
                    btMonteSeuBolao.setEnabled(true);
                    btParticiparBolao.setEnabled(true);
                    btnConvideSeusAmigos.setEnabled(true);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                }
            }

        }.execute();
    }

    /**
     * Método para participar do bolão
     */
    public void procurarBolao() {
        // Disabled while the search dialog is open. The cancel case in onClick or the Voltar
        // choice after joining turns it back on.
        this.btParticiparBolao.setEnabled(false);
        this.alertDialogPadrao = new AlertDialogPadrao(this,
                R.layout.bolao_pesquisa, "Procure seu bolão pelo nome ou pelo hash",
                R.mipmap.logo1, false);

        this.alertDialogPadrao.show();
        Button btPesquisar = this.alertDialogPadrao.getView().findViewById(R.id.btPesquisar);
        Button btCancelar = this.alertDialogPadrao.getView().findViewById(R.id.btCancelarParticipaBolao);
        // This local progressBar belongs to the search dialog and is separate from the field that
        // buildMontarBolao uses.
        ProgressBar progressBar = this.alertDialogPadrao.getView().findViewById(R.id.progressBar);
        ListView listView = this.alertDialogPadrao.getView().findViewById(R.id.listaBoloes);
        final EditText etPesquisa = this.alertDialogPadrao.getView().findViewById(R.id.etPesquisa);

        btPesquisar.setOnClickListener(this);
        btCancelar.setOnClickListener(this);
        // Each search posts the typed text, which may be a pool name or a hash, together with the
        // championship, season and e-mail. The results then fill the list inside the dialog.
        btPesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AsyncTask<Void, Void, String>() {
                    // This object is shared by the search request and by the join request started
                    // from the result list. The join request adds IDBOLAO and EMAIL to whatever
                    // keys the object holds at that time.
                    JSONObject jsonObject = new JSONObject();

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Search is disabled and progress shown until onPostExecute restores them.
                        btPesquisar.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected String doInBackground(Void... voids) {
                        String json = null;

                        try {
                            jsonObject.put("PESQUISA", etPesquisa.getText().toString());
                            jsonObject.put("IDCAMPEONATO", idCampeonato);
                            jsonObject.put("IDTEMPORADA", idTemporada);
                            jsonObject.put("EMAIL", tvEmail.getText().toString());

                            json = FuncoesBo.getInstance()
                                    .getJSONFromApiPorPost(ServidoresEnderecos.SERVIDOR_PESQUISAR_BOLAO_PUBLICO_OU_POR_HASH_CONTROLE, jsonObject);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                        }

                        return json;
                    }

                    @Override
                    protected void onPostExecute(String json) {
                        super.onPostExecute(json);
                        try {
                            ArrayList<Bolao> bolaos = new ArrayList<>();
                            // The response is parsed the same way as in preencherSpinnerBolao, an
                            // array or a single bolao object, but without hashControle.
                            if (json != null && json.length() > 0 && json.contains("[")) {
                                JSONArray jsonArray = new JSONObject(json).getJSONArray("bolao");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Bolao bolao = new Bolao();
                                    bolao.setId(jsonArray.getJSONObject(i).getLong("id"));
                                    bolao.setNome(jsonArray.getJSONObject(i).getString("nome"));
                                    bolao.setIdCampeonato(jsonArray.getJSONObject(i).getString("idCampeonato"));
                                    bolao.setIdTemporada(jsonArray.getJSONObject(i).getString("idTemporada"));
                                    Usuario usuario = new Usuario();
                                    usuario.setNome(jsonArray.getJSONObject(i).getString("usuario"));
                                    usuario.setEmail(jsonArray.getJSONObject(i).getString("email"));
                                    bolao.setUsuario(usuario);
                                    bolaos.add(bolao);
                                }

                            } else if (json != null && json.length() > 0 && !json.equals("null")) {
                                // In the single-object case, the response object replaces
                                // jsonObject, so a later join request is built on top of this
                                // parsed response.
                                jsonObject = new JSONObject(json);
                                Bolao bolao = new Bolao();
                                bolao.setId(jsonObject.getJSONObject("bolao").getLong("id"));
                                bolao.setNome(jsonObject.getJSONObject("bolao").getString("nome"));
                                bolao.setIdCampeonato(jsonObject.getJSONObject("bolao").getString("idCampeonato"));
                                bolao.setIdTemporada(jsonObject.getJSONObject("bolao").getString("idTemporada"));
                                Usuario usuario = new Usuario();
                                usuario.setNome(jsonObject.getJSONObject("bolao").getString("usuario"));
                                usuario.setEmail(jsonObject.getJSONObject("bolao").getString("email"));
                                bolao.setUsuario(usuario);
                                bolaos.add(bolao);

                            } else {
                                // An empty or null response shows a toast, and the list is then
                                // given an empty adapter.
                                FuncoesBo.getInstance()
                                        .toastLong("Não foi possível obter a lista de bolões",
                                                getApplicationContext())
                                        .show();
                            }
                            btPesquisar.setEnabled(true);
                            progressBar.setVisibility(View.INVISIBLE);

                            // Each search replaces the list adapter and its item listener with
                            // ones built on this search's results.
                            listView.setAdapter(new AdaptersBoloes(getApplicationContext(), bolaos));
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                    // Tapping a pool posts its id and the user's e-mail to the
                                    // join endpoint in the background.
                                    new AsyncTask<Void, Void, String>() {
                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                        }

                                        @Override
                                        protected String doInBackground(Void... voids) {
                                            String json = null;

                                            if (bolaos != null && bolaos.size() >= position) {
                                                try {
                                                    jsonObject.put("IDBOLAO", bolaos.get(position).getId());
                                                    jsonObject.put("EMAIL", tvEmail.getText().toString());

                                                    json = FuncoesBo.getInstance()
                                                            .getJSONFromApiPorPost(ServidoresEnderecos.SERVIDOR_INSCRICAO_BOLAO, jsonObject);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                    LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                                                }
                                            }
                                            return json;
                                        }

                                        @Override
                                        protected void onPostExecute(String json) {
                                            super.onPostExecute(json);
                                            // Only the exact text TRUE closes the search dialog
                                            // and shows a confirmation naming the joined pool. Any
                                            // other response leaves the dialog open with no
                                            // message.
                                            if (json != null && json.equals("TRUE")) {
                                                alertDialogPadrao.fechaAlertDialog();
                                                try {
                                                    FuncoesBo.getInstance()
                                                            .alerta(LoginBolao.this, null)
                                                            .setMessage("Parabéns você foi inscrito no bolão: " + bolaos.get(position).getNome())
                                                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // OK reloads the spinner so that the newly joined
                                                                    // pool can be selected.
                                                                    preencherSpinnerBolao();
                                                                }
                                                            })
                                                            .setNegativeButton(R.string.voltar, new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // Voltar only re-enables the join button; the
                                                                    // spinner is not reloaded.
                                                                    btParticiparBolao.setEnabled(true);
                                                                }
                                                            })
                                                            .show();
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                    LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                                                }
                                            }

                                        }
                                    }.execute();
                                }
                            });
                        } catch (Exception ex) {
                            // A parsing error in the search response is logged here.
                            LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                            btPesquisar.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }.execute();
            }
        });
    }
}
