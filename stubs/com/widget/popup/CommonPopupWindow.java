// Stand-in for the app's popup helper (not served anywhere): a PopupWindow over a layout that dims the screen behind it.
package com.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** Built as new CommonPopupWindow(context).setView(layout)...create(), then shown and dismissed as often as needed. */
public class CommonPopupWindow {
    private final Context context;
    private View contentView;
    private boolean focusable;
    private boolean outsideTouchable;
    private float bgDarkAlpha = 1f;
    private PopupWindow popupWindow;

    public CommonPopupWindow(Context context) {
        this.context = context;
    }

    public CommonPopupWindow setView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public CommonPopupWindow setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public CommonPopupWindow setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /** Alpha of the window behind while the popup shows (1 = no dimming). */
    public CommonPopupWindow setBgDarkAlpha(float alpha) {
        this.bgDarkAlpha = alpha;
        return this;
    }

    public CommonPopupWindow create() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        // a background lets touches outside the popup dismiss it
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(bgDarkAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }
}
