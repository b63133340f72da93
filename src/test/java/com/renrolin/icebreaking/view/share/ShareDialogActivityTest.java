/*
 * A Robolectric test that clicks each sound button on ShareDialogActivity in turn and tracks the
 * shared MusicPlayer. It records every media file opened, and the order they were opened in, and
 * counts music-change broadcasts. After each click it checks whether the player is playing. At the
 * end it compares the opened files against four assets, checks that nothing was logged under the
 * MusicPlayer tag, and checks that exactly one music change was announced.
 */
package com.renrolin.icebreaking.view.share;

import static com.renrolin.icebreaking.view.Await.click;
import static com.renrolin.icebreaking.view.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.media.player.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogActivityTest {

    @Test
    public void buttonsPlayTheAssetSounds() throws Exception {
        // an asset is told apart by its offset in the package
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        // Every data source handed to a player is added here in open order. The provider gives
        // each one a 300 ms duration and no preparation delay, so playback can start at once.
        final List<DataSource> opened = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            opened.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        // A one-element array, so the anonymous receiver can change the count.
        final int[] musicChanges = {0};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                musicChanges[0]++;
            }
        }, new IntentFilter(BroadcastHelper.ACTION_MUSIC_CHANGE));
        ShareDialogActivity activity = Robolectric.buildActivity(ShareDialogActivity.class).setup().get();
        MusicPlayer music = MusicPlayer.getInstance(activity);

        click(activity.findViewById(R.id.start));
        assertTrue(music.isPlaying());
        click(activity.findViewById(R.id.pause));
        assertFalse(music.isPlaying());
        click(activity.findViewById(R.id.reStart));
        assertTrue(music.isPlaying());
        click(activity.findViewById(R.id.end));
        assertFalse(music.isPlaying());
        click(activity.findViewById(R.id.next));
        assertTrue(music.isPlaying());
        click(activity.findViewById(R.id.salt_use));
        assertTrue(music.isPlaying());
        click(activity.findViewById(R.id.salt_stop));
        assertFalse(music.isPlaying());
        click(activity.findViewById(R.id.sound));
        idle();

        List<DataSource> expected = new ArrayList<>();
        // Each asset's data source is rebuilt from its start offset, the same way the transform
        // above builds it.
        for (String name : new String[]{"background_music1", "background_music2", "using_salt_music", "atmosphere"}) {
            expected.add(DataSource.toDataSource(String.valueOf(activity.getAssets().openFd("sound/" + name + ".mp3").getStartOffset())));
        }
        // Only four opens happen across the eight clicks, and in this order. Any extra or
        // reordered open fails the test.
        assertEquals(expected, opened);
        assertTrue(ShadowLog.getLogsForTag("MusicPlayer").isEmpty());
        // Over the whole click sequence, only one music-change broadcast is sent.
        assertEquals(1, musicChanges[0]);
    }
}
