package com.renrolin.icebreaking.view.base;

/**
 * Base for screens that draw their own title bar in their layout.
 */
public abstract class BaseCustomeBarActivity<T extends LoadingView> extends BaseActivity<T> {
}
