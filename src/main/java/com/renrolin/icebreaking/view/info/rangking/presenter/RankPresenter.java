/*
 * Loads one of two ranking lists from IceApiClient and passes the result to a RankDataView. The
 * type string given to the constructor picks the request each time showLoading runs: the balance
 * ranking or the rub-count ranking. Both requests go through the same network-check transformer,
 * built around the view's lifecycle transformer. Non-null results go to showData. On either
 * failure path, the error is logged and a generic network-error toast is shown.
 */
package com.renrolin.icebreaking.view.info.rangking.presenter;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.bean.RankBanlanceResult;
import com.renrolin.icebreaking.model.bean.RankRubCountResult;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.view.info.rangking.contract.RankDataView;
import com.renrolin.icebreaking.view.info.rangking.contract.RankView;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.orhanobut.logger.Logger;

public class RankPresenter extends BasePresenter implements RankView {
    /**
     * Receives the results and supplies the lifecycle transformer that each request is composed
     * with.
     */
    RankDataView view;
    /**
     * Selects the request in showLoading; a null or unknown value means no request is made.
     */
    String type;

    public RankPresenter(RankDataView view, String type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void showLoading(final boolean refresh) {
        if(type!=null){
            switch (type) {
                case "Stash":
                    loadBalance();
                    break;
                case "Recruit":
                    loadRubCount();
                    break;
                default:
                    break;
            }
        }
    }

    public void loadBalance() {
        IceApiClient.getRankBalance()
                .compose(networkCheckTransformer(view.lifecycleTransformer()))
                .subscribe(new BaseObserver<RankBanlanceResult>() {
                    @Override
                    protected void onSuccess(RankBanlanceResult data) {
                        // A null body is dropped silently, so the view keeps whatever it showed
                        // before.
                        if (data != null) {
                            view.showData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        // The base handling runs first; then the error is logged with its code,
                        // and the user sees the shared network-error message.
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }

    public void loadRubCount() {
        // Same flow as loadBalance; only the endpoint and the result type differ.
        IceApiClient.getRankRubCount()
                .compose(networkCheckTransformer(view.lifecycleTransformer()))
                .subscribe(new BaseObserver<RankRubCountResult>() {
                    @Override
                    protected void onSuccess(RankRubCountResult data) {
                        if (data != null) {
                            view.showData(data);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }
}
