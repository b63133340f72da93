// Stand-in for Facebook Account Kit: reads the login screen's result and keeps the logged-in account.
package com.facebook.accountkit;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import standin.ProviderActivity;

public class AccountKit {
    private static Account currentAccount;

    /** Null when the screen gave no data (cancelled). A successful result becomes the current account. */
    public static AccountKitLoginResult loginResultWithIntent(Intent data) {
        if (data == null) {
            return null;
        }
        AccountKitLoginResult result = new AccountKitLoginResult(data);
        if (result.getAccessToken() != null) {
            String phone = data.getStringExtra(ProviderActivity.EXTRA_PHONE);
            currentAccount = new Account(phone != null ? new PhoneNumber(phone) : null);
        }
        return result;
    }

    /** Answers on the main thread; an error when no one is logged in. */
    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        final Account account = currentAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account != null) {
                    callback.onSuccess(account);
                } else {
                    callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
                }
            }
        });
    }

    public static void logOut() {
        currentAccount = null;
    }
}
