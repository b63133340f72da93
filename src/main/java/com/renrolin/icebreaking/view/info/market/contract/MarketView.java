/*
 * Callbacks the presenter uses to report results; each position is the adapter index passed in
 * with the original request.
 */
package com.renrolin.icebreaking.view.info.market.contract;

import com.renrolin.icebreaking.model.bean.Master;
import com.renrolin.icebreaking.view.base.DataView;

import java.util.List;

public interface MarketView extends DataView<List<Master>> {

    void onInviteSuccess(Object aVoid);

    void onAckSuccess(Object aVoid, int position);

    void removeMaster(int position);
}
