// Stand-in for Google Sign-In's GoogleSignInAccount: the account given on the sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String email;

    public GoogleSignInAccount(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /** The screen asks for no photo. */
    public Uri getPhotoUrl() {
        return null;
    }

    /** The screen gives no ID token. */
    public String getIdToken() {
        return null;
    }
}
