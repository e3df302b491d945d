/*
 * Adds 20 pixels of left and right padding only in the two-argument constructor, the one layout
 * inflation calls with XML attributes; the other constructors keep whatever padding the base class
 * gives.
 */
package br.com.draledor.Layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

public class LinearLayoutPadrao extends LinearLayout {
    public LinearLayoutPadrao(Context context) {
        super(context);
    }

    public LinearLayoutPadrao(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(20, 0, 20, 0);

    }

    public LinearLayoutPadrao(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutPadrao(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Scales dp by the screen's horizontal xdpi over the default density of 160 and rounds; at
     * xdpi 320, 10 dp gives 20 px.
     */
    private int convertDpToPx(int dp){
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
