/*
 * Carries an int code in event_; the class defines pause as 0 and restart as 1.
 */
package com.renrolin.icebreaking.event;

public class SwitchMusicEvent {
    public static final int pause   = 0;
    public static final int restart = 1;
    public int event_;

    public SwitchMusicEvent(int event_) {
        this.event_ = event_;
    }
}
