/*
 * Turns GoogleApiAvailability's status check into booleans, one silent and one that toasts. Only
 * SUCCESS counts as available, so any other status, such as an outdated or disabled install,
 * returns false.
 */
package com.renrolin.icebreaking.view.login;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.weiget.ToastUtils;

public class GoogleServiceChecker {
    /**
     * Google Play Services是否可用
     */
    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /** 检测Google Play Services有效性，失败则直接弹出提示 */
    public static boolean checkGooglePlayServices(Context context) {
        final int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any non-SUCCESS status, including ones the user could resolve, gets the same install
        // message.
        if (status != ConnectionResult.SUCCESS) {
            ToastUtils.show(ResourceHelper.getString(R.string.login_google_service_no_install));
            return false;
        } else {
            return true;
        }
    }
}
