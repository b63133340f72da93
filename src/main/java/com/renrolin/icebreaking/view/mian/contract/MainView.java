package com.renrolin.icebreaking.view.mian.contract;

import com.renrolin.icebreaking.view.base.LoadingView;

/**
 * 主界面视图接口
 */
public interface MainView extends LoadingView {
}
