package com.renrolin.icebreaking.view.info.daily.contract;

import com.renrolin.icebreaking.model.bean.StatueInfo;
import com.renrolin.icebreaking.view.base.LifecycleProvider;

/**
 * View side of the daily page; it gets the status after each successful load.
 */
public interface DailyView extends LifecycleProvider {

    void showStatueInfo(StatueInfo statueInfo);
}
