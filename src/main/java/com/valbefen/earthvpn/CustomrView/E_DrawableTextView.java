/*
 * A TextView subclass that adds no behaviour; its single constructor lets layout XML inflate it.
 */
package com.valbefen.earthvpn.CustomrView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView for layouts. */
public class E_DrawableTextView extends TextView {
    public E_DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
