/*
 * Replacement for the gusavila92 Java WebSocket client, which no registry serves: a real
 * websocket client over OkHttp with the callbacks the app overrides. Callbacks run on OkHttp's
 * thread, as the original runs them on its own.
 */
package tech.gusavila92.websocketclient;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public abstract class WebSocketClient {

    private static final OkHttpClient CLIENTE = new OkHttpClient();

    private final URI uri;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private WebSocket webSocket;

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    /**
     * Never called in this stub, since OkHttp answers pings itself and does not pass them to its
     * listener, unlike the gusavila92 client, which reports each ping and pong frame it receives
     * through these two callbacks.
     */
    public abstract void onPingReceived(byte[] data);

    public abstract void onPongReceived(byte[] data);

    public abstract void onException(Exception e);

    public abstract void onCloseReceived();

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void connect() {
        // OkHttp takes ws:// and wss:// addresses as http:// and https://.
        Request.Builder request = new Request.Builder().url(uri.toString().replaceFirst("^ws", "http"));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        webSocket = CLIENTE.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                WebSocketClient.this.onOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onTextReceived(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                onBinaryReceived(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
                onCloseReceived();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                onException(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    public void send(String message) {
        if (webSocket != null) {
            webSocket.send(message);
        }
    }

    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }
}
