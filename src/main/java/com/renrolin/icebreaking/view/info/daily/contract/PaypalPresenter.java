/*
 * Presenter contract for cash-out, adding nothing beyond BaseView.
 */
package com.renrolin.icebreaking.view.info.daily.contract;

import com.renrolin.icebreaking.view.base.BaseView;

public interface PaypalPresenter extends BaseView {
}
