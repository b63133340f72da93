// Stand-in for Google Sign-In's Auth entry point: opens the stand-in sign-in screen and reads its result.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import standin.ProviderActivity;

public class Auth {
    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        public Intent getSignInIntent(GoogleApiClient client) {
            return ProviderActivity.intent(client.getContext(), "Google",
                    ProviderActivity.EXTRA_ID, ProviderActivity.EXTRA_NAME, ProviderActivity.EXTRA_EMAIL);
        }

        /** Successful only when the screen returned an account; cancel and error are unsuccessful results. */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.hasExtra(ProviderActivity.EXTRA_ERROR) || !data.hasExtra(ProviderActivity.EXTRA_ID)) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(ProviderActivity.EXTRA_ID),
                    data.getStringExtra(ProviderActivity.EXTRA_NAME), data.getStringExtra(ProviderActivity.EXTRA_EMAIL)));
        }
    }
}
