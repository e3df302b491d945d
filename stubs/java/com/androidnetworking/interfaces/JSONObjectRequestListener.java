/* Replacement for Fast Android Networking: answer listener, called on the main thread. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface JSONObjectRequestListener {

    void onResponse(org.json.JSONObject response);

    void onError(ANError anError);
}
