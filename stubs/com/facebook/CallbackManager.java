// Stand-in for Facebook Login's CallbackManager: hands the sign-in screen's result to the registered callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import standin.ProviderActivity;

public class CallbackManager {
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Used by LoginManager.registerCallback. */
    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Returns false for results that are not the Facebook login's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || callback == null) {
            return false;
        }
        if (data != null && data.hasExtra(ProviderActivity.EXTRA_ERROR)) {
            callback.onError(new FacebookAuthorizationException(data.getStringExtra(ProviderActivity.EXTRA_ERROR)));
        } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(ProviderActivity.EXTRA_ID)) {
            callback.onSuccess(new LoginResult(new AccessToken(data)));
        } else {
            callback.onCancel();
        }
        return true;
    }
}
