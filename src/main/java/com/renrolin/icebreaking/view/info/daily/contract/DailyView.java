/*
 * View contract for the daily screen: a lifecycle-bound view that receives fetched status info.
 */
package com.renrolin.icebreaking.view.info.daily.contract;

import com.renrolin.icebreaking.model.bean.StatueInfo;
import com.renrolin.icebreaking.view.base.LifecycleBoundView;

public interface DailyView extends LifecycleBoundView {

    void showStatueInfo(StatueInfo statueInfo);
}
