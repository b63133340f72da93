/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.renrolin.icebreaking.event;

public class WatchAdEvent {
}
