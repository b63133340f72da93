/*
 * Shared base for login screens whose presenter extends LoginPresenterBase, wiring Google and
 * Facebook sign-in to that presenter. loadData initialises LoginClient and, when Play Services are
 * available, builds the GoogleApiClient that signInWithGoogle later hands to
 * presenter.startGoogleSignIn. Both flows return through onActivityResult. Once the Facebook
 * callbackManager exists it receives every result, and request code 4 is parsed as a Google
 * sign-in result for presenter.handleGoogleSignInResult. Facebook success passes the access token
 * to presenter.requestFacebookProfile, so a subclass must set presenter before either flow starts.
 */
package com.renrolin.icebreaking.view.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.api2.LoginClient;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.util.crash.CrashReporter;
import com.renrolin.icebreaking.view.base.BaseActivity;
import com.renrolin.icebreaking.view.login.contract.LoginCallback;
import com.renrolin.icebreaking.view.login.presenter.LoginPresenterBase;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.Arrays;

public abstract  class BaseLoginActivity<T extends LoginPresenterBase> extends BaseActivity<T> implements LoginCallback {
    /**
     * Stays null if Play Services were unavailable at load time or building threw;
     * signInWithGoogle treats null as an init error.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Created on the first initFacebookLogin call and reused after that; while it is null,
     * onActivityResult skips Facebook forwarding.
     */
    private CallbackManager callbackManager;

    @Override
    protected void loadData(boolean isRefresh) {
        LoginClient.init(this);
        initGoogleSignIn();
    }

    public void initGoogleSignIn() {
        try {
            if (GoogleServiceChecker.isGooglePlayAvailable(this)) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                  .requestEmail()
                  .build();
                // enableAutoManage ties the client's connect and disconnect to this activity's
                // lifecycle; connection failures are only logged.
                googleApiClient = new GoogleApiClient.Builder(this)
                  .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                      @Override
                      public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                          Log.e("Google", "-------------------" + connectionResult);
                      }
                  })
                  .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                  .build();
                FirebaseAuth.getInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(ResourceHelper.getString(R.string.login_error_result));
        }
    }

    public void signInWithGoogle() {
        // checkGooglePlayServices shows its own toast when services are missing, so that branch
        // needs no message here.
        if (GoogleServiceChecker.checkGooglePlayServices(this) ) {
            if (googleApiClient != null   ) {
                presenter.startGoogleSignIn(this,googleApiClient);
            } else {
                ToastUtils.show(getString(R.string.Google_init_error));
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook forwarding runs before the request-code switch, so a Facebook result also
        // reaches the switch, where only code 4 is acted on.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            Log.e("login", "-----------------------callbackManagerResult");
        }
        switch (requestCode) {
            case 4: // google sign in
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                presenter.handleGoogleSignInResult(result, this);
                break;
        }
    }

    public void initFacebookLogin() {
        // Reusing one manager keeps results routed to the instance onActivityResult already
        // forwards to.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        LoginManager.getInstance().registerCallback(callbackManager,
          new FacebookCallback<LoginResult>() {
              @Override
              public void onSuccess(LoginResult loginResult) {
                  handleLoginResult(loginResult);
              }

              public void handleLoginResult(LoginResult loginResult) {
                  Log.e("facebook", " facebook Login  Success ！ ");
                  presenter.requestFacebookProfile(loginResult.getAccessToken(), BaseLoginActivity.this);
              }

              // A cancelled login does nothing: no toast and no presenter call.
              @Override
              public void onCancel() {
              }

              @Override
              public void onError(FacebookException exception) {
                  CrashReporter.report(exception);
                  // Every Facebook error is reported, but only authorization errors show a toast;
                  // the user sees nothing for the others.
                  if (exception instanceof FacebookAuthorizationException) {
                      ToastUtils.show(ResourceHelper.getString(R.string.login_vertify_error));
                      Log.e("facebook", "---------------" + exception.getClass().toString() + exception.toString());
                  }
              }

           });
        // Login starts right after the callback is registered, asking only for the public_profile
        // and email read permissions.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

}
