/*
 * Declares no methods of its own; the presenter contract is whatever LoadingView provides.
 */
package com.renrolin.icebreaking.view.info.market.contract;

import com.renrolin.icebreaking.view.base.LoadingView;

public interface MarketPresenter extends LoadingView {

}
