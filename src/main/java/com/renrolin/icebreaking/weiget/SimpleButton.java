/*
 * TextView used as a button, with only the constructor that layout inflation calls.
 */
package com.renrolin.icebreaking.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain text button.
 */
public class SimpleButton extends TextView {

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
