/*
 * Base for dialogs whose subclass builds the content view and then wires listeners, both inside
 * onCreate, so views from createView exist when setListeners runs. A config from setConfig
 * replaces the window attributes; without one the window is full width at the bottom. onCreate
 * reads config once, so setConfig must come before the first show, and it returns the subclass
 * type for chaining.
 */
package com.renrolin.icebreaking.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog built from createView, then setListeners. Without a config it sits at the bottom, full
 * width; setConfig gives other window attributes.
 */
public abstract class DialogBase<T extends DialogBase<T>> extends Dialog {

    private WindowManager.LayoutParams config;

    public DialogBase(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createView());
        setListeners();
        Window window = getWindow();
        if (config != null) {
            window.setAttributes(config);
        } else {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public abstract View createView();

    public abstract void setListeners();

    @SuppressWarnings("unchecked")
    public T setConfig(WindowManager.LayoutParams config) {
        this.config = config;
        return (T) this;
    }
}
