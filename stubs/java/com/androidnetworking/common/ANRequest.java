/*
 * Replacement for Fast Android Networking: one request, run by OkHttp on its own thread; the
 * answer reaches the listener on the main thread.
 */
package com.androidnetworking.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final OkHttpClient CLIENTE = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public static void cancelAll() {
        CLIENTE.dispatcher().cancelAll();
    }

    public void getAsString(final StringRequestListener listener) {
        executa(new Resposta() {
            public void sucesso(byte[] corpo) {
                listener.onResponse(new String(corpo, java.nio.charset.StandardCharsets.UTF_8));
            }

            public void erro(ANError erro) {
                listener.onError(erro);
            }
        });
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        executa(new Resposta() {
            public void sucesso(byte[] corpo) {
                JSONObject json;
                try {
                    json = new JSONObject(new String(corpo, java.nio.charset.StandardCharsets.UTF_8));
                } catch (Exception e) {
                    listener.onError(new ANError("parseError", 0, e));
                    return;
                }
                listener.onResponse(json);
            }

            public void erro(ANError erro) {
                listener.onError(erro);
            }
        });
    }

    public void getAsBitmap(final BitmapRequestListener listener) {
        executa(new Resposta() {
            public void sucesso(byte[] corpo) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(corpo, 0, corpo.length);
                if (bitmap == null) {
                    listener.onError(new ANError("parseError", 0, null));
                } else {
                    listener.onResponse(bitmap);
                }
            }

            public void erro(ANError erro) {
                listener.onError(erro);
            }
        });
    }

    private interface Resposta {
        void sucesso(byte[] corpo);

        void erro(ANError erro);
    }

    private void executa(final Resposta resposta) {
        final Handler principal = new Handler(Looper.getMainLooper());
        CLIENTE.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!call.isCanceled()) {
                    principal.post(() -> resposta.erro(new ANError("connectionError", 0, e)));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int codigo = response.code();
                final byte[] corpo = response.body().bytes();
                response.close();
                principal.post(() -> {
                    if (codigo >= 200 && codigo < 300) {
                        resposta.sucesso(corpo);
                    } else {
                        resposta.erro(new ANError("responseFromServerError", codigo, null));
                    }
                });
            }
        });
    }

    public static class GetRequestBuilder {
        protected final Request.Builder builder;

        public GetRequestBuilder(String url) {
            builder = new Request.Builder().url(url);
        }

        /**
         * Ignores the priority, unlike Fast Android Networking, whose executor orders queued
         * requests by it; here OkHttp's dispatcher treats every request alike.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(builder.build());
        }
    }

    public static class PostRequestBuilder {
        private final Request.Builder builder;
        private RequestBody body = RequestBody.create(JSON, "");

        public PostRequestBuilder(String url) {
            builder = new Request.Builder().url(url);
        }

        /**
         * The priority is ignored here as well, the same as for GET requests.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject json) {
            body = RequestBody.create(JSON, json.toString());
            return this;
        }

        public PostRequestBuilder addJSONArrayBody(JSONArray json) {
            body = RequestBody.create(JSON, json.toString());
            return this;
        }

        public ANRequest build() {
            return new ANRequest(builder.post(body).build());
        }
    }
}
