/*
 * Runs the settings screen. It shows the sound and music switches and saves each change to
 * PersonalInfoStore, sending a broadcast afterwards. It labels the bind-phone and login buttons
 * from the stored phone number and the login state. Binding starts an AccountKit phone login with
 * request code 1, first asking for READ_PHONE_STATE when the configuration enables it and Google
 * Play services are missing. handleLoginResult then fetches the account and passes its number to
 * the presenter, which reports back through onBindSuccess/onBindFailure and the logout callbacks.
 * Switch listeners are attached only in loadData, so setChecked in initData fires them only if
 * loadData has already run.
 */
package com.renrolin.icebreaking.view.setting;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.renrolin.icebreaking.util.analytics.event.EventTracker;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.model.bean.User;
import com.renrolin.icebreaking.view.login.BaseLoginActivity;
import com.renrolin.icebreaking.view.login.SignInActivity;
import com.renrolin.icebreaking.view.setting.contract.LogoutView;
import com.renrolin.icebreaking.view.setting.presenter.SettingPresenter;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class SetttingUI extends
        BaseLoginActivity<SettingPresenter> implements LogoutView {

    /**
     * Opens the screen with request code 10000, so the calling activity's onActivityResult
     * receives that code when this one finishes.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetttingUI.class);
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @BindView(R.id.sound)
    Switch mSound_state;
    @BindView(R.id.music)
    Switch mBackground_music_state;
    @BindView(R.id.login_out)
    Button loginOut;
    @BindView(R.id.bind_phone)
    Button btn_bind_phone;


    @Override
    protected void initView() {
        // The presenter must exist before any click, because logout and bindPhone both go through
        // it.
        presenter = new SettingPresenter(this);
    }

    @Override
    protected void initData() {
        // A missing key counts as on, so on first run both switches show checked with the green
        // track; green means on and red means off everywhere in this class.
        if (PersonalInfoStore.getInstance().getBoolean("sp_is_open_sound", true)) {
            mSound_state.setChecked(true);
            mSound_state.setTrackResource(R.drawable.setting_green);
        } else {
            mSound_state.setChecked(false);
            mSound_state.setTrackResource(R.drawable.setting_red);
        }
        if (PersonalInfoStore.getInstance().getBoolean("sp_is_open_backgroup_music", true)) {
            mBackground_music_state.setChecked(true);
            mBackground_music_state.setTrackResource(R.drawable.setting_green);
        } else {
            mBackground_music_state.setChecked(false);
            mBackground_music_state.setTrackResource(R.drawable.setting_red);
        }

        // An empty or missing stored phone offers linking; any stored value switches the label to
        // the already-bound text.
        String phone = PersonalInfoStore.getInstance().getString("telephone", "");
        if (TextUtils.isEmpty(phone)) {
            btn_bind_phone.setText(getString(R.string.link_mobile));
        } else {
            btn_bind_phone.setText(getString(R.string.bind_phone_has_look));
        }

        if (isLoggedIn()) {
            loginOut.setText(getString(R.string.login_out));
        } else {
            loginOut.setText(getString(R.string.login));
        }
    }

    @Override
    protected void loadData(boolean isFlag) {
        // Each listener saves the new value before it broadcasts, so the broadcast always goes out
        // after the store holds the new state.
        mSound_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLogger.logError("isChecked: " + isChecked);
                if (isChecked) {
                    PersonalInfoStore.getInstance().putBoolean("sp_is_open_sound", true);
                    mSound_state.setTrackResource(R.drawable.setting_green);
                } else {
                    PersonalInfoStore.getInstance().putBoolean("sp_is_open_sound", false);
                    mSound_state.setTrackResource(R.drawable.setting_red);
                }
                BroadcastHelper.sendSoundChange(SetttingUI.this);
            }
        });
        mBackground_music_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLogger.logError("isChecked: " + isChecked);
                if (isChecked) {
                    mBackground_music_state.setTrackResource(R.drawable.setting_green);
                    PersonalInfoStore.getInstance().putBoolean("sp_is_open_backgroup_music", true);
                } else {
                    mBackground_music_state.setTrackResource(R.drawable.setting_red);
                    PersonalInfoStore.getInstance().putBoolean("sp_is_open_backgroup_music", false);
                }
                BroadcastHelper.sendMusicChange(SetttingUI.this);
            }

        });
    }

    @OnClick({R.id.view_close, R.id.bind_phone, R.id.login_out})
    public void onViewClicked(View view) {
        // Runs for every handled click, including close, before the branch on the view id.
        EventTracker.getInstance(App.getContext()).track(0,0);
        switch (view.getId()) {
            case R.id.view_close:
                finish();
                break;
            case R.id.bind_phone:
                // Binding starts only when no phone is stored; otherwise the user just gets a
                // toast and no login is launched.
                String phone = PersonalInfoStore.getInstance().getString("telephone", "");
                if (TextUtils.isEmpty(phone)) {
                    onLoginPhone();
                } else {
                    ToastUtils.show( getString(R.string.bind_phone_has));
                }
                break;
            case R.id.login_out:
                // Logging out calls the presenter and also ends the AccountKit session; the button
                // label is updated later in onLogoutSuccess, not here.
                if (isLoggedIn()) {
                    presenter.logout();
                    AccountKit.logOut();
                } else {
                    SignInActivity.startForResult(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called for every request code; it acts only on code 1, the AccountKit login started in
        // startAccountKitLogin.
        this.handleLoginResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Code 101 relabels the bind button from the stored phone, but only when the result is
            // RESULT_OK.
            case 101:
                if (resultCode == RESULT_OK) {

                    String phone = PersonalInfoStore.getInstance().getString("telephone", "");
                    if (TextUtils.isEmpty(phone)) {
                        btn_bind_phone.setText(getString(R.string.link_mobile));
                    } else {
                        btn_bind_phone.setText(getString(R.string.bind_phone_has_look));
                    }
                }
                break;
            // Code 1000 relabels the login button from isLoggedIn on RESULT_OK; any other result
            // leaves the label unchanged.
            case 1000:
                if (resultCode == RESULT_OK) {
                    if (isLoggedIn()) {
                        loginOut.setText(getString(R.string.login_out));
                    } else {
                        loginOut.setText(getString(R.string.login));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogoutSuccess() {
        ToastUtils.show( getString(R.string.logout_app_player_success));
        // The label is recomputed from isLoggedIn rather than set straight to the login text.
        BroadcastHelper.sendLoginChange(SetttingUI.this);
        if (isLoggedIn()) {
            loginOut.setText(getString(R.string.login_out));
        } else {
            loginOut.setText(getString(R.string.login));
        }
    }

    @Override
    public void onLogoutFailure() {
        ToastUtils.show( getString(R.string.logout_app_player_failure));
    }

    @Override
    public void onBindSuccess(String loginType) {
        ToastUtils.show( getString(R.string.bind_success));
        String phone = PersonalInfoStore.getInstance().getString("telephone", "");
        if (TextUtils.isEmpty(phone)) {
            // An empty phone here shows bind_phone_no_haslook, a different string from the
            // link_mobile text used in initData and onActivityResult.
            btn_bind_phone.setText(getString(R.string.bind_phone_no_haslook));
        } else {
            btn_bind_phone.setText(getString(R.string.bind_phone_has_look));
        }
        AccountKit.logOut();
    }

    @Override
    public void onBindFailure(int errorCode) {
        ToastUtils.show( getString(R.string.bind_phone_error_));
    }

    @Override
    public void onLoginSuccess(User user) {
        BroadcastHelper.sendLoginChange(SetttingUI.this);
    }

    @Override
    public void onLoginError() {

    }

    /**
     * Callbacks waiting on a permission answer, keyed by request code. An entry is removed when
     * the result arrives or when the rationale dialog is declined.
     */
    private final Map<Integer, PermissionCallback> permissionCallbacks = new HashMap<>();
    /**
     * Starts at 4000 and goes up by one for each request, so pending requests never share a key.
     */
    private int nextRequestCode = 4000;

    protected void handleLoginResult(int requestCode, int resultCode, Intent data) {
        // Code 1 matches the startActivityForResult call in startAccountKitLogin.
        if (requestCode == 1) {

            String logMessage = null;
            AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
            // A null or cancelled result, an error, or a missing token each end in
            // onBindFailure(0). logMessage is only logged, never shown.
            if (loginResult != null && !loginResult.wasCancelled()) {
                if (loginResult.getError() != null) {
                    logMessage = loginResult.getError().getErrorType().getMessage();
                    onBindFailure(0);
                } else {
                    final AccessToken accessToken = loginResult.getAccessToken();
                    // Used only in the log message.
                    final long tokenRefreshIntervalInSeconds =
                            loginResult.getTokenRefreshIntervalInSeconds();
                    if (accessToken != null) {
                        logMessage = "Success:" + accessToken.getAccountId()
                                + tokenRefreshIntervalInSeconds;

                        // Asynchronous: the bind request is sent from the callback, after this
                        // method has already logged and returned.
                        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                            @Override
                            public void onSuccess(Account account) {
                                handleAccount(account);
                            }

                            public void handleAccount(Account account) {
                                PhoneNumber phoneNumber = account.getPhoneNumber();
                                AppLogger.logError("PhoneNumber: " + phoneNumber.toString());

                                // Binding is requested only for a non-empty number, with type
                                // normal; an empty number ends the flow with neither a bind nor
                                // onBindFailure.
                                if (!TextUtils.isEmpty(phoneNumber.toString())) {
                                    presenter.bindPhone(phoneNumber.toString(), "normal");
                                }
                            }

                            @Override
                            public void onError(AccountKitError accountKitError) {
                                // A failed account lookup is reported like a failed login, with
                                // code 0.
                                onBindFailure(0);
                            }
                        });
                    } else {
                        logMessage = "Unknown response type";
                        onBindFailure(0);
                    }
                }
            } else {
                logMessage = "Login Cancelled";
                onBindFailure(0);
            }
            Logger.e("handleFacebookOnActivityResult: " + logMessage);
        }
    }

    public void onLoginEmail() {
        startAccountKitLogin(LoginType.EMAIL);
    }

    public void onLoginPhone() {
        startAccountKitLogin(LoginType.PHONE);
    }

    /**
     * Builds an AccountKit intent asking for a TOKEN response for the given login type, then
     * launches it with request code 1 directly or after a permission step.
     */
    private void startAccountKitLogin(final LoginType loginType) {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        loginType,
                        AccountKitActivity.ResponseType.TOKEN);
        final AccountKitConfiguration configuration = configurationBuilder.build();

        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);

        // The final step of every path: it starts AccountKit, and handleLoginResult picks up the
        // result.
        final PermissionCallback startLoginCallback = new PermissionCallback() {
            @Override
            public void onGranted() {
                SetttingUI.this.startActivityForResult(intent, 1);
            }
        };

        PermissionCallback permissionCallback = startLoginCallback;

        // phone login without Google Play services asks for READ_PHONE_STATE first
        switch (loginType) {
            case PHONE:
                // The wrapper is used only when both conditions hold. It asks for READ_PHONE_STATE
                // and then runs startLoginCallback; in every other case startLoginCallback runs at
                // once.
                if (configuration.isReadPhoneStateEnabled() &&
                        !isPlayServicesAvailable()) {
                    permissionCallback = new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            SetttingUI.this.requestPermissionIfNeeded(
                                    android.Manifest.permission.READ_PHONE_STATE,
                                    R.string.permissions_read_phone_state_title,
                                    R.string.permissions_read_phone_state_message,
                                    startLoginCallback);
                        }
                    };
                }
                break;
            default:
                break;
        }
        // Runs synchronously. With the permission wrapper, the launch may then wait until
        // onRequestPermissionsResult reports a grant.
        permissionCallback.onGranted();
    }

    private boolean isPlayServicesAvailable() {
        // Any status other than SUCCESS, including one the user could resolve, counts as
        // unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    private void requestPermissionIfNeeded(
            final String permission,
            final int permissionTitleResId,
            final int permissionMessageResId,
            final PermissionCallback permissionCallback) {
        // Below API 23 permissions need no runtime request, so the callback runs at once; a null
        // callback simply does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            requestPermission(permission, permissionTitleResId, permissionMessageResId, permissionCallback);
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        // The entry is removed before the result is checked, so it is dropped whether the
        // permission was granted or denied. Only the first result is read, and after a denial the
        // login never starts.
        final PermissionCallback permissionCallback = permissionCallbacks.remove(requestCode);
        if (permissionCallback != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionCallback.onGranted();
        }
    }

    @TargetApi(23)
    private void requestPermission(
            final String permission,
            final int permissionTitleResId,
            final int permissionMessageResId,
            final PermissionCallback callback) {
        // Already granted: the callback runs now and nothing is stored in the map.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            // The callback is registered before the dialog or the request, so
            // onRequestPermissionsResult can find it under this code.
            final int requestCode = nextRequestCode++;
            permissionCallbacks.put(requestCode, callback);
            // When a rationale is due, Yes sends the same request and No removes the callback, so
            // the login is not started.
            if (shouldShowRequestPermissionRationale(permission)) {
                new AlertDialog.Builder(this)
                        .setTitle(permissionTitleResId)
                        .setMessage(permissionMessageResId)
                        .setPositiveButton(
                                android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        requestPermissions(new String[]{permission}, requestCode);
                                    }
                                }
                        )
                        .setNegativeButton(
                                android.R.string.no,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        permissionCallbacks.remove(requestCode);
                                    }
                                }
                        )
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // logOut is wrapped so that any exception from it is printed instead of being thrown out
        // of onDestroy.
        try {
            AccountKit.logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the next step once a permission is known to be held; it is also used as the
     * unconditional start step.
     */
    private interface PermissionCallback {
        void onGranted();
    }
}
