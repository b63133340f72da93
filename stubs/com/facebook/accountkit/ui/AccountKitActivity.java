// Stand-in for Account Kit's login screen: the stand-in sign-in screen asking for a phone number or an email.
package com.facebook.accountkit.ui;

import android.os.Bundle;

import standin.ProviderActivity;

public class AccountKitActivity extends ProviderActivity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AccountKitConfiguration config = (AccountKitConfiguration) getIntent().getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        boolean email = config != null && config.loginType == LoginType.EMAIL;
        getIntent().putExtra(EXTRA_PROVIDER, "Account Kit")
                .putExtra(EXTRA_FIELDS, new String[]{email ? EXTRA_EMAIL : EXTRA_PHONE});
        super.onCreate(savedInstanceState);
    }
}
