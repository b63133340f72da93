/*
 * Activity that verifies a phone number through Facebook Account Kit and hands it to
 * SettingPresenter.bindPhone. When loadData finds no stored telephone it launches Account Kit's
 * phone login. It first asks for READ_PHONE_STATE when the configuration needs it and Google Play
 * services is missing. With a stored number it closes at once. A successful login result leads to
 * a fetch of the current account, whose number goes to the presenter, and the presenter answers
 * through the LogoutView callbacks. Permission requests are matched to their continuations through
 * the request codes kept in pendingCallbacks.
 */
package com.renrolin.icebreaking.view.bindphonefb;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.User;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.view.base.BaseActivity;
import com.renrolin.icebreaking.view.setting.contract.LogoutView;
import com.renrolin.icebreaking.view.setting.presenter.SettingPresenter;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class BindPhone extends BaseActivity<SettingPresenter> implements LogoutView {
    /**
     * Holds continuations that wait on a runtime permission answer, keyed by the request code
     * passed to requestPermissions. Each entry is removed when the request is answered or its
     * rationale is declined.
     */
    private final Map<Integer, PermissionCallback> pendingCallbacks = new HashMap<>();
    /**
     * Next permission request code, incremented per request, so the first two requests use 4000
     * and 4001 and never clash with the login request code 1.
     */
    private int nextRequestCode = 4000;

    /**
     * Opens this screen for a result with request code 10001. onBindSuccess sets RESULT_OK, while
     * a failure finishes without setting a result, so the caller sees the default cancelled
     * result.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BindPhone.class);
        activity.startActivityForResult(intent, 10001);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_empty;
    }

    @Override
    protected void initView() {
        presenter=new SettingPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData(boolean pullToRefresh) {
        // A number already stored under telephone means the phone is bound, so the screen closes
        // without launching a login.
        String phone = PersonalInfoStore.getInstance().getString("telephone", "");
        if (TextUtils.isEmpty(phone)){
            onLoginPhone();
        }else {
            this.finish();
        }
    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onLoginSuccess(User user) {

    }

    @Override
    public void onLoginError() {

    }

    @Override
    public void onLogoutFailure() {

    }

    @Override
    public void onBindSuccess(String loginType) {
        // The broadcast goes out and RESULT_OK is set before finish, so both the caller and other
        // receivers learn of the new binding. AccountKit.logOut then ends the Account Kit session
        // used for the verification.
        ToastUtils.show(getString(R.string.bind_success));
        BroadcastHelper.sendBindPhoneChange(BindPhone.this);
        setResult(RESULT_OK);
        AccountKit.logOut();
        finish();
    }

    @Override
    public void onBindFailure(int code) {
        // Cancellation, Account Kit errors and a refused permission rationale all end here and
        // close the screen.
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleLoginResult(requestCode, resultCode, data);
    }
    protected void handleLoginResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1, the code startAccountKitLogin uses, is handled here; any other
        // result is ignored by this method.
        if (requestCode == 1) { // confirm that this response matches your request
            final AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);

            String logMessage;
            if (loginResult == null || loginResult.wasCancelled()) {
                logMessage = "Login Cancelled";
                onBindFailure(0);

            } else if (loginResult.getError() != null) {
                logMessage = loginResult.getError().getErrorType().getMessage();
                onBindFailure(0);

            } else {
                final AccessToken accessToken = loginResult.getAccessToken();
                final long tokenRefreshIntervalInSeconds =
                        loginResult.getTokenRefreshIntervalInSeconds();

                if (accessToken != null) {
                    logMessage = "Success:"
                            + accessToken.getAccountId()
                            + tokenRefreshIntervalInSeconds;
                    // The account that holds the phone number is fetched asynchronously, so the
                    // log line below is written before handleAccount or onBindFailure runs.
                    AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                        @Override
                        public void onSuccess(final Account account) {
                            handleAccount(account);
                        }

                        @Override
                        public void onError(final AccountKitError error) {
                            onBindFailure(0);

                        }
                    });

                } else {
                    logMessage = "Unknown response type";
                    onBindFailure(0);
                }
            }

            Logger.e("handleFacebookOnActivityResult: "+logMessage);
        }
    }
    /**
     * Sends the verified number to the presenter with login type normal. An empty string makes no
     * bind call.
     */
    public void handleAccount(Account account) {

        // Get phone number
        PhoneNumber phoneNumberObj = account.getPhoneNumber();
        String phoneNumber = phoneNumberObj.toString();
        AppLogger.logError("PhoneNumber: "+phoneNumber);
        if (!TextUtils.isEmpty(phoneNumber)){
            presenter.bindPhone(phoneNumberObj.toString(), "normal");
        }
    }
    public void onLoginEmail() {
        startAccountKitLogin(LoginType.EMAIL);
    }

    public void onLoginPhone() {
        startAccountKitLogin(LoginType.PHONE);
    }
    /**
     * Builds an Account Kit configuration that returns an access token and wraps the launch of
     * AccountKitActivity in a PermissionCallback, so the launch can be chained behind a permission
     * request. The onGranted call at the end starts the chain.
     */
    private void startAccountKitLogin(final LoginType loginType) {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        final AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        loginType, AccountKitActivity.ResponseType.TOKEN);
        final AccountKitConfiguration config = configurationBuilder.build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, config);
        final PermissionCallback launch = new PermissionCallback() {
            @Override
            public void onGranted() {
                BindPhone.this.startActivityForResult(intent, 1);
            }
        };
        final PermissionCallback callback;
        switch(loginType) {
            // The default label comes first, but it only matches types other than PHONE, such as
            // EMAIL, and those launch directly.
            default:
                callback = launch;
                break;
            case PHONE:
                // READ_PHONE_STATE is requested first only when the configuration enables reading
                // the phone state and Google Play services is not available.
                if (config.isReadPhoneStateEnabled() && !isGooglePlayAvailable())
                    callback = new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            BindPhone.this.ensurePermission(
                                    Manifest.permission.READ_PHONE_STATE,
                                    R.string.permissions_read_phone_state_title,
                                    R.string.permissions_read_phone_state_message,
                                    launch);
                        }
                    };
                else
                    callback = launch;
                break;
        }
        callback.onGranted();
    }




    /**
     * Returns true only when Google Play services reports ConnectionResult.SUCCESS; any other
     * status counts as unavailable.
     */
    private boolean isGooglePlayAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    private void ensurePermission(
            final String permission,
            final int permissionTitle,
            final int permissionMessage,
            final PermissionCallback callback) {
        // Before API 23, permissions are granted at install time, so the callback runs
        // immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null)
                callback.onGranted();
        } else
            requestPermission(permission, permissionTitle, permissionMessage, callback);

    }

    @TargetApi(23)
    private void requestPermission(
            final String permission,
            final int permissionTitle,
            final int permissionMessage,
            final PermissionCallback callback) {
        // A permission that is already granted runs the callback at once. Otherwise a fresh code
        // is taken and the callback is stored under it before any dialog or request, so
        // onRequestPermissionsResult can find it.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            final int requestCode = nextRequestCode++;
            pendingCallbacks.put(requestCode, callback);
            // When the system asks for a rationale, an explanatory dialog comes first, and the
            // real request is made only if the user agrees.
            if (shouldShowRequestPermissionRationale(permission)) {
                new AlertDialog.Builder(this)
                        .setTitle(permissionTitle)
                        .setMessage(permissionMessage)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                BindPhone.this.requestPermissions(new String[]{permission}, requestCode);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Declining the rationale drops the callback, so the login is
                                // never launched for this attempt, and the screen closes.
                                pendingCallbacks.remove(requestCode);
                                onBindFailure(0);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();}
            else
                requestPermissions(new String[]{permission}, requestCode);} else
            if (callback != null)
                callback.onGranted();
    }

    private interface PermissionCallback {
        void onGranted();
    }
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // The entry is removed whether or not access was granted, so each code is answered at most
        // once. Only a grant in the first result runs the callback; a denial just discards it.
        final PermissionCallback callback = pendingCallbacks.remove(requestCode);
        if (callback != null && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED)
            callback.onGranted();
    }

}
