/*
 * Replacement for the stephentuso welcome-screen library, which no registry serves: a pager over
 * the pages the app configures, with previous / next / done buttons; done calls the app's
 * completeWelcomeScreen().
 */
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Intent;

public class WelcomeHelper {

    private final Activity activity;
    private final Class<? extends WelcomeActivity> welcomeActivity;

    public WelcomeHelper(Activity activity, Class<? extends WelcomeActivity> welcomeActivity) {
        this.activity = activity;
        this.welcomeActivity = welcomeActivity;
    }

    /** Opens the welcome screen whether or not it was completed before. */
    public void forceShow() {
        activity.startActivity(new Intent(activity, welcomeActivity));
    }
}
