/*
 * Replacement for the stephentuso welcome-screen library, which no registry serves: a pager over
 * the pages the app configures, with previous / next / done buttons; done calls the app's
 * completeWelcomeScreen().
 */
package com.stephentuso.welcome;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class WelcomeConfiguration {

    final int backgroundColor;
    final boolean showNextButton;
    final boolean showPrevButton;
    final WelcomePageList pages;

    private WelcomeConfiguration(Builder builder) {
        backgroundColor = builder.backgroundColor;
        showNextButton = builder.showNextButton;
        showPrevButton = builder.showPrevButton;
        pages = builder.pages;
    }

    public static class Builder {
        private final Context context;
        private int backgroundColor;
        private boolean showNextButton = true;
        private boolean showPrevButton;
        private final WelcomePageList pages = new WelcomePageList();

        public Builder(Context context) {
            this.context = context;
        }

        /** colorRes is a colour resource id. */
        public Builder defaultBackgroundColor(int colorRes) {
            backgroundColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder showNextButton(boolean show) {
            showNextButton = show;
            return this;
        }

        public Builder showPrevButton(boolean show) {
            showPrevButton = show;
            return this;
        }

        public Builder page(WelcomePage page) {
            pages.add(page);
            return this;
        }

        public WelcomeConfiguration build() {
            return new WelcomeConfiguration(this);
        }
    }
}
