/*
 * Holds one shared chat websocket client for the process, tied to the URL built from a token.
 * getWebSocketClient reuses the current client while the token is unchanged; otherwise it closes
 * that client and connects a new one. Incoming text and socket events are only written to the log.
 */
package br.com.draledor.Servicos;

import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;

import tech.gusavila92.websocketclient.WebSocketClient;

public class WebSocketBo {

    private WebSocketClient webSocketClient;

    private String webSocketUrl;

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static WebSocketBo ourInstance;

    public static WebSocketBo getInstance() {
        if (ourInstance == null) {
            ourInstance = new WebSocketBo();
        }
        return ourInstance;
    }

    public WebSocketClient getWebSocketClient(String token) {

        String url = "ws://10.0.0.108:8081/app/websocket/chat/" + token;
        URI uri;

        // A new client is made only when none exists or the token changed. webSocketUrl records
        // which URL the current client was opened for.
        if (webSocketClient == null || !url.equals(webSocketUrl)) {

            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                // A malformed URL returns null and leaves the previous client and URL untouched.
                return null;
            }

            if (webSocketClient != null) {
                webSocketClient.close();
            }
            // Stored before connecting so the next call with the same token reuses this client.
            webSocketUrl = url;

            webSocketClient = new WebSocketClient(uri) {

                @Override
                public void onOpen() {
                }

                @Override
                public void onTextReceived(String s) {
                    Log.i("PASSOU_AQUI", s);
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

            // Opens the new connection. The same client is then returned until the token changes.
            webSocketClient.connect();
        }

        return webSocketClient;
    }

}
