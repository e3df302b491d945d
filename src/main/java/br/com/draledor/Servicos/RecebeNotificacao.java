/*
 * Receives Firebase data messages and routes each one by its "tipomensagem" value. Goal updates
 * are parsed from a JSON array into Transmissao objects and broadcast to NotificacaoGol according
 * to the stored goal settings. News, video and chat messages are forwarded as broadcasts to their
 * receivers. A favourite-team signal loads today's fixtures in the background and broadcasts one
 * grouped notice. An information request opens a websocket that uploads the device's settings and
 * favourites. The fields keep parsed lists and the open socket between messages, so each message
 * overwrites what the previous one left, and any failure is printed and written to the app error
 * log instead of being thrown.
 */
package br.com.draledor.Servicos;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import br.com.draledor.Fragments.DestaqueMenuFragments;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.Favorito;
import br.com.draledor.Model.Noticia;
import br.com.draledor.Model.Transmissao;
import br.com.draledor.Notificacoes.Notificacao;
import br.com.draledor.Notificacoes.NotificacaoChat;
import br.com.draledor.Notificacoes.NotificacaoGeral;
import br.com.draledor.Notificacoes.NotificacaoGol;
import br.com.draledor.Notificacoes.NotificacaoNoticia;
import br.com.draledor.Notificacoes.NotificacaoVideo;
import br.com.draledor.R;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Regras.LogAppDao;
import br.com.draledor.Regras.TransmissaoBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.gusavila92.websocketclient.WebSocketClient;

/**
 * Android runs onMessageReceived for each incoming data message; the other methods here are
 * reached only from its switch.
 */
public class RecebeNotificacao extends FirebaseMessagingService {

    /**
     * Read from each message; when the "tipomensagem" key is absent it becomes null, and that
     * message is ignored.
     */
    private String tipoMensagem = "";
    /**
     * Cleared and refilled for every GOL message; the NaoEnviado flag on these objects stops one
     * match from being broadcast twice when several goal settings match it.
     */
    private ArrayList<Transmissao> transmissaos = new ArrayList<>();
    /**
     * Filled by the background step of carregaDestaques and read afterwards in its onPostExecute
     * on the main thread.
     */
    private ArrayList<Transmissao> transmissaos2 = new ArrayList<>();
    /**
     * Shared by the GOL path and carregaDestaques; each reloads it from the database before use.
     */
    private ArrayList<Favorito> favoritos = new ArrayList<>();
    /**
     * At most one information socket is kept; each OBTER_INFORMACOES message closes it and opens a
     * new one.
     */
    private WebSocketClient webSocketClient;
    private JSONArray jsonArray = new JSONArray();
    private JSONObject jsonObject = new JSONObject();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {

            //Salva o contexto
            MainActivity.setContext(getApplicationContext());

            //Identifica tipo mensagem
            tipoMensagem = remoteMessage.getData().get("tipomensagem");

            //Carrega config
            Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(RecebeNotificacao.this);

            //Verifica está habilitado
            Boolean estaHabilitado = true;
            // Before Android O the flag stays true. From O onward it reflects whether the user has
            // blocked this app's notifications. Goal, video and fixture broadcasts check it, but
            // news and chat broadcasts are sent either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                estaHabilitado = getApplicationContext().getSystemService(NotificationManager.class).areNotificationsEnabled();
            }

            // Without a message type or a loaded configuration, nothing is broadcast.
            if (tipoMensagem != null && configuracao != null) {

                // Types that match no case fall through without any effect.
                switch (tipoMensagem) {
                    case "GOL":
                        String msg = remoteMessage.getData().get("transmissao");
                        transmissaos.clear();
                        jsonArray = new JSONArray(msg);
                        // An element becomes a Transmissao only when every required key is
                        // present: mandante, placarMandante, idMandante, placarVisitante,
                        // visitante, idVisitante, idTransmissao, temDetalhes, idCampeonato and
                        // customId. Any missing key hits continue, so partly filled objects are
                        // never added. For example, an element with both scores but no "customId"
                        // is dropped.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            Transmissao transmissao = new Transmissao();
                            Clube clube1 = new Clube();

                            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("mandante", jsonArray.getJSONObject(i).keys())) {

                                clube1.setNome(jsonArray.getJSONObject(i).getString("mandante"));

                                if (!FuncoesBo.getInstance().verificaSeTemChaveJsonObject("placarMandante", jsonArray.getJSONObject(i).keys())) {
                                    continue;
                                }
                                clube1.setPlacar(jsonArray.getJSONObject(i).getString("placarMandante"));
                                if (!FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idMandante", jsonArray.getJSONObject(i).keys())) {
                                    continue;
                                }
                                // The id arrives as text and is parsed here. A non-numeric value
                                // throws NumberFormatException, which ends handling of the whole
                                // message in the outer catch, including elements not yet read.
                                clube1.setId((Integer.parseInt(jsonArray.getJSONObject(i).getString("idMandante"))));
                                transmissao.setTimeCasa(clube1);
                            } else {
                                continue;
                            }

                            Clube clube2 = new Clube();

                            if (!FuncoesBo.getInstance().verificaSeTemChaveJsonObject("placarVisitante", jsonArray.getJSONObject(i).keys())) {
                                continue;
                            }
                            clube2.setPlacar(jsonArray.getJSONObject(i).getString("placarVisitante"));
                            if (!FuncoesBo.getInstance().verificaSeTemChaveJsonObject("visitante", jsonArray.getJSONObject(i).keys())) {
                                continue;
                            }
                            clube2.setNome(jsonArray.getJSONObject(i).getString("visitante"));
                            if (!FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idVisitante", jsonArray.getJSONObject(i).keys())) {
                                continue;
                            }
                            clube2.setId((Integer.parseInt(jsonArray.getJSONObject(i).getString("idVisitante"))));
                            transmissao.setVisitante(clube2);

                            if (!FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idTransmissao", jsonArray.getJSONObject(i).keys())) {
                                continue;
                            }
                            // The match id is parsed as a long, while club ids are parsed as ints.
                            transmissao.setId(Long.parseLong(jsonArray.getJSONObject(i).getString("idTransmissao")));
                            if (!FuncoesBo.getInstance().verificaSeTemChaveJsonObject("temDetalhes", jsonArray.getJSONObject(i).keys())) {
                                continue;
                            }
                            // getBoolean accepts a JSON boolean or the strings "true"/"false"; any
                            // other value throws and ends the message.
                            transmissao.setTemDetalhes(jsonArray.getJSONObject(i).getBoolean("temDetalhes"));
                            if (!FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idCampeonato", jsonArray.getJSONObject(i).keys())) {
                                continue;
                            }
                            transmissao.setIdCampeonato(jsonArray.getJSONObject(i).getString("idCampeonato"));
                            if (!FuncoesBo.getInstance().verificaSeTemChaveJsonObject("customId", jsonArray.getJSONObject(i).keys())) {
                                continue;
                            }
                            transmissao.setCustomId(jsonArray.getJSONObject(i).getString("customId"));

                            transmissaos.add(transmissao);
                        }

                        //Notifica gols dos clubes favoritos
                        if (configuracao.getNotificaGolsSomenteFavorito().equals("S")) {

                            // Favourite clubs store their club id as a string, which is why the
                            // comparison below converts the numeric ids with String.valueOf.
                            favoritos = (ArrayList<Favorito>) DatabaseHelper.getInstace(this).getFavoritoDao().queryForAll();
                            if (favoritos != null && favoritos.size() > 0) {
                                if (transmissaos != null && transmissaos.size() > 0) {

                                    for (Transmissao t : transmissaos) {
                                        for (Favorito f : favoritos) {
                                            // A match qualifies if either the home or the away
                                            // club is a favourite.
                                            if (String.valueOf(t.getTimeCasa().getId()).equals(f.getIdClube())
                                                    || String.valueOf(t.getVisitante().getId()).equals(f.getIdClube())) {

                                                Bundle parametros = new Bundle();
                                                parametros.putSerializable("Transmissao", t);

                                                // The flag is cleared after sending. A match between
                                                // two favourite clubs, or one that also matches the
                                                // later settings in this message, is therefore
                                                // broadcast only once.
                                                if (t.getNaoEnviado() && estaHabilitado) {
                                                    sendBroadcast(new Intent(this, NotificacaoGol.class).putExtras(parametros));
                                                    t.setNaoEnviado(false);
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                        }

                        //Notifica gols de todos os jogos ao vivo
                        if (configuracao.getNotificaGolsJogosAoVivo().equals("S")) {

                            if (transmissaos != null && transmissaos.size() > 0) {

                                // One Bundle is reused and its "Transmissao" entry is overwritten
                                // on each pass. putExtras copies the bundle's contents into the
                                // intent when called, so each broadcast carries its own match.
                                Bundle parametros = new Bundle();
                                for (Transmissao t : transmissaos) {

                                    parametros.putSerializable("Transmissao", t);

                                    if (t.getNaoEnviado() && estaHabilitado) {
                                        sendBroadcast(new Intent(this, NotificacaoGol.class).putExtras(parametros));
                                        t.setNaoEnviado(false);
                                    }

                                }

                            }

                        }
                        //Notifica gols dos campeonatos favoritos
                        if (configuracao.getNotificaGolsSomenteCampeonatosFavoritos().equals("S")) {

                            Bundle parametros;
                            ArrayList<Campeonato> campeonatos = configuracao.getCampeonatos();

                            if (campeonatos != null && campeonatos.size() > 0) {
                                if (transmissaos != null && transmissaos.size() > 0) {
                                    for (Transmissao t : transmissaos) {

                                        for (Campeonato c : campeonatos) {
                                            // Only championships flagged "S" count. The match's
                                            // idCampeonato string must equal the championship's id
                                            // exactly.
                                            if (c.getFavorito().equals("S") && t.getIdCampeonato().equals(c.getIdCampeonato())) {

                                                parametros = new Bundle();
                                                parametros.putSerializable("Transmissao", t);

                                                if (t.getNaoEnviado() && estaHabilitado) {
                                                    sendBroadcast(new Intent(this, NotificacaoGol.class).putExtras(parametros));
                                                    t.setNaoEnviado(false);
                                                }
                                            }
                                        }

                                    }
                                }
                            }

                        }

                        //Marca que houve gol em jogo de campeonato favorito
                        ArrayList<Campeonato> campeonatos2 = configuracao.getCampeonatos();
                        // Runs whatever the notification settings are. It raises the static
                        // highlight flag whenever any parsed match belongs to a favourite
                        // championship, and it never resets the flag.
                        if (campeonatos2 != null && campeonatos2.size() > 0) {
                            if (transmissaos != null && transmissaos.size() > 0) {
                                for (Transmissao t : transmissaos) {

                                    for (Campeonato c : campeonatos2) {
                                        if (t.getIdCampeonato().equals(c.getIdCampeonato()) && c.getFavorito().equals("S")) {
                                            DestaqueMenuFragments.teveGolJogosDestaques = true;
                                        }
                                    }
                                }
                            }
                        }


                        break;

                    case "NOTICIA":

                        // requireNonNull throws when the "noticia" key is missing, and the catch
                        // below logs it. Parsing and re-serialising means only well-formed JSON
                        // text reaches Noticia.setDados.
                        jsonObject = new JSONObject(Objects.requireNonNull(remoteMessage.getData().get("noticia")));
                        String texto = jsonObject.toString();

                        Noticia noticia = new Noticia();
                        noticia.setDados(texto);
                        sendBroadcast(new Intent(this, NotificacaoNoticia.class).putExtra("Noticia", noticia));

                        break;

                    case "VIDEO":
                        //Verifica se está habilitado pra notificar
                        if (configuracao.getNotificaNovosVideo().equals("S") && estaHabilitado) {
                            // Needs both the video setting and system-level permission to notify.
                            sendBroadcast(new Intent(this, NotificacaoVideo.class));
                        }
                        break;

                    case "JOGO_TIME_FAVORITO":
                        // The fixture lookup is asynchronous, so this case returns before any
                        // notice is built.
                        carregaDestaques(estaHabilitado);
                        break;

                    case "OBTER_INFORMACOES":
                        String token = remoteMessage.getData().get("token");
                        // The returned client is not kept here; the field inside
                        // getWebSocketClient holds it.
                        getWebSocketClient(token);
                        break;

                    case "CHAT":
                        String token2 = remoteMessage.getData().get("token");
                        String idChat = remoteMessage.getData().get("idChat");
                        String msgChat = remoteMessage.getData().get("msg");
                        String email = remoteMessage.getData().get("email");
                        // The four values are passed through unchanged, and any of them may be
                        // null when the message lacks the key.
                        sendBroadcast(new Intent(this, NotificacaoChat.class).putExtra("TOKEN", token2)
                                .putExtra("ID_CHAT", idChat)
                                .putExtra("MSG_CHAT", msgChat)
                                .putExtra("EMAIL", email));
                        break;

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Every exception from parsing, configuration or database access ends here, so one bad
            // message never stops the service from taking later ones.
            LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
        }

    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    /**
     * Does nothing offline. Otherwise it fetches fixtures and favourites on a background thread,
     * then on the main thread collects favourite-club matches that have not started. It sends them
     * all in one NotificacaoGeral broadcast.
     */
    private void carregaDestaques(Boolean estaHabilitado) {

        //Se não tem internet não tenta atualizar
        if (!FuncoesBo.getInstance().estaConectado(this)) {
            return;
        }

        // Network and database work must stay off the main thread, so it runs in doInBackground.
        // The broadcast is sent from onPostExecute.
        AsyncTask<Void, Void, Void> tProcessoJogos = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                try {

                    //Url para montar as transmissoes
                    String url = "https://api.sofascore.com/api/v1/sport/football/scheduled-events/" + FuncoesBo.getInstance().diaAtualComTracos();
                    String url2 = "https://api.sofascore.com/api/v1/sport/football/scheduled-events/" + FuncoesBo.getInstance().diaAtualComTracos() + "/inverse";
                    String urlAoVivo = "https://api.sofascore.com/api/v1/sport/football/events/live";

                    // All three JSON bodies are handed together to TransmissaoBo, which builds the
                    // match list stored in transmissaos2.
                    String jsonUrl = FuncoesBo.getJSONFromAPI(url);
                    String jsonUrl2 = FuncoesBo.getJSONFromAPI(url2);
                    String jsonAoVivo = FuncoesBo.getJSONFromAPI(urlAoVivo);

                    //Gera dados iniciais
                    transmissaos2 = TransmissaoBo.getInstance().getTramissoesCampeonatosLideres(jsonUrl, jsonUrl2, jsonAoVivo, FuncoesBo.getInstance().getDistribuicaoApp(RecebeNotificacao.this), RecebeNotificacao.this, null);

                    // Favourites are reloaded here so the matching in onPostExecute uses the
                    // current database.
                    favoritos = (ArrayList<Favorito>) DatabaseHelper.getInstace(RecebeNotificacao.this).getFavoritoDao().queryForAll();

                } catch (Exception e) {
                    e.printStackTrace();
                    LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                //Se há clubes favoritos
                if (favoritos != null && favoritos.size() > 0) {

                    ArrayList<Notificacao> notificacoes = new ArrayList();

                    // One Notificacao is added per matching match-and-favourite pair. A match
                    // between two favourite clubs therefore appears twice in the list.
                    for (Transmissao t : transmissaos2) {
                        for (Favorito f : favoritos) {

                            if (String.valueOf(t.getTimeCasa().getId()).equals(f.getIdClube())
                                    || String.valueOf(t.getVisitante().getId()).equals(f.getIdClube())) {
                                // The status is compared with the localized "nao_foi_iniciada"
                                // string, so only matches that have not yet started are included.
                                if (t.getStatus(getApplicationContext()).equals(getApplicationContext().getString(R.string.nao_foi_iniciada))) {

                                    Notificacao notificacao = new Notificacao();
                                    notificacao.setDsnotificacao("Jogos hoje");
                                    notificacao.setTransmissao(t);
                                    notificacoes.add(notificacao);
                                }
                            }
                        }
                    }

                    // Nothing is sent when no favourite match is pending or when notifications are
                    // blocked.
                    if (notificacoes.size() > 0) {
                        Bundle parametros = new Bundle();
                        parametros.putSerializable("Notificacoes", notificacoes);
                        if (estaHabilitado) {
                            sendBroadcast(new Intent(RecebeNotificacao.this, NotificacaoGeral.class).putExtras(parametros));
                        }
                    }

                }

            }
        };
        // Starts the task. doInBackground runs first, and onPostExecute follows on the main thread
        // with its results in the fields.
        tProcessoJogos.execute();

    }

    /**
     * The token is appended to the socket path by string concatenation. For example, a missing
     * token makes the path end in "null". If the URI cannot be built, the error is logged and null
     * is returned with no socket open.
     */
    private WebSocketClient getWebSocketClient(String token) {

        String url = "wss://servidor.example/app/websocket/obterinformacoes/" + token;
        URI uri;

        // Any earlier socket is closed before a new one is made, so only the latest request stays
        // connected.
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
        }

        // Always true here, since the block above leaves the field null.
        if (webSocketClient == null) {

            try {
                uri = new URI(url);
            } catch (Exception e) {
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                return null;
            }

            // The anonymous subclass defines what happens on each socket event. Only onOpen does
            // real work: it uploads the configuration once per connection.
            webSocketClient = new WebSocketClient(uri) {

                @Override
                public void addHeader(String key, String value) {
                    super.addHeader(key, value);
                }

                @Override
                public void onOpen() {

                    JSONObject jsonObject = new JSONObject();
                    Configuracao c = ConfiguracaoBo.getInstance().CarregaConfiguracoes(RecebeNotificacao.this);

                    try {
                        jsonObject.put("NOTIFICA_GOLS_JOGOS_AO_VIVO", c.getNotificaGolsJogosAoVivo());
                        jsonObject.put("NOTIFICA_GOLS_JOGOS_FAVORITO", c.getNotificaGolsSomenteFavorito());
                        // The format is day/month/year with 24-hour time, built in the device's
                        // default locale.
                        jsonObject.put("DATA_ULTIMA_ATUALIZACAO_CAMPEONATO", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(c.getDataUltimaAtualizacaoCampeonato()));
                        jsonObject.put("INF_DISPOSITIVO", FuncoesBo.getInformacoesDispositivo());

                        //Carrega Times Favoritos
                        ArrayList<Favorito> meusFavoritos = (ArrayList<Favorito>) DatabaseHelper.getInstace(RecebeNotificacao.this).getFavoritoDao().queryForAll();

                        // Sent as an empty array when there are no favourite clubs, so the key is
                        // always present.
                        JSONArray jsonArray = new JSONArray();

                        if (meusFavoritos != null && meusFavoritos.size() > 0) {
                            for (Favorito fav : meusFavoritos) {

                                JSONObject jsonFav = new JSONObject();
                                jsonFav.put("campeonato", fav.getCampeonato());
                                jsonFav.put("clube", fav.getClube());
                                jsonFav.put("idClube", fav.getIdClube());

                                jsonArray.put(jsonFav);

                            }
                        }

                        jsonObject.put("clubesfavoritos", jsonArray);

                        //Carrega Campeonato Favoritos
                        ArrayList<Campeonato> campeonatos = c.getCampeonatos();
                        JSONArray jsonArray1 = new JSONArray();

                        if (campeonatos != null && campeonatos.size() > 0) {
                            for (Campeonato campeonato : campeonatos) {

                                // Only championships flagged "S" go into "campeonatosFavoritos";
                                // the rest are left out.
                                if (campeonato.getFavorito().equals("S")) {

                                    JSONObject jsonCampeonato = new JSONObject();
                                    jsonCampeonato.put("nomeCampeonato", campeonato.getNome());
                                    jsonCampeonato.put("idCampeonato", campeonato.getIdCampeonato());

                                    jsonArray1.put(jsonCampeonato);
                                }

                            }
                        }

                        jsonObject.put("campeonatosFavoritos", jsonArray1);

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogAppDao.getInstance().regitraLogErroApp(e, getApplicationContext());
                    }


                    send(jsonObject.toString());

                }

                @Override
                public void onTextReceived(String s) {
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
                    Log.i("PASSOU_AQUI", "onException");
                }

                @Override
                public void onCloseReceived() {
                    Log.i("PASSOU_AQUI", "onCloseReceived");
                }
            };

            // connect starts the handshake, and onOpen sends the payload once the connection is
            // established.
            webSocketClient.connect();
        }

        return webSocketClient;
    }

}
