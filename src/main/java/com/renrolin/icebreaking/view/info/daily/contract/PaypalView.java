/*
 * Cash-out view contract: it shows data of type T and reports each cash-out outcome.
 */
package com.renrolin.icebreaking.view.info.daily.contract;

import com.renrolin.icebreaking.view.base.DataView;

public interface PaypalView<T>extends DataView<T> {

    void onCashOutSuccess();

    void onCashOutFailure();
}
