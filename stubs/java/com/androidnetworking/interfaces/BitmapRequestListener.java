/* Replacement for Fast Android Networking: answer listener, called on the main thread. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface BitmapRequestListener {

    void onResponse(android.graphics.Bitmap response);

    void onError(ANError anError);
}
