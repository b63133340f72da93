/*
 * Drives the cash-out screen: loadPaypalList fetches the list of Paypai options and passes it to
 * the view's showData, and cashOut sends a chosen cash id with a PayPal name and account to
 * encash. Each runs only when isLoggedIn is true; otherwise no request is made and the view is
 * never called. Every request is composed with networkCheckTransformer around the view's
 * lifecycleTransformer. The failure and error callbacks call the base observer first and then show
 * a toast; for cash-out they also call onCashOutFailure.
 */
package com.renrolin.icebreaking.view.info.daily.presenter;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.model.bean.Paypai;
import com.renrolin.icebreaking.model.bean.PaypaiParam;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.view.info.daily.contract.PaypalPresenter;
import com.renrolin.icebreaking.view.info.daily.contract.PaypalView;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.List;

public class PaypalPresenterImpl extends BasePresenter implements PaypalPresenter {

    /**
     * Raw PaypalView type, so showData takes the list with no type check.
     */
    PaypalView view;

    public PaypalPresenterImpl(PaypalView view) {
        this.view = view;
    }
    @Override
    public void showLoading(boolean isShow) {
    }

    public void loadPaypalList(){
        if(isLoggedIn()){
            IceApiClient.listCash()
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<List<Paypai>>() {

                                   @Override
                                   protected void onSuccess(List<Paypai> paypais) {
                                       // The list is written through logErrorDefault before it is
                                       // shown.
                                       AppLogger.logErrorDefault("paypaiList: " + paypais);
                                       view.showData(paypais);
                                   }

                                   @Override
                                   protected void onFailure(String errorMsg, int errorCode) {
                                       super.onFailure(errorMsg, errorCode);
                                       // Failure and error show the same network message; the view
                                       // gets no failure call for the list.
                                       ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                   }

                                   @Override
                                   public void onError(Throwable throwable) {
                                       super.onError(throwable);
                                       ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                   }
                               }
                    );
        }
    }


    public void cashOut(String id, String paypalName, String paypalAccount){
        if(isLoggedIn()){
            // The arguments are passed on as given; empty names or accounts are not checked here.
            PaypaiParam params = new PaypaiParam();
            params.setCashId(id);
            params.setPaypalName(paypalName);
            params.setPaypalAccount(paypalAccount);
            IceApiClient.encash(params)
                    .compose(networkCheckTransformer(view.lifecycleTransformer()))
                    .subscribe(new BaseObserver<Object>() {
                                   @Override
                                   protected void onSuccess(Object o) {
                                       view.onCashOutSuccess();
                                   }

                                   @Override
                                   protected void onFailure(String errorMsg, int errorCode) {
                                       super.onFailure(errorMsg, errorCode);
                                       // onCashOutFailure comes first for every failure code, then
                                       // a toast for that code.
                                       view.onCashOutFailure();
                                       // -503 maps to the insufficient-cash message, -502 to the
                                       // no-bound-phone message, positive 402 to the
                                       // account-must-be-an-email message, and any other code to
                                       // the generic cash-out failure message.
                                       if(errorCode == -503){
                                           ToastUtils.show(ResourceHelper.getString(R.string.cash_out_no_sufficient_cash));
                                       } else if(errorCode == -502){
                                           ToastUtils.show(ResourceHelper.getString(R.string.cash_out_never_bind_phone));
                                       } else if(errorCode == 402){
                                           ToastUtils.show(ResourceHelper.getString(R.string.cash_out_paypal_account_must_be_an_email));
                                       } else {
                                            ToastUtils.show(ResourceHelper.getString(R.string.paypal_cash_out_fail));
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable throwable) {
                                       super.onError(throwable);
                                       ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                       // Here the toast comes before onCashOutFailure, the reverse
                                       // of the order in onFailure.
                                       view.onCashOutFailure();
                                   }
                               }
                    );
        }
    }
}
