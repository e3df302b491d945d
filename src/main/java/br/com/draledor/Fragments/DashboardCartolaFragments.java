/*
 * Shows a Cartola dashboard for one club: closing time, current round, number of teams, the club's
 * name and photo, the lineup's total score, and its highest and lowest scorers, all taken from
 * objects passed to the JSONObject constructor. A regular user gets a login button that opens a
 * dialog and sends email and password to CartolaBo in a background task. On success the current
 * activity finishes and FormPadraoCartola starts with the found club. An advanced user gets a
 * button instead that runs CarregaMercado, which compares the lineup with the market list. Both
 * tasks share the progressDialog field and disable their trigger button while they run.
 */
package br.com.draledor.Fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.Mercado;
import br.com.draledor.Model.StatusCartola;
import br.com.draledor.Padroes.AlertDialogPadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.CartolaBo;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.FormPadrao.FormPadraoCartola;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardCartolaFragments extends Fragment {

    /**
     * Clubs found by login are appended here, and only the first one is handed to
     * FormPadraoCartola.
     */
    private ArrayList<Clube> clubes = new ArrayList<>();
    private View view;
    private EditText nomeClube;
    private Button pesquisar;
    private ListView listaClubes;
    private CheckBox usuarioAvancado;
    /**
     * Holds the login dialog so onPostExecute of the login task can close it after a successful
     * login.
     */
    private AlertDialogPadrao alertDialogPadrao;
    private EditText senhaCartola;
    private EditText emailCartola;
    /**
     * Shared by the login task and CarregaMercado; each onPreExecute replaces it with a fresh
     * loading dialog.
     */
    private ProgressDialog progressDialog;
    private StatusCartola statusCartola;
    /**
     * Passed unchanged to CartolaBo.getMercado when checking which lineup athletes may not play.
     */
    private String jsClubes;
    private Clube clube;
    /**
     * Never null after the JSONObject constructor, because a missing "escalacao" key yields an
     * empty list.
     */
    private ArrayList<Atleta> escalacao;
    private Configuracao configuracao;
    private ActionBar actionBar;
    private Boolean ehUsuarioAvancado;
    private CardView cardBtVerificaSituacaoJogar;
    private Button btVerificaSituacaoJogador;
    private ImageLoader imageLoader;

    /**
     * Used by the system when it recreates the fragment. The bag is not kept, so onCreateView
     * shows the error view instead of the panel.
     */
    public DashboardCartolaFragments() {
    }

    /**
     * The JSONObject carries live objects rather than JSON text, and each entry is cast back to
     * its type. JSONObject.get throws JSONException for a missing key, so every entry except
     * "escalacao" must be present.
     */
    public DashboardCartolaFragments(JSONObject bundle) throws JSONException {
        statusCartola = (StatusCartola) bundle.get("statusCartola");
        jsClubes = (String) bundle.get("jsClubes");
        clube = (Clube) bundle.get("clube");
        // Checks the key first so that a lineup-less bag still builds the fragment, with an empty
        // list instead of an exception.
        escalacao = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("escalacao", bundle.keys()) ? (ArrayList<Atleta>) bundle.get("escalacao") : new ArrayList<Atleta>();
        configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(this.getContext());
        actionBar = (ActionBar) bundle.get("ActionBar");
        ehUsuarioAvancado = (Boolean) bundle.get("ehUsuarioAvancado");
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is kept in a field, so later calls return the same view without
            // re-reading the data or re-registering listeners.
            if (view == null) {
                view = inflater.inflate(R.layout.activity_dashboard_cartola, container, false);
                btVerificaSituacaoJogador = view.findViewById(R.id.btVerificaSituacaoJogador);
                cardBtVerificaSituacaoJogar = view.findViewById(R.id.cardBtVerificaSituacaoJogar);
                // Both the advanced-user button and its card start hidden and are shown only in
                // the advanced branch further down.
                btVerificaSituacaoJogador.setVisibility(View.GONE);
                cardBtVerificaSituacaoJogar.setVisibility(View.GONE);

                // Starts from the current moment and overwrites year through minute with the
                // parsed parts of the closing time. Seconds therefore stay as they are now, but
                // the displayed format stops at minutes.
                Date JDFechamento = new Date();
                // Date stores the year as an offset from 1900 and the month from zero, so a month
                // string of "3" becomes 2 on the next line. A non-numeric part throws, and the
                // outer catch returns the error view.
                JDFechamento.setYear(Integer.parseInt(statusCartola.getFechamentoAno()) - 1900);
                JDFechamento.setMonth((Integer.parseInt(statusCartola.getFechamentoMes()) - 1));
                JDFechamento.setDate(Integer.parseInt(statusCartola.getFechamentoDia()));
                JDFechamento.setHours(Integer.parseInt(statusCartola.getFechamentoHora()));
                JDFechamento.setMinutes(Integer.parseInt(statusCartola.getFechamentoMinuto()));

                BigDecimal pontuacao = FuncoesBo.getInstance().getPontuacaoTotalEscalacao(escalacao);

                ((TextView) view.findViewById(R.id.dataFechamento)).setText("Data fechamento: " + new SimpleDateFormat("dd/MM/yyyy HH:mm").format(JDFechamento));
                ((TextView) view.findViewById(R.id.rodadaAtual)).setText("Rodada: " + statusCartola.getRodada_atual());
                ((TextView) view.findViewById(R.id.timesEscalados)).setText("Times escalados: " + FuncoesBo.getInstance().formataStringNumerico(statusCartola.getTimes_escalados()));
                ((TextView) view.findViewById(R.id.nomeTime)).setText(clube.getNome());
                ((TextView) view.findViewById(R.id.nomeCartola)).setText(clube.getNome_cartola());
                ((TextView) view.findViewById(R.id.parcial)).setText(FuncoesBo.getInstance().formataBigDecimal(pontuacao));

                // An empty or null notice is replaced by a fixed "no important notices" text, so
                // the field is never blank.
                if (statusCartola.getAviso() != null && !statusCartola.getAviso().isEmpty()) {
                    ((TextView) view.findViewById(R.id.txtAviso)).setText(statusCartola.getAviso());
                } else {
                    ((TextView) view.findViewById(R.id.txtAviso)).setText("Não há avisos importantes");
                }
                // Only a strictly positive total is green; a total of exactly 0 compares as not
                // greater than zero and is shown in red.
                if (pontuacao.compareTo(BigDecimal.ZERO) > 0) {
                    ((TextView) view.findViewById(R.id.parcial)).setTextColor(Color.GREEN);
                } else {
                    ((TextView) view.findViewById(R.id.parcial)).setTextColor(Color.RED);
                }

                // Loads the club's profile photo asynchronously through the shared ImageLoader.
                imageLoader.displayImage(clube.getFoto_perfil(), (ImageView) view.findViewById(R.id.imagemCartola));

                // The lowest and highest scorers are filled in only when both are non-null;
                // otherwise those views keep their layout defaults.
                Atleta atletaMenorPontuador = FuncoesBo.getInstance().menorPontuador(escalacao);
                Atleta atletaMaiorPontuador = FuncoesBo.getInstance().maiorPontuador(escalacao);
                if (atletaMaiorPontuador != null) {
                    if (atletaMenorPontuador != null) {
                        ((TextView) view.findViewById(R.id.menorPontuador)).setText(atletaMenorPontuador.getApelido());
                        ((TextView) view.findViewById(R.id.maiorPontuador)).setText(atletaMaiorPontuador.getApelido());
                        ((TextView) view.findViewById(R.id.pontosMaiorPontuador)).setText(atletaMaiorPontuador.getPontuacao());
                        // The photo URL contains a "FORMATO" placeholder that is replaced with the
                        // size "140x140" before loading.
                        imageLoader.displayImage(atletaMaiorPontuador.getFoto().replaceAll("FORMATO", "140x140"), (ImageView) view.findViewById(R.id.imgMaiorPontuador));
                        // The score is a string parsed as a double, so a score of "0" shows red
                        // and "2.5" green. An unparsable score throws, and onCreateView falls back
                        // to the error view.
                        if (Double.parseDouble(atletaMaiorPontuador.getPontuacao()) > 0) {
                            ((TextView) view.findViewById(R.id.pontosMaiorPontuador)).setTextColor(Color.GREEN);
                        } else {
                            ((TextView) view.findViewById(R.id.pontosMaiorPontuador)).setTextColor(Color.RED);
                        }
                        ((TextView) view.findViewById(R.id.pontosMenorPontuador)).setText(atletaMenorPontuador.getPontuacao());
                        if (Double.parseDouble(atletaMenorPontuador.getPontuacao()) > 0) {
                            ((TextView) view.findViewById(R.id.pontosMenorPontuador)).setTextColor(Color.GREEN);
                        } else {
                            ((TextView) view.findViewById(R.id.pontosMenorPontuador)).setTextColor(Color.RED);
                        }
                        ((TextView) view.findViewById(R.id.clubeMaiorPontuador)).setText(atletaMaiorPontuador.getClube());
                        ((TextView) view.findViewById(R.id.clubeMenorPontuador)).setText(atletaMenorPontuador.getClube());
                        imageLoader.displayImage(atletaMenorPontuador.getFoto().replaceAll("FORMATO", "140x140"), (ImageView) view.findViewById(R.id.imgMenorPontuador));
                    }
                }
                // Unboxing the Boolean means a null flag throws here, sending onCreateView to the
                // error view.
                if (ehUsuarioAvancado) {
                    view.findViewById(R.id.btLoginCartola).setVisibility(View.GONE);
                    view.findViewById(R.id.cardLoginCartola).setVisibility(View.GONE);
                    btVerificaSituacaoJogador.setVisibility(View.VISIBLE);
                    cardBtVerificaSituacaoJogar.setVisibility(View.VISIBLE);
                }
                // The listener is set even in advanced mode, where the button is hidden and cannot
                // be clicked.
                view.findViewById(R.id.btLoginCartola).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the dialog on every click, so the field references below always
                        // point to the newest dialog's views.
                        alertDialogPadrao = new AlertDialogPadrao(requireContext(), R.layout.cartolapesquisatime, getString(R.string.cartola_fc), R.mipmap.cartolafc, true);
                        alertDialogPadrao.show();
                        pesquisar = (Button) alertDialogPadrao.getView().findViewById(R.id.btPesquisar);
                        usuarioAvancado = (CheckBox) alertDialogPadrao.getView().findViewById(R.id.checkBoxUsuarioAvancado);
                        listaClubes = (ListView) alertDialogPadrao.getView().findViewById(R.id.listaClubles);
                        nomeClube = (EditText) alertDialogPadrao.getView().findViewById(R.id.nomeClube);
                        senhaCartola = (EditText) alertDialogPadrao.getView().findViewById(R.id.senhaCartola);
                        emailCartola = (EditText) alertDialogPadrao.getView().findViewById(R.id.emailCartola);
                        // Prefills email and password from the saved configuration, but only when
                        // a non-empty value is stored.
                        if (configuracao.getEmailCartola() != null && !configuracao.getEmailCartola().isEmpty()) {
                            emailCartola.setText(configuracao.getEmailCartola());
                        }
                        if (configuracao.getSenhaCartola() != null && !configuracao.getSenhaCartola().isEmpty()) {
                            senhaCartola.setText(configuracao.getSenhaCartola());
                        }
                        // The club search layout is reused in login mode: credentials and the
                        // button are shown, and the club name field and the advanced checkbox are
                        // hidden.
                        senhaCartola.setVisibility(View.VISIBLE);
                        emailCartola.setVisibility(View.VISIBLE);
                        pesquisar.setVisibility(View.VISIBLE);
                        nomeClube.setVisibility(View.GONE);
                        usuarioAvancado.setVisibility(View.GONE);

                        pesquisar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The request body nests email, password and serviceId under a
                                    // "payload" key; login later reads the credentials back from
                                    // that object.
                                    JSONObject jsonObject = new JSONObject();
                                    JSONObject jsonObjectPayLoad = new JSONObject();
                                    jsonObjectPayLoad.put("email", emailCartola.getText().toString());
                                    jsonObjectPayLoad.put("password", senhaCartola.getText().toString());
                                    jsonObjectPayLoad.put("serviceId", 438);
                                    jsonObject.put("payload", jsonObjectPayLoad);

                                    login(jsonObject);
                                } catch (Exception e) {
                                    // Errors while building the JSON are only logged, and no login
                                    // is attempted.
                                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                                }
                            }
                        });
                    }
                });

                btVerificaSituacaoJogador.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty lineup the click does nothing, since there is nothing to
                        // compare with the market.
                        if (escalacao != null && escalacao.size() > 0) {
                            // An AsyncTask instance can run only once, so each click creates a new
                            // task.
                            new CarregaMercado().execute();
                        }
                    }
                });

            }
            return view;
        } catch (Exception e) {
            return LogAppDao.getInstance().getLogAppError(inflater, container, e, this.getContext());
        }
    }

    /**
     * Runs the login off the UI thread. A non-null result from doInBackground means a club was
     * found, and null means the login failed.
     */
    private void login(final JSONObject jsonObject) {
        new AsyncTask<JSONObject, Void, JSONObject>() {

            // Stays null unless a club is found, so exceptions and unknown credentials both reach
            // onPostExecute as null.
            JSONObject jsonObjectResultado = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Disabling the button stops repeated submissions while the request runs; it is
                // re-enabled only on failure, because success closes the dialog.
                pesquisar.setEnabled(false);
                progressDialog = FuncoesBo.getInstance().showLoadingDialog(getContext());
                // The null and isShowing checks cover a helper that may return nothing or a dialog
                // that is already visible.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            @Override
            protected JSONObject doInBackground(JSONObject... jsonObject) {
                try {
                    // The local clube shadows the fragment's field, so the club shown on the
                    // dashboard is not replaced.
                    Clube clube = CartolaBo.getInstance().getClubePorNome(jsonObject[0], requireContext(),
                            jsonObject[0].getJSONObject("payload").getString("email"), jsonObject[0].getJSONObject("payload").getString("password"));
                    if (clube != null) {
                        jsonObjectResultado = jsonObject[0];
                        // The club is added to the shared list, which onPostExecute reads with
                        // get(0).
                        clubes.add(clube);
                    }
                } catch (Exception e) {
                    LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                return jsonObjectResultado;
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // Any failure, including a network exception, shows the same
                // invalid-user-or-password toast and lets the user try again.
                if (jsonObject == null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    pesquisar.setEnabled(true);
                    FuncoesBo.getInstance().toastLong("Usuário ou Senha Inválidos", requireContext()).show();
                } else {
                    alertDialogPadrao.fechaAlertDialog();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Bundle bundle1 = new Bundle();
                    // The extras carry the first found club, the advanced-user flag set to true,
                    // and whether the action bar is visible. With no action bar the flag defaults
                    // to visible.
                    bundle1.putSerializable("CLUBE", (Serializable) clubes.get(0));
                    bundle1.putBoolean("USUARIOAVANCADO", true);
                    if (actionBar != null) {
                        bundle1.putBoolean("isShowActionBar", actionBar.isShowing());
                    } else {
                        bundle1.putBoolean("isShowActionBar", true);
                    }
                    // Finishes the hosting activity before starting FormPadraoCartola, so the
                    // dashboard is not left behind it.
                    requireActivity().finish();
                    requireContext().startActivity(new Intent(requireContext(), FormPadraoCartola.class)
                            .putExtras(bundle1));
                }
            }
        }.execute(jsonObject);
    }


    /**
     * Lists lineup athletes that do not appear in the market returned by CartolaBo, or reports an
     * error. The erro flag tells a failed fetch apart from a lineup where every athlete was found.
     */
    private class CarregaMercado extends AsyncTask<Void, Void, Void> {

        ArrayList<Atleta> atletasQuePodemNaoJogar = new ArrayList<>();
        boolean erro = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The button stays disabled until onPostExecute, so two checks never run at once.
            btVerificaSituacaoJogador.setEnabled(false);
            progressDialog = FuncoesBo.getInstance().showLoadingDialog(getContext(), null, "Verificando altetas que podem não jogar", null);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Boolean encontrado = false;
                // The null argument and false flag are passed as given; the clubs JSON string from
                // the constructor is the data used.
                ArrayList<Mercado> mercados = CartolaBo.getInstance().getMercado(null, jsClubes, false);
                // Escalated athletes absent from the market list may not play
                for (Atleta atletaEscalaoTime : escalacao) {
                    // Reset for every athlete so one match does not mark the rest as found; break
                    // stops scanning after the first equal atleta_id.
                    encontrado = false;
                    for (Mercado mercado : mercados) {
                        if (mercado.getAtleta_id().equals(atletaEscalaoTime.getAtleta_id())) {
                            encontrado = true;
                            break;
                        }
                    }
                    // Example: a lineup with ids 1, 2 and 3 against a market with ids 1 and 3
                    // leaves only athlete 2 in the list.
                    if (!encontrado) {
                        atletasQuePodemNaoJogar.add(atletaEscalaoTime);
                    }
                }
            } catch (Exception e) {
                // Marks the failure so onPostExecute can show the retry message instead of the
                // "all will play" message.
                erro = true;
                LogAppDao.getInstance().regitraLogErroApp(e, getContext());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Dismisses again because only the error path closed the dialog in doInBackground; the
            // isShowing check makes a second dismiss harmless.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            btVerificaSituacaoJogador.setEnabled(true);
            // A non-empty list takes precedence over erro, so athletes gathered before an
            // exception mid-loop are still listed.
            if (atletasQuePodemNaoJogar != null && atletasQuePodemNaoJogar.size() > 0) {
                String mensagem = "Esses atletas podem não jogar:";
                for (Atleta atletaQuePodeNaoJogar : atletasQuePodemNaoJogar) {
                    // Each athlete's nickname goes on its own line under the heading, for example
                    // the heading followed by a newline and one name.
                    mensagem = mensagem + "\n" + atletaQuePodeNaoJogar.getApelido();
                }
                AlertDialog.Builder alerta = FuncoesBo.getInstance().alerta(getContext(), mensagem);
                alerta.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alerta.setCancelable(true);
                    }
                });
                alerta.show();
            } else {
                // With nothing to list, erro selects between the retry string resource and the
                // message saying everyone will probably play.
                AlertDialog.Builder alerta = FuncoesBo.getInstance().alerta(getContext(), erro ? getString(R.string.nao_foi_possivel_obter_os_dados_tente_novamente) : "Provavelmente todos os escalados entrarão em campo !!!");
                alerta.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alerta.setCancelable(true);
                    }
                });
                alerta.show();
            }
            // Logs the list contents under a fixed tag after the dialog has been shown.
            Log.i("PASSOU_AQUI", atletasQuePodemNaoJogar.toString());
        }
    }

}
