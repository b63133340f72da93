/*
 * Views expose an Rx lifecycle transformer that presenters compose into their requests.
 */
package com.renrolin.icebreaking.view.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LifecycleBoundView  {
    <T> LifecycleTransformer<T> lifecycleTransformer();
}
