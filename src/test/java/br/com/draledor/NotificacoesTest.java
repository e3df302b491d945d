/*
 * Feeds push messages straight into RecebeNotificacao and checks the notifications it posts, where
 * a tap leads, and the reports and chat carried over the test servers. recebe turns key/value
 * pairs into a RemoteMessage and hands it to a service that Robolectric creates, so no real push
 * delivery is involved. The tipomensagem key picks the kind of message. GOL only produces a
 * notification once a matching favourite is in the database.
 */
package br.com.draledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.Favorito;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Servicos.RecebeNotificacao;
import br.com.draledor.Telas.AoVivo.ComentariosTorcida;
import br.com.draledor.Telas.Floating.UltimasInformacoes;
import br.com.draledor.Telas.LanceLance.PrincipalLanceLance;
import br.com.draledor.Telas.Principal.Principal3;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RunWith(RobolectricTestRunner.class)
public class NotificacoesTest {

    /**
     * The application context, set in setUp. It is used for the notification manager, the database
     * and the configuration.
     */
    private Context contexto;

    @Before
    public void setUp() throws Exception {
        AppTeste.reinicia();
        AppTeste.configuracaoSalva("BR");
        contexto = RuntimeEnvironment.getApplication();
    }

    /** What Google's push service hands the app's messaging service. */
    private void recebe(String... chavesEValores) throws Exception {
        // Only the data pairs matter to the service. The sender string just satisfies the builder.
        RemoteMessage.Builder mensagem = new RemoteMessage.Builder("100000000002@fcm.googleapis.com");
        // Arguments alternate key and value. An odd count reads one past the end and throws.
        for (int i = 0; i < chavesEValores.length; i += 2) {
            mensagem.addData(chavesEValores[i], chavesEValores[i + 1]);
        }
        Robolectric.setupService(RecebeNotificacao.class).onMessageReceived(mensagem.build());
        AppTeste.espera(() -> true);
    }

    private List<Notification> notificacoes() {
        // Everything posted to the notification manager so far.
        return shadowOf((NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Stores a favourite in the app's database with championship 325, the same id the GOL payload
     * carries.
     */
    private void favorito(String clube, String idClube) throws Exception {
        Favorito f = new Favorito();
        f.setClube(clube);
        f.setIdClube(idClube);
        f.setCampeonato("325");
        DatabaseHelper.getInstace(contexto).getFavoritoDao().create(f);
    }

    /**
     * A one-match GOL payload. %d takes the transmission id, which comes back as idJogo in the tap
     * intent.
     */
    private static final String GOL = "[{\"mandante\":\"Flamengo\",\"placarMandante\":\"4\",\"idMandante\":\"5981\",\"visitante\":\"São Paulo\","
            + "\"placarVisitante\":\"2\",\"idVisitante\":\"1981\",\"idTransmissao\":\"%d\",\"temDetalhes\":true,\"idCampeonato\":\"325\",\"customId\":\"x\"}]";

    @Test
    public void alertaDeGolDoClubeFavoritoAbreOJogo() throws Exception {
        AppTeste.inicia();
        recebe("tipomensagem", "GOL", "transmissao", String.format(GOL, 11000022));
        // Flamengo is not a favourite yet, so the goal produces no notification.
        assertEquals(0, notificacoes().size());

        favorito("flamengo", "5981");
        int inicio = Servidores.log().length();
        recebe("tipomensagem", "GOL", "transmissao", String.format(GOL, 11000022));
        assertEquals(1, notificacoes().size());
        Notification aviso = notificacoes().get(0);
        // The text is home club, home score, a dash, away score and away club, so 4 and 2 give
        // Flamengo 4 - 2 São Paulo.
        assertEquals("Flamengo 4 - 2 São Paulo", aviso.extras.getString(Notification.EXTRA_TEXT));
        Intent toque = shadowOf(aviso.contentIntent).getSavedIntent();
        assertEquals(PrincipalLanceLance.class.getName(), toque.getComponent().getClassName());
        assertEquals(11000022L, toque.getLongExtra("idJogo", 0));
        // A match that lacks a key is skipped, and the matches after it are still read.
        recebe("tipomensagem", "GOL", "transmissao", "[{\"mandante\":\"Santos\"}," + String.format(GOL, 11000023).substring(1));
        // The first match carries only mandante. substring(1) drops the template's leading bracket
        // so the second match continues the same array. The second match still notifies, bringing
        // the count to 2.
        assertEquals(2, notificacoes().size());
        AppTeste.abre(toque);
        // The match screen's report carries no push token; Principal3's always carries one.
        AppTeste.espera(() -> Servidores.logDesde(inicio).matches("(?s).*registrado /app/informacoesUsuarios: [^\\n]*\"TOKEN\":\"\".*"));
    }

    @Test
    public void seuTimeJogaHoje() throws Exception {
        AppTeste.inicia();
        favorito("atletico mineiro", "1977");
        recebe("tipomensagem", "JOGO_TIME_FAVORITO");
        // JOGO_TIME_FAVORITO takes a favourite club, which the test stores before the message, and
        // its notification opens Principal3.
        AppTeste.espera(() -> notificacoes().size() == 1);
        assertEquals(Principal3.class.getName(), shadowOf(notificacoes().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // Android ended the app's process before the tap, so the tap starts a new one.
        org.robolectric.util.ReflectionHelpers.setStaticField(br.com.draledor.Telas.Main.MainActivity.class, "mContext", null);
        // FuncoesBo's instance is also cleared, and Application.onCreate runs again. The tapped
        // intent must then work without the state the earlier start left behind.
        org.robolectric.util.ReflectionHelpers.setStaticField(br.com.draledor.Regras.FuncoesBo.class, "ourInstance", null);
        RuntimeEnvironment.getApplication().onCreate();
        Activity hoje = AppTeste.abre(shadowOf(notificacoes().get(0).contentIntent).getSavedIntent());
        RecyclerView destaques = hoje.findViewById(R.id.lvDestaque);
        // The destaques list must still load five items after the simulated restart.
        AppTeste.espera(() -> destaques != null && destaques.getAdapter() != null && destaques.getAdapter().getItemCount() == 5 && destaques.getChildCount() > 1);
    }

    @Test
    public void videoENoticiaNovos() throws Exception {
        AppTeste.inicia();
        recebe("tipomensagem", "VIDEO");
        assertEquals(1, notificacoes().size());
        // VIDEO needs no extra data, and its notification opens UltimasInformacoes.
        assertEquals(UltimasInformacoes.class.getName(), shadowOf(notificacoes().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        recebe("tipomensagem", "NOTICIA", "noticia", "{\"titulo\":\"Palmeiras vence clássico\"}");
        // The NOTICIA title is read from entry 0. Tapping it opens MaisJogosAoVivo, not a news
        // screen.
        assertEquals("Notícia !!!!!", notificacoes().get(0).extras.getString(Notification.EXTRA_TITLE));
        Activity dia = AppTeste.abre(shadowOf(notificacoes().get(0).contentIntent).getSavedIntent());
        assertEquals(br.com.draledor.Telas.AoVivo.MaisJogosAoVivo.class, dia.getClass());
    }

    @Test
    public void relatorioPedidoPeloServidor() throws Exception {
        AppTeste.inicia();
        int inicio = Servidores.log().length();
        recebe("tipomensagem", "OBTER_INFORMACOES", "token", "tok123");
        // OBTER_INFORMACOES passes its token into the path of the report socket. The log must show
        // a JSON body sent to that path.
        AppTeste.espera(() -> Servidores.logDesde(inicio).contains("registrado /app/websocket/obterinformacoes/tok123: {"));
        // The token and the device's data go over an encrypted connection.
        assertTrue(Servidores.logDesde(inicio).contains("wss://servidor.example/app/websocket/obterinformacoes/tok123 aberto"));
    }

    @Test
    public void chatDaTorcida() throws Exception {
        // The test keeps this loaded Configuracao and later only sets the e-mail on it, without
        // saving. That alone has to unlock the chat.
        Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(contexto);
        Activity principal = AppTeste.inicia();
        RecyclerView destaques = principal.findViewById(R.id.lvDestaque);
        AppTeste.espera(() -> destaques.getAdapter() != null && destaques.getAdapter().getItemCount() == 5 && destaques.getChildCount() > 1);
        destaques.getChildAt(1).findViewById(R.id.btTorcida).performClick();
        AppTeste.espera(() -> true);
        // With no e-mail the chat button starts no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        configuracao.setEmailgeral("torcedor@mail.example");
        destaques.getChildAt(1).findViewById(R.id.btTorcida).performClick();
        Activity chat = AppTeste.proxima();
        assertEquals(ComentariosTorcida.class, chat.getClass());
        ListView mensagens = chat.findViewById(R.id.msgListView);
        AppTeste.espera(() -> mensagens.getCount() > 0);
        ((EditText) chat.findViewById(R.id.edMensagem)).setText("Vamos, Timão!");
        chat.findViewById(R.id.ftEnviar).performClick();
        AppTeste.espera(() -> AppTeste.textos(mensagens).contains("Vamos, Timão!"));

        // The room URL ends with the ID_TRANSMISSAO extra that the chat screen received. A second
        // OkHttp client joins that room as another fan.
        String sala = "http://servidor.example/app/websocket/chat/" + chat.getIntent().getStringExtra("ID_TRANSMISSAO");
        WebSocket outro = new OkHttpClient().newWebSocket(new Request.Builder().url(sala).build(), new WebSocketListener() { });
        // A message in the room's JSON shape, with EMAIL, MENSAGEM, ID_TRANSMISSAO and
        // DT_MENSAGEM. It must appear on the open chat screen.
        outro.send("{\"EMAIL\":\"outro@mail.example\",\"MENSAGEM\":\"Aqui é Verdão!\",\"ID_TRANSMISSAO\":\"1\",\"DT_MENSAGEM\":1}");
        AppTeste.espera(() -> AppTeste.textos(mensagens).contains("Aqui é Verdão!"));
        outro.close(1000, null);
        int ultima = mensagens.getChildCount() - 1;
        // Messages from others align to START and the user's own to END. So the last row is the
        // other fan's message and the one before it is the user's.
        assertEquals(Gravity.START, ((LinearLayout.LayoutParams) mensagens.getChildAt(ultima).findViewById(R.id.linearlayout).getLayoutParams()).gravity);
        assertTrue(((LinearLayout.LayoutParams) mensagens.getChildAt(ultima - 1).findViewById(R.id.linearlayout).getLayoutParams()).gravity == Gravity.END);
    }
}
