/*
 * Sends the market screen's network requests and reports their results to the MarketView. Each
 * request from IceApiClient is composed with networkCheckTransformer, which is given the view's
 * lifecycleTransformer, and is subscribed with a BaseObserver whose onSuccess calls one view
 * callback. A position passed in by the fragment is captured by the observer and handed back
 * unchanged, so the view updates the row the user tapped. Failures run BaseObserver's own handling
 * first and then show a toast chosen by stateCode. onError adds the generic network-error toast.
 * loadTeachers, dismissMaster and inviteMaster return at once when isLoggedIn is false.
 */
package com.renrolin.icebreaking.view.info.market.presenter;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.bean.Master;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.view.info.market.contract.MarketPresenter;
import com.renrolin.icebreaking.view.info.market.contract.MarketView;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.List;

public class MarketPresenterImpl extends BasePresenter implements MarketPresenter {
    /**
     * The screen all results go to; set once in the constructor.
     */
    MarketView view;

    public MarketPresenterImpl(MarketView view) {
        this.view = view;
    }

    @Override
    public void showLoading(boolean show) {
        // The show flag is not read; every call starts a fresh teacher request.
        loadTeachers();
    }

    public void loadTeachers() {
        // When not logged in, nothing is requested and the view gets no callback.
        if (!isLoggedIn()) {
            return;
        }
        IceApiClient.listTeachers()
                .compose(this.<List<Master>>networkCheckTransformer(view.lifecycleTransformer()))
                .subscribe(new BaseObserver<List<Master>>() {
                    @Override
                    protected void onSuccess(List<Master> s) {
                        AppLogger.logErrorDefault("listTeacher: " + s);
                        // The whole list goes to showData, which replaces the adapter's rows.
                        view.showData(s);
                    }

                    // List failures get no toast of their own, only BaseObserver's handling; a
                    // thrown error does add the network-error toast.
                    @Override
                    protected void onFailure(String msg, int stateCode) {
                        super.onFailure(msg, stateCode);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }

    public void ackMatchstick(String applyId, final int position) {
        // Unlike the other requests, this one is sent without an isLoggedIn check.
        IceApiClient.ackMatchstick(applyId)
                .compose(this.<Object>networkCheckTransformer(view.lifecycleTransformer()))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object s) {
                        AppLogger.logErrorDefault("ackMatchstick: " + s);
                        // position is the row index from the click, returned unchanged.
                        view.onAckSuccess(s, position);
                    }

                    @Override
                    protected void onFailure(String msg, int stateCode) {
                        super.onFailure(msg, stateCode);
                        // Each listed stateCode picks its own message; any other code falls back
                        // to the generic network-error text.
                        switch (stateCode) {
                            case 402: {
                                ToastUtils.show(ResourceHelper.getString(R.string.ack_matchstick_incorrect_param));
                            }
                            break;
                            case -303: {
                                ToastUtils.show(ResourceHelper.getString(R.string.ack_matchstick_this_application_is_invalid));
                            }
                            break;
                            default:
                                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });

    }

    /**
     * masterId is the Master's own id, and position is the row to remove on success.
     */
    public void dismissMaster(String masterId, final int position) {
        if (!isLoggedIn()) {
            return;
        }
        IceApiClient.dismissMaster(masterId)
                .compose(this.<Object>networkCheckTransformer(view.lifecycleTransformer()))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object s) {
                        // removeMaster drops this row from the adapter and shows the success
                        // toast.
                        view.removeMaster(position);
                    }

                    @Override
                    protected void onFailure(String msg, int stateCode) {
                        super.onFailure(msg, stateCode);
                        // Only -204 has its own message; any other code gets the generic
                        // network-error text.
                        switch (stateCode) {
                            case -204: {
                                ToastUtils.show(ResourceHelper.getString(R.string.dismiss_relationship_no_relationship));
                            }
                            break;
                            default:
                                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }

    /**
     * inviteCode is sent exactly as typed; the fragment has already rejected an empty string.
     */
    public void inviteMaster(String inviteCode) {
        if (!isLoggedIn()) {
            return;
        }
        IceApiClient.inputInviteCode(inviteCode)
                .compose(this.<Object>networkCheckTransformer(view.lifecycleTransformer()))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object s) {
                        // The result is passed on, and the fragment reloads the list in response.
                        view.onInviteSuccess(s);
                    }

                    @Override
                    protected void onFailure(String msg, int stateCode) {
                        super.onFailure(msg, stateCode);
                        // Five stateCodes have their own message, matched by value, so the listed
                        // order does not matter; all others get the generic network-error text.
                        switch (stateCode) {
                            case -201: {
                                ToastUtils.show(ResourceHelper.getString(R.string.invite_code_dont_exists));
                            }
                            break;
                            case -202: {
                                ToastUtils.show(ResourceHelper.getString(R.string.invite_code_has_master));
                            }
                            break;

                            case -205: {
                                ToastUtils.show(ResourceHelper.getString(R.string.invite_code_relationship_can_not_exchange));
                            }
                            break;
                            case -207: {
                                ToastUtils.show(ResourceHelper.getString(R.string.invite_code_exceess_of_apprentices));
                            }
                            break;
                            case -206: {
                                ToastUtils.show(ResourceHelper.getString(R.string.invite_code_exceess_of_teachers));
                            }
                            break;
                            default:
                                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }
}
