/*
 * Replacement for the TextJustify DocumentView, which no registry serves: a view that shows its
 * text (as a TextView, without justification).
 */
package com.bluejamesbond.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DocumentView extends TextView {

    public DocumentView(Context context) {
        super(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
