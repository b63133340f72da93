/*
 * Holds a single public int position and no other state or behavior.
 */
package com.renrolin.icebreaking.event;

public class InfoForwardEvent {
    public int position;
}
