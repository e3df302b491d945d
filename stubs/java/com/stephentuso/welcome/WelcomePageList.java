/*
 * Replacement for the stephentuso welcome-screen library, which no registry serves: a pager over
 * the pages the app configures, with previous / next / done buttons; done calls the app's
 * completeWelcomeScreen().
 */
package com.stephentuso.welcome;

import java.util.ArrayList;

public class WelcomePageList extends ArrayList<WelcomePage> {
}
