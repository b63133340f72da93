// Stand-in for Firebase phone verification: "sends" an SMS code (shown as a toast) and reports it sent.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider instance = new PhoneAuthProvider();
    private static final Random random = new Random();
    /** Verification id to {phone number, code}; a new code for a number replaces its older one. */
    private static final Map<String, String[]> sent = new HashMap<>();
    private static String lastSmsNumber;
    private static String lastSmsCode;

    public static class ForceResendingToken {
    }

    public static abstract class OnVerificationStateChangedCallbacks {
        /** Never called: the stand-in reads no SMS by itself. */
        public void onVerificationCompleted(PhoneAuthCredential credential) {
        }

        public void onVerificationFailed(FirebaseException e) {
        }

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    /** For tests: the code in the last SMS sent. */
    public static String getLastSmsCode() {
        return lastSmsCode;
    }

    /** For tests: the number the last SMS went to. */
    public static String getLastSmsNumber() {
        return lastSmsNumber;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    static synchronized boolean isValid(PhoneAuthCredential credential) {
        String[] sms = sent.get(credential.verificationId);
        return sms != null && sms[1].equals(credential.smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /** Answers on the main thread: onCodeSent, or onVerificationFailed for a number that is not 4 to 15 digits. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+?[0-9]{4,15}")) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("The phone number is not valid"));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (PhoneAuthProvider.class) {
            for (Iterator<String[]> it = sent.values().iterator(); it.hasNext(); ) {
                if (it.next()[0].equals(phoneNumber)) {
                    it.remove();
                }
            }
            sent.put(verificationId, new String[]{phoneNumber, code});
            lastSmsNumber = phoneNumber;
            lastSmsCode = code;
        }
        Toast.makeText(activity, "SMS to " + phoneNumber + ": your code is " + code, Toast.LENGTH_LONG).show();
        main.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }
}
