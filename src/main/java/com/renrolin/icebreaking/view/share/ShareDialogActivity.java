/*
 * Test screen for the app's sound players. Buttons start, stop, pause, resume and skip background
 * music through the MusicPlayer singleton. Two more switch to and from the looping salt-use track,
 * and one plays an atmosphere effect through a separate AtmospherePlayer. ButterKnife binds the
 * click handlers in onCreate, and playNext walks a two-entry playlist by index.
 */
package com.renrolin.icebreaking.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.media.player.AtmospherePlayer;
import com.renrolin.icebreaking.util.media.player.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享界面
 */

public class ShareDialogActivity extends Activity {

    /**
     * Holds file names without the "sound/" folder prefix; playNext adds the prefix when it plays
     * one.
     */
    private List<String> playlist = new ArrayList<>();
    private int currentIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        playlist.add( "background_music1.mp3");
        playlist.add( "background_music2.mp3");
    }

    @OnClick({R.id.start, R.id.end, R.id.next, R.id.reStart, R.id.pause,R.id.salt_use,R.id.salt_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start:
//                播放控制测试
                // Plays the first track directly and does not move currentIndex.
                MusicPlayer.getInstance( this ).play( "sound/background_music1.mp3" ,false);
                break;
            case R.id.end:
                MusicPlayer.getInstance( this ).stop();
                break;
            case R.id.next:
                playNext();
                break;
            case R.id.reStart:
                MusicPlayer.getInstance(this).resume();
                break;
            case R.id.pause:
                MusicPlayer.getInstance(this).pause();
                break;
            // Stops any playing track first, then starts the salt track looping only when the
            // background-music setting is on. The setting counts as on if it was never stored.
            case R.id.salt_use:
                if (MusicPlayer.getInstance( App.getContext()).isPlaying()){
                    MusicPlayer.getInstance( App.getContext()).stop();
                }
//                        判断用户是否打开了背景音乐设置
                if (PersonalInfoStore.getInstance().getBoolean("sp_is_open_backgroup_music",true)) {
                    MusicPlayer.getInstance(App.getContext()).play("sound/using_salt_music.mp3", true);
                }
                break;
            case R.id.salt_stop:
                if (MusicPlayer.getInstance(App.getContext()).isPlaying()) {
                    MusicPlayer.getInstance(App.getContext()).stop();
                }
//                        判断用户是否打开了背景音乐设置
                if (PersonalInfoStore.getInstance().getBoolean("sp_is_open_backgroup_music", true)) {
                    // Does not restart any music itself; it only sends the music-change broadcast.
                    BroadcastHelper.sendMusicChange(this);
                }
                break;
        }
    }

    @OnClick(R.id.sound)
    public void onViewClicked() {
        AtmospherePlayer.getInstance( this ).play( "sound/atmosphere.mp3" ,false);
    }

    /**
     * 切换到下一首背景音乐
     */
    public void playNext(){
        // Wraps to 0 past the last entry: with two tracks, index 0 goes to 1 and index 1 goes back
        // to 0. The start button leaves the index at 0, so pressing next after start plays
        // background_music2.
        currentIndex++;
        if (currentIndex >= playlist.size()){
            currentIndex = 0;
        }
        MusicPlayer.getInstance( this ).stop();
        MusicPlayer.getInstance( this ).play( "sound/"+playlist.get( currentIndex ) ,false);
    }

}
