/*
 * Runs Google or Facebook sign-in and then a backend login. For Google, startGoogleSignIn opens
 * the sign-in screen, and the caller must pass the activity result into handleGoogleSignInResult.
 * For Facebook, an access token goes to requestFacebookProfile, which fetches the Graph profile
 * first. Both paths end in login, which sends a provider code, the provider id, profile fields and
 * a provider token. On success the backend token and user details are saved to PersonalInfoStore
 * before the callback hears of it. A failed backend request calls onLoginError and shows a toast.
 */
package com.renrolin.icebreaking.view.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.api2.LoginClient;
import com.renrolin.icebreaking.model.bean.FBLoginInfo;
import com.renrolin.icebreaking.model.bean.LoginResult;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.view.login.contract.LoginCallback;
import com.renrolin.icebreaking.view.login.contract.LoginPresenterContract;
import com.renrolin.icebreaking.weiget.ToastUtils;

import org.json.JSONObject;

public class LoginPresenterBase extends BasePresenter implements LoginPresenterContract{
    /**
     * Receives the outcome of each backend login and also supplies the lifecycle transformer that
     * the request is composed with.
     */
    private LoginCallback callback;

    public LoginPresenterBase(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the Google sign-in activity. The client must already be built with the Google sign-in
     * API. The context must be an Activity, or the cast throws. The result arrives in that
     * activity's onActivityResult with request code 4, and the caller must hand it to
     * handleGoogleSignInResult.
     */
    public void startGoogleSignIn(Context context, GoogleApiClient mGoogleApiClient){
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        ((Activity)context).startActivityForResult(signInIntent, 4);
    }

    /**
     * Turns a Google sign-in result into a backend login with provider code 2 and the account's id
     * token. A null or unsuccessful result only shows the verification-error toast; the callback
     * is not told.
     */
    public void handleGoogleSignInResult(GoogleSignInResult result, Context context) {
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                String avatar = null;
                // The photo URL is read only below API 23 (Android 6.0). On 6.0 and later the
                // avatar stays null and is sent as null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    try {
                        Uri uri = acct.getPhotoUrl();
                        if (uri != null) {
                            avatar = uri.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Google logins send no gender.
                login(acct.getId(), acct.getDisplayName(), acct.getEmail(),
                            avatar, 2, null, context,acct.getIdToken());
            }
        }else {
            ToastUtils.show(ResourceHelper.getString(R.string.login_vertify_error));
        }
    }


    /**
     * Asks the Graph API for the token owner's profile. When a JSON object comes back, it logs in
     * with provider code 1 and the access token string. A response with a null object ends here,
     * and the callback hears nothing.
     */
    public void requestFacebookProfile(AccessToken accessToken, Context context){
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            Log.e("facebook", "----------------------------" + object.toString());
                            // Gson maps the raw profile JSON onto FBLoginInfo. The picture URL
                            // comes from the nested picture.data.url object.
                            FBLoginInfo fbLoginInfo = new Gson().fromJson(object.toString(),FBLoginInfo.class);
                            String name = fbLoginInfo.getName();
                            String email = fbLoginInfo.getEmail();
                            String facebookId = fbLoginInfo.getId();
                            String gender = fbLoginInfo.getGender();
                            String url = fbLoginInfo.getPicture().getData().getUrl();
                            login(facebookId, name, email, url, 1, gender, context,accessToken.getToken());
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Graph returns only the fields named here. The callback reads id, name, email, gender and
        // picture from them.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        // Returns at once; onCompleted runs when the response arrives.
        request.executeAsync();
    }

    /**
     * loginType identifies the provider: 1 for Facebook and 2 for Google.
     */
    public void login(String third_id, String username, String email, String avatarUrl, int loginType, String gender, Context context,String token){
        // Before subscribing, the request is wrapped with networkCheckTransformer, built around
        // the callback's lifecycle transformer.
        LoginClient.login(third_id, username, email,   avatarUrl, loginType, gender, token)
                .compose(networkCheckTransformer(callback.lifecycleTransformer()))
                .subscribe(new BaseObserver<LoginResult>(){
                    @Override
                    protected void onSuccess(LoginResult loginResult) {
                        AppLogger.logErrorDefault("----------------------------onHandleSuccess ");
                        String telephone = loginResult.getUser().getTelephone();
                        // Only a telephone longer than five characters is kept. Null, empty or
                        // shorter values are stored as an empty string, which overwrites any
                        // earlier number. For example, "12345" is stored as "" and "123456" is
                        // kept.
                        if (!TextUtils.isEmpty(telephone) && telephone.length() > 5){
                            PersonalInfoStore.getInstance().putString("telephone",telephone);
                        }else {
                            PersonalInfoStore.getInstance().putString("telephone","");
                        }
                        // Token, invite code and member id are written before onLoginSuccess, so
                        // the view can already read them from PersonalInfoStore inside that
                        // callback.
                        PersonalInfoStore.getInstance().putString("token",loginResult.getToken());
                        PersonalInfoStore.getInstance().putString("inviteCode",loginResult.getUser().getInviteCode());
                        PersonalInfoStore.getInstance().putString("memberId",loginResult.getUser().getMemberId());
                        callback.onLoginSuccess(loginResult.getUser());
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        // The base observer's handling runs first. Then the view is told, and the
                        // system-error toast is shown.
                        super.onFailure(errorMsg, errorCode);
                        AppLogger.logErrorDefault("----------------------------onHandleError ");
                        callback.onLoginError();
                        ToastUtils.show(ResourceHelper.getString(R.string.system_error));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors delivered here show the network-error toast, not the system-error
                        // one used by onFailure.
                        super.onError(e);
                        AppLogger.logErrorDefault("----------------------------onError ");
                        callback.onLoginError();
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }

    @Override
    public void showLoading(boolean isShow) {

    }

}
