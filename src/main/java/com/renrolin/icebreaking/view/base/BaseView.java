/*
 * Marker view type that adds nothing beyond the LoadingView loading callback.
 */
package com.renrolin.icebreaking.view.base;

public interface BaseView extends LoadingView {
}
