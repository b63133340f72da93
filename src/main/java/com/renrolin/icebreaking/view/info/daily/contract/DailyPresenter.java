/*
 * Presenter contract for the daily screen, adding nothing beyond LoadingView.
 */
package com.renrolin.icebreaking.view.info.daily.contract;

import com.renrolin.icebreaking.view.base.LoadingView;

public interface DailyPresenter extends LoadingView {

}
