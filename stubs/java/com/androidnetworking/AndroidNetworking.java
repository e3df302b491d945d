/*
 * Replacement for Fast Android Networking (com.androidnetworking), which no registry serves:
 * only the members the app calls, doing the real requests over OkHttp.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** Cancels every request still running; their listeners hear nothing more. */
    public static void cancelAll() {
        ANRequest.cancelAll();
    }
}
