/*
 * Tests the SMS-code phone binding screen. The number typed into bind_account goes out with a
 * leading 1 through PhoneAuthProvider, and the test reads back the last number and code sent. The
 * code typed into bind_verification_code is checked when bind_ensure is clicked, and only then
 * does the server bind the number. Results are read from the Member, PersonalInfoStore and the
 * latest toast.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import static com.renrolin.icebreaking.view.Await.click;
import static com.renrolin.icebreaking.view.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.PhoneAuthProvider;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.util.PersonalInfoStore;

import gameserver.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private final PersonalInfoStore store = PersonalInfoStore.getInstance();
    private BindPhoneActivity activity;

    private void open() {
        // Makes sure the server exists before the activity builds its calls, even when no sign-in
        // started it.
        TestSession.startServer();
        activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertToast(int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
    }

    /** Types the number, asks for the code and types the code of the SMS sent. */
    private void sendCode(String number) {
        type(R.id.bind_account, number);
        click(activity.findViewById(R.id.bind_get_verification_code));
        // The SMS goes to the number with a leading 1: 5550301 becomes 15550301, the value later
        // stored as the telephone.
        assertEquals("1" + number, PhoneAuthProvider.getLastSmsNumber());
        type(R.id.bind_verification_code, PhoneAuthProvider.getLastSmsCode());
    }

    @Test
    public void smsCodeBindsTheNumber() throws Exception {
        Member member = TestSession.signIn("Uma");
        open();
        assertEquals(activity.getString(R.string.default_phone_areacode), text(R.id.text_fore_num));
        sendCode("5550301");
        // After sending, the button counts down from 60 seconds. Idling 61 s of looper time lets
        // it run out, and it shows the get-again text.
        assertEquals("60" + activity.getString(R.string.seconds), text(R.id.bind_get_verification_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(activity.getString(R.string.get_again), text(R.id.bind_get_verification_code));

        click(activity.findViewById(R.id.bind_ensure));
        until(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("15550301", member.telephone);
        assertEquals("15550301", store.getString("telephone", ""));
        // A successful bind also sets the is_bind_tel flag to 1.
        assertEquals(1, store.getInt("is_bind_tel", 0));
        assertToast(R.string.bind_success);
    }

    @Test
    public void emptyNumberEmptyCodeAndWrongCodeEachShowTheirToast() {
        TestSession.signIn("Vic");
        open();
        // With the number field empty, the tap only shows a toast and sends no SMS.
        click(activity.findViewById(R.id.bind_get_verification_code));
        assertToast(R.string.phone_num_not_null);

        sendCode("5550302");
        String code = PhoneAuthProvider.getLastSmsCode();
        type(R.id.bind_verification_code, "");
        click(activity.findViewById(R.id.bind_ensure));
        assertToast(R.string.code_not_null);

        // Builds a wrong code of the same length by dropping the first digit and appending 9, or 0
        // when that digit was 9; "123456" becomes "234569". The result can never equal the real
        // code.
        type(R.id.bind_verification_code, code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
        click(activity.findViewById(R.id.bind_ensure));
        assertToast(R.string.code_wrong);
        // A wrong code must leave no loading dialog showing and the screen open.
        assertFalse(activity.loadingDialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAccountBoundToAnotherNumberShowsItsToast() throws Exception {
        Member member = TestSession.signIn("Wes");
        // The member already has another number, so the server refuses to bind a new one.
        member.telephone = "15550303";
        open();
        sendCode("5550304");
        click(activity.findViewById(R.id.bind_ensure));
        // The refusal arrives from the server off the main thread, so the toast is awaited with
        // until.
        until(() -> activity.getString(R.string.bind_phone_has_used).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.loadingDialog.isShowing());
        assertFalse(activity.isFinishing());
        // The refusal leaves the member's existing number unchanged.
        assertEquals("15550303", member.telephone);
    }
}
