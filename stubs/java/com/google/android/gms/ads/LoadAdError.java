/* Stand-in for the Google Mobile Ads SDK (not rebuilt, no registry serves it to this build): no ad ever loads. */
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
