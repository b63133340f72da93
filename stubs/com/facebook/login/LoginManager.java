// Stand-in for Facebook Login's LoginManager: opens the stand-in sign-in screen.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

import standin.ProviderActivity;

public class LoginManager {
    /** Request code of the sign-in screen; CallbackManager handles only this one. */
    public static final int REQUEST_CODE = 0xface;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setCallback(callback);
    }

    /** The permissions are not asked for: the screen returns what the person gives. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(ProviderActivity.intent(activity, "Facebook",
                ProviderActivity.EXTRA_ID, ProviderActivity.EXTRA_NAME, ProviderActivity.EXTRA_EMAIL), REQUEST_CODE);
    }
}
