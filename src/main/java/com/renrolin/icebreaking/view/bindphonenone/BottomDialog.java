/*
 * A Dialog whose content comes only from the view stored by setCustomView, which onCreate passes
 * to setContentView. At creation it applies the bottom animation style and copies the width,
 * height and gravity fields into the window's layout attributes. Changing gravity after the dialog
 * has been created is therefore not picked up by that window.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renrolin.icebreaking.R;

public class BottomDialog extends Dialog {

    public WindowManager.LayoutParams windowParams;
    public int gravity = Gravity.CENTER;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private View contentView;

    public BottomDialog(Context context) {
        super(context, R.style.AddressStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCustomView has to have been called before the first show, since this is the only
        // place the stored view is attached.
        setContentView(getCustomView());
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottom);
        windowParams = window.getAttributes();
        windowParams.width = width;
        windowParams.height = height;
        windowParams.gravity = gravity;
    }

    protected View getCustomView() {
        return contentView;
    }

    public void setCustomView(View view) {
        contentView = view;
    }

}
