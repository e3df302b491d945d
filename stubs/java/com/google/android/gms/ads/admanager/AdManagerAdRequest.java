/* Stand-in for the Google Mobile Ads SDK (not rebuilt, no registry serves it to this build): no ad ever loads. */
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
