/*
 * Shows a count as text and hides itself while the count is not positive.
 */
package com.renrolin.icebreaking.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Count badge; it hides itself while the count is 0.
 */
public class NumberView extends TextView {

    public NumberView(Context context) {
        super(context);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumber(int number) {
        setText(String.valueOf(number));
        // Negative counts are hidden as well; GONE also gives up the badge's layout space.
        setVisibility(number > 0 ? VISIBLE : GONE);
    }
}
