/*
 * Replaces only the network step of Universal Image Loader's BaseImageDownloader with an OkHttp
 * call; every other URI scheme keeps the handling inherited from the base class.
 */
package br.com.draledor.Model;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** Image downloader for Universal Image Loader that fetches network images through OkHttp. */
public class HttpClientImageDownloader extends BaseImageDownloader {
    private final OkHttpClient client;

    public HttpClientImageDownloader(Context context, OkHttpClient okHttpClient) {
        super(context);
        client = okHttpClient;
    }

    @Override protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        Request request = new Request.Builder().url(imageUri).build();
        // execute() runs synchronously on the loader's calling thread, and a network failure
        // surfaces as an IOException that propagates out of this method.
        ResponseBody responseBody = client.newCall(request).execute().body();
        InputStream inputStream = responseBody.byteStream();
        // OkHttp reports -1 when the response gives no length, and the int cast keeps that -1; the
        // value is handed unchanged to ContentLengthInputStream together with the body stream.
        int contentLength = (int) responseBody.contentLength();
        return new ContentLengthInputStream(inputStream, contentLength);
    }
}
