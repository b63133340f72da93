// Stand-in for Facebook Login's AccessToken: the token of the account given on the sign-in screen.
package com.facebook;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import standin.ProviderActivity;

public class AccessToken {
    /** The account as the person gave it, answered by GraphRequest.newMeRequest. */
    final JSONObject profile = new JSONObject();

    AccessToken(Intent data) {
        try {
            profile.put("id", data.getStringExtra(ProviderActivity.EXTRA_ID));
            profile.put("name", data.getStringExtra(ProviderActivity.EXTRA_NAME));
            profile.put("email", data.getStringExtra(ProviderActivity.EXTRA_EMAIL));
            // the screen asks for no photo: the picture has no url
            profile.put("picture", new JSONObject().put("data", new JSONObject()));
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    /** The screen gives no token. */
    public String getToken() {
        return null;
    }
}
