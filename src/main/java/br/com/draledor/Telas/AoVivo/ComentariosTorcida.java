/*
 * Runs a live message screen over a WebSocket, in one of two modes picked by the ACAO extra. In
 * "COMENTARIOS_TORCIDA" mode it shows the match header, then fetches the earlier comments by HTTP
 * POST in an AsyncTask, and only after that opens the socket. In the other mode it hides the
 * header, seeds the list with one message from the extras and connects at once. getWebSocketClient
 * keeps a single client in a field and creates it on first use. Its callbacks append incoming JSON
 * messages to the shared comentarioTorcidas list on the UI thread. onClick sends the user's text
 * through the same client, and back or destroy closes it and clears the field.
 */
package br.com.draledor.Telas.AoVivo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.draledor.Adapters.ListView.ComentarioTorcidaAdapters;
import br.com.draledor.Model.ComentarioTorcida;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

import com.github.clans.fab.FloatingActionButton;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.gusavila92.websocketclient.WebSocketClient;

public class ComentariosTorcida extends FormPadrao implements View.OnClickListener {

    /**
     * Null until the first getWebSocketClient call, and set back to null whenever the connection
     * is closed here, so that the next call builds a fresh client.
     */
    private WebSocketClient webSocketClient;
    private EditText msg_edittext;
    /**
     * Replaced with a new instance on every send, on every received message and when seeding chat
     * mode. Each message appended to the list is therefore a separate object.
     */
    private ComentarioTorcida comentarioTorcida = new ComentarioTorcida();
    /**
     * Backs the adapter. It is only changed on the UI thread, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ComentarioTorcida> comentarioTorcidas;
    private ComentarioTorcidaAdapters comentarioTorcidaAdapters;
    private ProgressBar progressBar;
    private int contador = 0;
    /**
     * Both are set in renderizaCampos before any socket is opened. onOpen reads acao and
     * idTransmissao when it builds the join message.
     */
    private String acao, idTransmissao;

    private TextView timeCasaPlacar, timeVisitantePlacar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderizaCampos(getIntent().getExtras());
    }

    // This method is called onclick
    @Override
    public void onClick(View v) {
        // Blank input is rejected with a toast and sends nothing.
        if (msg_edittext.getText().length() > 0) {
            comentarioTorcida = new ComentarioTorcida();
            comentarioTorcida.setDescricao(msg_edittext.getText().toString());
            // Outgoing messages carry EMAIL, DT_MENSAGEM in epoch milliseconds, MENSAGEM and
            // ID_TRANSMISSAO. If building the object throws, the error is logged and whatever
            // fields were already put are still sent.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("EMAIL", ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext()).getEmailgeral());
                jsonObject.put("DT_MENSAGEM", new Date().getTime());
                jsonObject.put("MENSAGEM", comentarioTorcida.getDescricao());
                jsonObject.put("ID_TRANSMISSAO", idTransmissao);
            } catch (Exception ex) {
                ex.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
            }
            // The progress bar stays visible until a message arrives, a socket error occurs or the
            // socket closes, since each of those callbacks hides it.
            progressBar.setVisibility(View.VISIBLE);
            getWebSocketClient(idTransmissao).send(jsonObject.toString());
            msg_edittext.setText("");
        } else {
            FuncoesBo.getInstance().toastShort("Você precisa escrever algo.", getApplicationContext()).show();
        }

    }

    private WebSocketClient getWebSocketClient(String idTrasmissao) {
        Log.i("PASSOU_AQUI", "COMENTARIOS_TORCIDA: " + idTrasmissao);
        if (webSocketClient == null) {
            URI uri;
            try {
                // The transmission or chat id is appended to the socket path. An id that makes the
                // URI invalid is logged, and the method returns null with no client created.
                uri = new URI("ws://servidor.example/app/websocket/chat/" + idTrasmissao);
            } catch (Exception ex) {
                ex.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                return null;
            }

            // The client is kept in the field before connect, so later calls reuse this one
            // connection instead of opening another.
            webSocketClient = new WebSocketClient(uri) {

                @Override
                public void addHeader(String key, String value) {
                    super.addHeader(key, value);
                }

                @Override
                public void onOpen() {
                    // On connect, a join message is sent whose text depends on the mode: the
                    // torcida text for "COMENTARIOS_TORCIDA", otherwise the chat text.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("EMAIL", ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext()).getEmailgeral());
                        if (acao.equals("COMENTARIOS_TORCIDA"))
                            jsonObject.put("MENSAGEM", "Você entrou na torcida");
                        else
                            jsonObject.put("MENSAGEM", "Você entrou no chat");
                        jsonObject.put("DT_MENSAGEM", new Date().getTime());
                        jsonObject.put("ID_TRANSMISSAO", idTransmissao);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                    }
                    send(jsonObject.toString());
                }

                @Override
                public void onTextReceived(String message) {
                    // The list and adapter are changed on the UI thread, as Android requires for
                    // adapter data and views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            comentarioTorcida = new ComentarioTorcida();
                            try {
                                // Fields are read in order, and a missing key throws at that
                                // point. For example, a message with MENSAGEM and EMAIL but no
                                // ID_TRANSMISSAO keeps the text and email, logs the error and is
                                // still appended.
                                comentarioTorcida.setDescricao(new JSONObject(message).getString("MENSAGEM"));
                                comentarioTorcida.setEmail(new JSONObject(message).getString("EMAIL"));
                                comentarioTorcida.setIdTransmissao(new JSONObject(message).getString("ID_TRANSMISSAO"));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                                comentarioTorcidaAdapters.notifyDataSetChanged();
                            }

                            // Messages with empty text are dropped, so an empty MENSAGEM adds
                            // nothing to the list.
                            if (!comentarioTorcida.getDescricao().isEmpty())
                                comentarioTorcidas.add(comentarioTorcida);

                            comentarioTorcidaAdapters.notifyDataSetChanged();
                            progressBar.setVisibility(View.INVISIBLE);

                        }
                    });

                }

                @Override
                public void onBinaryReceived(byte[] data) {
                    Log.i("PASSOU_AQUI", "onBinaryReceived");
                }

                @Override
                public void onPingReceived(byte[] data) {
                    Log.i("PASSOU_AQUI", "onPingReceived");
                }

                @Override
                public void onPongReceived(byte[] data) {
                    Log.i("PASSOU_AQUI", "onPongReceived");
                }

                @Override
                public void onException(Exception e) {
                    // A socket error only hides the progress bar and warns the user. The field
                    // keeps the same client, so the next send reuses it.
                    Log.i("PASSOU_AQUI", "onException");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.INVISIBLE);
                            FuncoesBo.getInstance().toastShort("Erro de conexão. A mensagem pode não ter sido enviada.", getApplicationContext()).show();
                        }
                    });
                }

                @Override
                public void onCloseReceived() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
                    Log.i("PASSOU_AQUI", "onCloseReceived");
                }
            };
            webSocketClient.connect();
        }
        return webSocketClient;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only items with a null title are treated as a request to go back. Other items go
        // straight to the superclass.
        if (item.getTitle() == null) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getWebSocketClient(idTransmissao).close();
        // Clearing the field here means onDestroy finds null and does not close the client a
        // second time.
        webSocketClient = null;
    }

    @Override
    protected void onDestroy() {
        // The null check covers leaving by back, which has already closed and cleared the client.
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
        }
        super.onDestroy();
    }

    /**
     * The bundle passed in is the intent extras, despite the parameter name. It supplies ACAO and
     * either the match data or the chat data.
     */
    private void renderizaCampos(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comentarios_torcida);
        msg_edittext = (EditText) findViewById(R.id.edMensagem);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ListView user_list = (ListView) findViewById(R.id.msgListView);

        TextView timeCasaView = (TextView) findViewById(R.id.timeCasa);
        TextView timeVisitanteView = (TextView) findViewById(R.id.timeVisitante);
        timeCasaPlacar = (TextView) findViewById(R.id.timeCasaPlacar);
        timeVisitantePlacar = (TextView) findViewById(R.id.timeVisitantePlacar);


        // Together with stackFromBottom, this keeps the list pinned to the newest message as items
        // are appended.
        user_list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        user_list.setStackFromBottom(true);
        FloatingActionButton btn = (FloatingActionButton) findViewById(R.id.ftEnviar);

        // code to hide the softkeyboard when activity starts
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden now and is also set to stay hidden by default when the window
        // opens.
        inputManager.hideSoftInputFromWindow(msg_edittext.getWindowToken(), 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // set listener to button
        btn.setOnClickListener(this);
        // The list must exist before the adapter is built, because the adapter is handed this same
        // instance.
        comentarioTorcidas = new ArrayList<>();
        comentarioTorcidaAdapters = new ComentarioTorcidaAdapters(getApplicationContext(), comentarioTorcidas,
                ConfiguracaoBo.getInstance().CarregaConfiguracoes(getApplicationContext()));
        user_list.setAdapter(comentarioTorcidaAdapters);

        carregaPropagandas();

        // The action bar is shown only when the isShowActionBar extra is true. A missing extra
        // reads as false, which hides it.
        if (!getIntent().getExtras().getBoolean("isShowActionBar")) {
            Objects.requireNonNull(getSupportActionBar()).hide();
        }


        acao = savedInstanceState.getString("ACAO");
        if (acao.equals("COMENTARIOS_TORCIDA")) {
            FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()),
                    getString(R.string.torcedores), getResources());

            // String.valueOf turns a missing ID_TRANSMISSAO into the text "null", which then goes
            // into the socket path and the history request.
            idTransmissao = String.valueOf(savedInstanceState.getString("ID_TRANSMISSAO"));

            timeVisitanteView.setText(savedInstanceState.getString("TIME_VISITANTE"));
            timeCasaView.setText(savedInstanceState.getString("TIME_CASA"));
            timeCasaPlacar.setText(savedInstanceState.getString("TIME_CASA_PLACAR"));
            timeVisitantePlacar.setText(savedInstanceState.getString("TIME_VISITANTE_PLACAR"));

            // History is loaded first, and the socket is opened from onPostExecute, so live
            // messages append after the stored ones.
            carregaComentariosTocedoresExistentes(idTransmissao);
        } else {
            FuncoesBo.getInstance().getCabecalho(Objects.requireNonNull(getSupportActionBar()),
                    "Chat", getResources());
            timeCasaView.setVisibility(View.GONE);
            timeVisitanteView.setVisibility(View.GONE);
            timeCasaPlacar.setVisibility(View.GONE);
            timeVisitantePlacar.setVisibility(View.GONE);
            // Chat mode has no history request, so the progress bar is removed entirely.
            progressBar.setVisibility(View.GONE);

            idTransmissao = savedInstanceState.getString("ID_CHAT");
            // The opening chat message comes from the extras and is shown only if MSG_CHAT is
            // non-empty.
            comentarioTorcida = new ComentarioTorcida();
            comentarioTorcida.setIdTransmissao(idTransmissao);
            comentarioTorcida.setEmail(savedInstanceState.getString("EMAIL"));
            comentarioTorcida.setDescricao(savedInstanceState.getString("MSG_CHAT"));

            if (!comentarioTorcida.getDescricao().isEmpty())
                comentarioTorcidas.add(comentarioTorcida);

            comentarioTorcidaAdapters.notifyDataSetChanged();
            getWebSocketClient(idTransmissao);
        }
    }


    public void carregaComentariosTocedoresExistentes(String idTransmissao) {

        new AsyncTask<Void, Void, Void>() {

            // Results are collected in this private list on the background thread. They are merged
            // into the adapter's list only in onPostExecute, on the UI thread.
            private final ArrayList<ComentarioTorcida> carregados = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray;

                    // The request body is {"ID_TRANSMISSAO": id}, POSTed to SERVIDOR_TORCIDA +
                    // "getcomentariostorcedores". The response must be a JSON array.
                    jsonObject.put("ID_TRANSMISSAO", idTransmissao);
                    String result = FuncoesBo.getInstance().getJSONFromApiPorPost(
                            ServidoresEnderecos.SERVIDOR_TORCIDA + "getcomentariostorcedores", jsonObject);

                    jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        ComentarioTorcida comentarioTorcida = new ComentarioTorcida();

                        comentarioTorcida.setIdTransmissao(jsonArray.getJSONObject(i).getString("ID_TRANSMISSAO"));
                        comentarioTorcida.setEmail(jsonArray.getJSONObject(i).getString("EMAIL"));
                        comentarioTorcida.setDescricao(jsonArray.getJSONObject(i).getString("MENSAGEM"));

                        // DT_MENSAGEM is optional. When it is absent, the comment is stamped with
                        // the current time instead.
                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("DT_MENSAGEM",
                                jsonArray.getJSONObject(i).keys())) {
                            Date date = new Date(jsonArray.getJSONObject(i).getLong("DT_MENSAGEM"));
                            comentarioTorcida.setDataMensagem(date);
                        } else {
                            comentarioTorcida.setDataMensagem(new Date());
                        }

                        // If an entry throws partway through the array, the entries already
                        // collected are still kept and shown, and the rest are skipped.
                        if (!comentarioTorcida.getDescricao().isEmpty())
                            carregados.add(comentarioTorcida);

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(ex, getApplicationContext());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                comentarioTorcidas.addAll(carregados);
                comentarioTorcidaAdapters.notifyDataSetChanged();
                // Connecting only after the history is loaded keeps stored comments above the live
                // ones.
                getWebSocketClient(idTransmissao);
            }
        }.execute();
    }
}
