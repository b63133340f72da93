/*
 * Empty class apart from a no-argument constructor; only its type carries meaning.
 */
package com.renrolin.icebreaking.event;

public class LookVideoAdEvent {


    public LookVideoAdEvent() {
    }
}
