/*
 * Replacement for the stephentuso welcome-screen library, which no registry serves: a pager over
 * the pages the app configures, with previous / next / done buttons; done calls the app's
 * completeWelcomeScreen().
 */
package com.stephentuso.welcome;

import androidx.fragment.app.Fragment;

public abstract class FragmentWelcomePage extends WelcomePage {

    protected abstract Fragment fragment();
}
