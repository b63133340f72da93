/*
 * Marks the ranking view contract as a BaseView that adds no members.
 */
package com.renrolin.icebreaking.view.info.rangking.contract;

import com.renrolin.icebreaking.view.base.BaseView;

public interface RankView extends BaseView{
}
