/*
 * Drives SignInActivity's Google and Facebook buttons under Robolectric. Each click is expected to
 * start the provider's screen for a result, which the test answers with a scripted result. The
 * checks cover what ends up in PersonalInfoStore, the activity's result, toasts and the login
 * broadcast. It also checks that a missing Play services status stops Google sign-in with only a
 * toast, and that PlatformTrustManager rejects a freshly generated self-signed certificate.
 */
package com.renrolin.icebreaking.view.login;

import static com.renrolin.icebreaking.view.Await.click;
import static com.renrolin.icebreaking.view.Await.idle;
import static com.renrolin.icebreaking.view.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.model.ssl.PlatformTrustManager;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.PersonalInfoStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import standin.ProviderActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private final PersonalInfoStore store = PersonalInfoStore.getInstance();
    private SignInActivity activity;

    @After
    public void tearDown() {
        // The Play services status is set through a static call, so it is put back to SUCCESS here
        // to keep it from carrying into the next test.
        GoogleApiAvailability.setStatus(ConnectionResult.SUCCESS);
    }

    /** Clicks a sign-in button and answers the provider's screen it opened with the given code. */
    private void signIn(int button, int requestCode, int resultCode, Intent data) {
        // Each call starts the server and builds a new activity, so one test can run several
        // sign-in attempts one after another.
        TestSession.startServer();
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(activity.findViewById(button));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // The scripted result is delivered to the activity as if the provider's screen had
        // returned it. idle then runs the main-looper work that result queued.
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        idle();
    }

    private void assertSignedIn() throws Exception {
        // Sign-in finishes asynchronously, so the test waits for the activity to finish before
        // reading the store.
        until(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(store.getString("token", "").isEmpty());
        assertFalse(store.getString("memberId", "").isEmpty());
        assertFalse(store.getString("inviteCode", "").isEmpty());
        // A null default means an absent key would fail. A new account is expected to have its
        // phone stored as an empty string.
        assertEquals("", store.getString("telephone", null));
    }

    private void assertNothingStored(int toast) {
        // Nothing here waits, so callers use this only where the failure toast is shown
        // synchronously.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals("", store.getString("token", ""));
        assertEquals("", store.getString("memberId", ""));
    }

    @Test
    public void googleSignInLogsInAtTheServerAndAnnouncesIt() throws Exception {
        final List<String> broadcasts = new ArrayList<>();
        // Counts every ACTION_LOGIN_CHANGE sent through the local broadcast manager.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter(BroadcastHelper.ACTION_LOGIN_CHANGE));

        signIn(R.id.google_root, 4, Activity.RESULT_OK, ProviderActivity.account("g-ann", "Ann", "ann@example.com"));
        assertSignedIn();
        // LocalBroadcastManager delivers on the main thread's handler, so the looper is idled once
        // more before counting. Exactly one broadcast is expected.
        idle();
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void facebookSignInFetchesTheProfileAndLogsIn() throws Exception {
        signIn(R.id.rl_fb, LoginManager.REQUEST_CODE, Activity.RESULT_OK, ProviderActivity.account("fb-bo", "Bo", "bo@example.com"));
        assertSignedIn();
    }

    @Test
    public void googleCancelOrServerErrorShowsItsToastAndStoresNothing() throws Exception {
        signIn(R.id.google_root, 4, Activity.RESULT_CANCELED, null);
        // A cancelled Google result shows login_vertify_error and leaves the store empty.
        assertNothingStored(R.string.login_vertify_error);

        // an account without an id: the server refuses the login
        signIn(R.id.google_root, 4, Activity.RESULT_OK, ProviderActivity.account("", "Nobody", null));
        // The server's refusal arrives asynchronously, so the system_error toast is awaited rather
        // than asserted.
        until(() -> activity.getString(R.string.system_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", store.getString("token", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void googleWithoutPlayServicesOnlyTellsSo() {
        GoogleApiAvailability.setStatus(1); // SERVICE_MISSING
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(activity.findViewById(R.id.google_root));
        // No provider screen is started at all; the only effect is the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.login_google_service_no_install), ShadowToast.getTextOfLatestToast());
    }

    @Test(expected = CertificateException.class)
    public void aServerCertificateThePlatformDoesNotTrustIsRefused() throws Exception {
        // self-signed, as a certificate put in the path by an interceptor would be
        File file = File.createTempFile("server", ".p12");
        // The temp file is deleted so that keytool creates a new keystore at that path instead of
        // meeting an existing empty file.
        file.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        // An exit code of 0 means keytool wrote the keystore, so the certificate below can be
        // loaded from it.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(file), "secret".toCharArray());
        // checkServerTrusted is expected to throw the CertificateException declared on the test,
        // because the certificate is self-signed.
        new PlatformTrustManager().checkServerTrusted(new X509Certificate[]{(X509Certificate) keys.getCertificate("server")}, "RSA");
    }

    @Test
    public void facebookCancelShowsNothingAndAnAuthorizationErrorItsToast() {
        signIn(R.id.rl_fb, LoginManager.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        // A plain Facebook cancel shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());

        // A cancelled result that carries an error is handled differently: it shows
        // login_vertify_error and stores nothing.
        signIn(R.id.rl_fb, LoginManager.REQUEST_CODE, Activity.RESULT_CANCELED, ProviderActivity.error("denied"));
        assertNothingStored(R.string.login_vertify_error);
    }
}
