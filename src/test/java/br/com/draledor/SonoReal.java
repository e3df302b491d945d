package br.com.draledor;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * On Android, SystemClock.sleep blocks the calling thread; Robolectric's clock only moves its fake
 * time forward, so the app's polling threads (sleep 500 ms, post a check) would spin without pause.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class SonoReal extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
