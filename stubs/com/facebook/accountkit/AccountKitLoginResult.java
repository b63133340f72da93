// Stand-in for Account Kit's AccountKitLoginResult, read from the login screen's result data.
package com.facebook.accountkit;

import android.content.Intent;

import standin.ProviderActivity;

public class AccountKitLoginResult {
    private final AccountKitError error;
    private final AccessToken accessToken;

    AccountKitLoginResult(Intent data) {
        String phone = data.getStringExtra(ProviderActivity.EXTRA_PHONE);
        String email = data.getStringExtra(ProviderActivity.EXTRA_EMAIL);
        String id = data.getStringExtra(ProviderActivity.EXTRA_ID);
        error = data.hasExtra(ProviderActivity.EXTRA_ERROR) ? new AccountKitError(AccountKitError.Type.INTERNAL_ERROR) : null;
        if (id == null) {
            id = phone != null ? phone : email;
        }
        accessToken = error == null && id != null ? new AccessToken(id) : null;
    }

    /** Neither an account nor an error came back. */
    public boolean wasCancelled() {
        return error == null && accessToken == null;
    }

    public AccountKitError getError() {
        return error;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * Always 0 in this stub, whereas Account Kit reports the token's refresh interval.
     */
    public long getTokenRefreshIntervalInSeconds() {
        return 0;
    }
}
