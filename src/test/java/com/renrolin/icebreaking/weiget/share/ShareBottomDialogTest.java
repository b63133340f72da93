/*
 * A Robolectric test of the share sheet opened from the recruit tab of InfoActivity for a
 * signed-in member. It opens the sheet once and taps the Line row, which has to close the sheet
 * and start a send intent whose text holds the member's invite code. It opens the sheet again and
 * taps copy, which has to leave the sheet open, put the same code on the clipboard and show the
 * copied toast.
 */
package com.renrolin.icebreaking.weiget.share;

import static com.renrolin.icebreaking.view.Await.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.view.info.InfoActivity;
import com.renrolin.icebreaking.view.info.recruit.RecruitFragmnet;

import gameserver.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareBottomDialogTest {

    @Test
    public void rowsShareTheInviteTextAndCopyPutsItOnTheClipboard() {
        Member member = TestSession.signIn("Zoe");
        // Index 1 selects the tab whose fragment is found below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("index", 1);
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        Fragment recruit = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last RecruitFragmnet it finds. recruit stays null if there is
            // none.
            recruit = f instanceof RecruitFragmnet ? f : recruit;
        }

        click(recruit.getView().findViewById(R.id.share));
        ShareBottomDialog sheet = (ShareBottomDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.ll_Line));
        assertFalse(sheet.isShowing());
        Intent shared = shadowOf(activity).getNextStartedActivity();
        // The send intent may arrive wrapped in a chooser. The inner intent is unwrapped so both
        // forms pass.
        if (Intent.ACTION_CHOOSER.equals(shared.getAction())) {
            shared = shared.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(member.inviteCode));

        // The sheet is opened again because the Line row dismissed it.
        click(recruit.getView().findViewById(R.id.share));
        sheet = (ShareBottomDialog) ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.copy));
        assertTrue(sheet.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(member.inviteCode));
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }
}
