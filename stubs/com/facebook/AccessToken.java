// Stand-in for Facebook Login's AccessToken: the token of the account given on the sign-in screen.
package com.facebook;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import standin.ProviderActivity;

public class AccessToken {
    private final String token;
    /** The account as the person gave it, answered by GraphRequest.newMeRequest. */
    final JSONObject profile = new JSONObject();

    AccessToken(Intent data) {
        String id = data.getStringExtra(ProviderActivity.EXTRA_ID);
        String token = data.getStringExtra(ProviderActivity.EXTRA_TOKEN);
        this.token = token != null ? token : "standin-fb-" + id;
        try {
            profile.put("id", id);
            profile.put("name", data.getStringExtra(ProviderActivity.EXTRA_NAME));
            profile.put("email", data.getStringExtra(ProviderActivity.EXTRA_EMAIL));
            profile.put("gender", data.getStringExtra(ProviderActivity.EXTRA_GENDER));
            profile.put("picture", new JSONObject().put("data",
                    new JSONObject().put("url", data.getStringExtra(ProviderActivity.EXTRA_PHOTO))));
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    public String getToken() {
        return token;
    }
}
