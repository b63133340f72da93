// Stand-in for Firebase Auth: a phone credential signs in only with the code last sent for its verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (PhoneAuthProvider.isValid(credential)) {
            source.setResult(new AuthResult());
        } else {
            source.setException(new FirebaseAuthInvalidCredentialsException("The SMS code is not valid"));
        }
        return source.getTask();
    }

    /** The stand-in never notifies listeners, so there is nothing to remove. */
    public void removeAuthStateListener(AuthStateListener listener) {
    }
}
