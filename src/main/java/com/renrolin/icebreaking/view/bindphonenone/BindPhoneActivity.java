/*
 * Activity that verifies a phone number by SMS with Firebase phone authentication and then asks
 * the server to bind it. The user picks a country code, which fills the prefix field, enters a
 * number and requests a code. The full number goes to PhoneAuthProvider, and a 60-second countdown
 * blocks repeat requests. onCodeSent keeps the verification id and resend token, and confirming
 * builds a credential from that id and the typed code. A successful Firebase sign-in calls
 * BindPhonePresenter.bindPhone, whose success callback stores the number locally and closes the
 * screen with RESULT_OK.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.view.base.BaseCustomeBarActivity;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseCustomeBarActivity<BindPhoneView> implements BindPhoneResultView {
    @BindView(R.id.bind_account)
    EditText mAccount;
    @BindView(R.id.bind_verification_code)
    EditText mVerificationCode;
    @BindView(R.id.bind_get_verification_code)
    TextView btnGetVerificationCode;
    @BindView(R.id.bind_ensure)
    Button btnEnsure;
    @BindView(R.id.text_fore_num)
    TextView textPrePhoneNumber;
    /**
     * This field is static, so one timer is shared by every instance of this activity. Each
     * initData replaces it, and onDestroy cancels it.
     */
    public static CountDownTimer countDownTimer;
    private FirebaseAuth firebaseAuth;
    private FirebaseAuth.AuthStateListener authStateListener;

    private CountryPickerFragment countryDialog;
    public BottomDialog loadingDialog;

    /**
     * Holds the prefix plus the number, captured at the first code request. It is used for
     * resending, for the confirm check and as the value that is bound and stored.
     */
    private String fullPhoneNumber;
    /**
     * Set only by onCodeSent. While it is empty, confirming shows a failure toast instead of
     * building a credential.
     */
    private String verificationId;
    /**
     * Switches the code button from a first send to a resend after the first request.
     */
    private boolean codeSent = false;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    private PhoneAuthProvider.ForceResendingToken resendToken;

    TextView tvVerifyCodeDisplay;
    TextView tvPhoneNumberDisplay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        presenter = new BindPhonePresenter(this);
    }

    @Override
    protected void initData() {
        textPrePhoneNumber.setText(R.string.default_phone_areacode);
        firebaseAuth = FirebaseAuth.getInstance();
        // The SMS step reports back here: the id and token of the code sent are kept for confirm
        // and resend.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Firebase calls this when it verifies the number without the typed code, for
                // example through automatic SMS retrieval. Signing in here skips the confirm
                // button.
                signInWithCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                ToastUtils.show(getString(R.string.verification_fail));
            }

            @Override
            public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                verificationId = id;
                resendToken = token;
            }
        };

        // verification loading
        View loadingView = View.inflate(this, R.layout.view_alert_loading, null);
        loadingDialog = new BottomDialog(this);
        loadingDialog.setCustomView(loadingView);

        // Counts down 60 seconds in 1-second ticks; at 59,000 ms left the button reads 59 followed
        // by the seconds label. The button cannot be clicked while the timer ticks and becomes
        // clickable again, with the get-again label, when it finishes.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {//数据含义：（总时长,计时的时间间隔）

            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetVerificationCode.setClickable(false);
                btnGetVerificationCode.setText(millisUntilFinished / 1000 + getString(R.string.seconds));
            }

            @Override
            public void onFinish() {
                btnGetVerificationCode.setText(R.string.get_again);
                btnGetVerificationCode.setClickable(true);
            }
        };

    }

    /**
     * Phone verification here needs Google Play services. Without them a toast explains that
     * binding is unavailable, and the false result stops the code request.
     */
    public boolean checkGooglePlay() {
        boolean playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        if (!playServicesAvailable) {
            ToastUtils.show(getString(R.string.no_gs_not_bind_phone));
        }
        return playServicesAvailable;
    }

    private void sendVerificationCode(String phoneNumberLocal) {
        // Uses a 60-second timeout for automatic code detection. Passing this activity scopes the
        // callbacks to its lifecycle.
        PhoneAuthProvider.getInstance()
                .verifyPhoneNumber(phoneNumberLocal, 60, TimeUnit.SECONDS, this, verificationCallbacks);
    }

    private void resendVerificationCode(String phoneNumber,
                                        PhoneAuthProvider.ForceResendingToken token) {
        // Makes the same request plus the token from onCodeSent, which tells Firebase to send a
        // new SMS.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, this, verificationCallbacks, token);
    }

    private void signInWithCredential(PhoneAuthCredential phoneAuthCredential) {
        firebaseAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    Log.d("BindPhoneFragment", "signInWithCredential:success");
                    // The loading dialog stays open here. onBindSuccess or onBindFailure
                    // closes it when the server responds.
                    presenter.bindPhone(fullPhoneNumber, "normal");
                } else {
                    Log.w("TAG", "signInWithCredential:failure", task.getException());
                    loadingDialog.dismiss();
                    // FirebaseAuthInvalidCredentialsException means the typed code was rejected;
                    // any other exception gets the generic verification failure message.
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        ToastUtils.show(getString(R.string.code_wrong));
                    } else {
                        ToastUtils.show(getString(R.string.verification_fail));
                    }
                }
            }
        });
    }

    /**
     * 显示所有国家码
     */
    private void showCountryPicker() {
        // 开启对话框
        if (countryDialog == null) {
            countryDialog = new CountryPickerFragment();
            countryDialog.setListener(countrySelectListener);
        }
        if (!countryDialog.isVisible()) {
            countryDialog.show(getSupportFragmentManager(), "CountryDialogFragment");
        }

    }

    @Override
    protected void loadData(boolean pullToRefresh) {

    }

    CountrySelectListener countrySelectListener = new CountrySelectListener() {
        @Override
        public void onCountrySelected(String countryNumber) {
            AppLogger.logError("countryNumber: " + countryNumber);
            showAreaCode(countryNumber);
        }
    };

    public void showAreaCode(String countryNumber) {

        if (!TextUtils.isEmpty(countryNumber)) {
            // Drops the first character of the picked value; an input of "+44" becomes "44", which
            // later serves as the prefix of the full number.
            String areaCode = countryNumber.substring(1, countryNumber.length());
            textPrePhoneNumber.setText(areaCode);
            if (tvPhoneNumberDisplay != null) {
                tvPhoneNumberDisplay.setText(areaCode);
            }
            if (tvVerifyCodeDisplay != null) {
                tvVerifyCodeDisplay.setText(areaCode);
            }

        }
    }

    @OnClick({R.id.choose_country, R.id.bind_get_verification_code, R.id.bind_ensure})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.choose_country:
                showCountryPicker();
                break;
            case R.id.bind_get_verification_code:
                if (checkGooglePlay()) {
                    String phoneNumber = mAccount.getText().toString().trim();
                    String prePhoneNumber = textPrePhoneNumber.getText().toString().trim();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // After the first send, fullPhoneNumber stays fixed. Later taps resend to
                        // it even if the fields were edited, and the confirm check then rejects
                        // the edited number.
                        if (!codeSent) {
                            fullPhoneNumber = prePhoneNumber + phoneNumber;
                            sendVerificationCode(fullPhoneNumber);
                            codeSent = true;
                        } else {
                            resendVerificationCode(fullPhoneNumber, resendToken);
                        }
                        // The countdown starts on every accepted tap, whether it sends or resends.
                        countDownTimer.start();
                    } else {
                        ToastUtils.show(R.string.phone_num_not_null);
                    }
                }
                break;
            case R.id.bind_ensure:
                String phoneNumber = mAccount.getText().toString().trim();
                String prePhoneNumber = textPrePhoneNumber.getText().toString().trim();
                String verificationCode = mVerificationCode.getText().toString();
                // The fields must still hold the exact number the code was sent to. Before any
                // code request fullPhoneNumber is null, so this is false and the correct-number
                // toast appears.
                boolean isPhoneCanUse = (prePhoneNumber + phoneNumber).equals(fullPhoneNumber);
                if (isPhoneCanUse){
                    if (TextUtils.isEmpty(verificationCode)) {
                        ToastUtils.show(getString(R.string.code_not_null));
                    } else {
                        if (TextUtils.isEmpty(verificationId)) {
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                            ToastUtils.show(R.string.verification_fail);
                        } else {
                            PhoneAuthCredential credential =
                                    PhoneAuthProvider.getCredential(verificationId, verificationCode);
                            // The activity-scoped listener delivers completion on the main thread,
                            // so it cannot arrive before the dialog below is shown.
                            signInWithCredential(credential);
                            // show loading layout
                            loadingDialog.show();
                        }
                    }
                }else {
                    ToastUtils.show(getString(R.string.input_correct_phone_num));
                }
                break;
        }
    }

    @Override
    public void onBindSuccess(String loginType) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // The number is stored under telephone, the key BindPhone reads to decide whether a number
        // is already bound, and is_bind_tel is set to 1.
        PersonalInfoStore.getInstance().putString("telephone", fullPhoneNumber);
        // 绑定手机返回
        PersonalInfoStore.getInstance().putInt("is_bind_tel", 1);
        ToastUtils.show(getString(R.string.bind_success));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBindFailure(int code) {
        // Only closes the loading dialog; the presenter shows the error toast, and the screen
        // stays open for another attempt.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The static timer would otherwise keep ticking into this destroyed activity's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
