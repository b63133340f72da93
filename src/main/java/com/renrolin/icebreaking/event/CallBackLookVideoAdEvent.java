/*
 * Empty class with no fields or behavior; only its type carries meaning.
 */
package com.renrolin.icebreaking.event;

public class CallBackLookVideoAdEvent   {
    public CallBackLookVideoAdEvent() {
    }
}
