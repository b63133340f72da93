/*
 * MainPresenter drives the main game screen. Each public method starts one IceApiClient request
 * and composes it with networkCheckTransformer around the view's own lifecycle transformer, then
 * hands the decoded result to a matching MainDataView callback. Server failures arrive in
 * onFailure with a message and a numeric code, while thrown errors arrive in onError; depending on
 * the method, these show a toast chosen by code, only log, or report back to the view. Most
 * methods return early without requesting when isLoggedIn() is false, but the three item methods
 * and the two chat methods do not check. Between calls the presenter keeps firstLoad and
 * watchChange for watch-chance loading, and chatPageIndex for chat paging.
 */
package com.renrolin.icebreaking.view.mian.presenter;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.bean.AckBreakIceResult;
import com.renrolin.icebreaking.model.bean.ChatGetMes;
import com.renrolin.icebreaking.model.bean.HurtInfo;
import com.renrolin.icebreaking.model.bean.MessageCount;
import com.renrolin.icebreaking.model.bean.PropertyInfo;
import com.renrolin.icebreaking.model.bean.UseSaltResult;
import com.renrolin.icebreaking.model.bean.WatchChange;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.collection.ListUtils;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.view.mian.contract.MainDataView;
import com.renrolin.icebreaking.view.mian.contract.MainView;
import com.renrolin.icebreaking.view.mian.entity.RubAction;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Implementing MainView makes this presenter a LoadingView itself, which is why it carries its own
 * showLoading below, separate from the MainDataView it reports to.
 */
public class MainPresenter extends BasePresenter implements MainView {

    /**
     * Set once by the constructor and never replaced. It is both the target of every result
     * callback and the source of the lifecycle transformer each request is composed with.
     */
    private MainDataView view;
    //是否首次加载广播变化
    protected boolean firstLoad = true;
    /*广播变化*/
    protected WatchChange watchChange;
    /*聊天消息页数*/
    private int chatPageIndex = 1;

    /**
     * The caller supplies the view, and every request method depends on it being non-null, since
     * each one calls view.lifecycleTransformer() before subscribing.
     */
    public MainPresenter(MainDataView view) {
        this.view = view;
    }

    /**
     * 向服务器发送心跳包
     **/
    public void sendHeartbeat() {
        // A logged-out user sends no heartbeat, and nothing is reported to the view in that case.
        if (!isLoggedIn()) {
            return;
        }

        // Only the request itself matters here. No failure handler is overridden, so any failure
        // gets only BaseObserver's own handling, with no toast or log from this class.
        IceApiClient.checkAppStart()
                .compose(networkCheckTransformer(view.<Object>lifecycleTransformer()))
                .subscribe(new BaseObserver<Object>() {
                    protected void onSuccess(Object data) {

                    }
                });
    }

    /**
     * 使用火柴棒
     *
     * @param matchstickId 火柴棒ID
     * @param iceId       冰ID
     */
    public void useMatchstick(String matchstickId, String iceId) {

        // IceApiClient.useMatchstick takes the ice id first and the matchstick id second, the
        // reverse of this method's parameter order.
        IceApiClient.useMatchstick(iceId, matchstickId)
                .compose(networkCheckTransformer(view.<PropertyInfo>lifecycleTransformer()))
                .subscribe(new BaseObserver<PropertyInfo>() {
                    @Override
                    protected void onSuccess(PropertyInfo propertyInfo) {
                        AppLogger.logError(propertyInfo.toString());
                        // Unlike useSalt and useHotWater, the result goes to showProperty without
                        // first being checked for null.
                        view.showProperty(propertyInfo);
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        // The base handling runs first, and then this method logs the code and
                        // picks a toast.
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                        // Only -340 gets its own message. Any other code, for example -335, falls
                        // through to the generic network-error toast.
                        switch (code) {
                            case -340:
                                ToastUtils.show(ResourceHelper.getString(R.string.game_is_during_using_Invalid_matchstickId));
                                break;
                            default:
                                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors carry no server code, so they always get the generic
                        // network-error toast.
                        super.onError(e);
                        Logger.e(e.getMessage());
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }

    /**
     * 使用盐
     *
     * @param saltId 盐ID
     */
    public void useSalt(String saltId) {

        // Salt is applied by its own id alone; unlike matchstick and hot water, no ice id is sent.
        IceApiClient.useSalt(saltId)
                .compose(networkCheckTransformer(view.<UseSaltResult>lifecycleTransformer()))
                .subscribe(new BaseObserver<UseSaltResult>() {
                    @Override
                    protected void onSuccess(UseSaltResult useSaltResult) {
                        // A null result is dropped silently. The view is not called and no toast
                        // appears.
                        if (useSaltResult != null) {
                            view.showSaltResult(useSaltResult);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                        // Two codes get specific messages here, -304 and -335. A code such as
                        // -340, which is specific in useMatchstick, gets only the generic message
                        // in this method.
                        switch (code) {
                            case -304:
                                ToastUtils.show(ResourceHelper.getString(R.string.game_is_during_using_salt_time));
                                break;
                            case -335:
                                ToastUtils.show(ResourceHelper.getString(R.string.game_is_during_using_salt_Invalid_salt));
                                break;
                            default:
                                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }

    /**
     * 使用热水，浇灌冰
     *
     * @param hotWaterId 热水ID
     * @param iceId     冰ID
     */
    public void useHotWater(String hotWaterId, String iceId) {

        // As with useMatchstick, the client call takes the ice id first and the hot-water id
        // second.
        IceApiClient.pourHotWater(iceId, hotWaterId)
                .compose(networkCheckTransformer(view.<PropertyInfo>lifecycleTransformer()))
                .subscribe(new BaseObserver<PropertyInfo>() {
                    @Override
                    protected void onSuccess(PropertyInfo propertyInfo) {
                        if (propertyInfo != null) {
                            view.showHotWaterProperty(propertyInfo);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                        switch (code) {
                            // -350 is the only code given its own message for hot water; every
                            // other code shows the network-error text.
                            case -350:
                                ToastUtils.show(ResourceHelper.getString(R.string.game_is_during_using_Invalid_hotWaterId));
                                break;
                            default:
                                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }

    /*刷新界面*/
    public void refresh() {
        // A refresh re-runs only the watch report. It does not reload ice data, message count or
        // watch chances.
        startWatch();
    }

    /*观看广播列表*/
    public void startWatch() {
        if (!isLoggedIn()) {
            return;
        }

        // The response body is passed to the view as an untyped Object, so interpreting it is left
        // to showWatchResult.
        IceApiClient.reportWatchVideo()
                .compose(networkCheckTransformer(view.<Object>lifecycleTransformer()))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object response) {

                        // The error code 1 marks success, following the MainDataView contract that
                        // any value other than 1 means an error.
                        view.showWatchResult(response, 1);
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                        // -102 only shows a token toast here. Unlike updateGameData, this method
                        // does not clear the stored token or member id.
                        switch (code) {
                            case -411:
                                ToastUtils.show(ResourceHelper.getString(R.string.game_watch_Run_out_of_chance));
                                break;
                            case -421:
                                ToastUtils.show(ResourceHelper.getString(R.string.game_watch_Timestamp_is_existing));
                                break;
                            case -102:
                                ToastUtils.show(ResourceHelper.getString(R.string.login_token_error));
                                break;
                            default:
                                ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                                break;
                        }
                        // After the toast, the view always receives null with the raw server code.
                        // For example, when chances run out the view gets (null, -411) and can
                        // tell that case apart from the others.
                        view.showWatchResult(null, code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        // Thrown errors are reported with the fixed code -2, since they have no
                        // server code of their own.
                        view.showWatchResult(null, -2);
                    }
                });
    }

    /**
     * 提交冰的摩擦操作
     *
     * @param actions    操作列表
     * @param propertyId 属性ID
     */
    public void submitRubActions(List<RubAction> actions, String propertyId) {
        if (!isLoggedIn()) {
            return;
        }

        // The whole list of rub actions is sent in one request together with the property id.
        IceApiClient.manualRub(actions, propertyId)
                .compose(networkCheckTransformer(view.<PropertyInfo>lifecycleTransformer()))
                .subscribe(new BaseObserver<PropertyInfo>() {
                    @Override
                    protected void onSuccess(PropertyInfo propertyInfo) {
                        // Successful results reuse showRubResult, the same callback that
                        // updateGameData uses.
                        if (propertyInfo != null) {
                            view.showRubResult(propertyInfo);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        // Rub failures are only logged. No toast is shown and the view is not
                        // told, so the screen keeps its last state.
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                    }
                });
    }

    /*
    * 更新冰块数据
    * */
    public void updateGameData(String iceId) {
        if (!isLoggedIn()) {
            return;
        }
        // Logged under the same tag as changeToNewIce, so both ice-loading paths can be followed
        // together in the log.
        AppLogger.logTaggedError("ice_zhui", "updateGameData - mIceId: " + iceId);
        IceApiClient.getPropertyInfo(iceId)
                .compose(networkCheckTransformer(view.<PropertyInfo>lifecycleTransformer()))
                .subscribe(new BaseObserver<PropertyInfo>() {
                    @Override
                    protected void onSuccess(PropertyInfo propertyInfo) {
                        if (propertyInfo != null) {
                            // Fresh property data is shown through showRubResult, so the view
                            // handles it exactly like a rub result.
                            view.showRubResult(propertyInfo);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                        // Only on -102 are the stored token and memberId overwritten with empty
                        // strings, and the screens told to sign in again. Other codes only log.
                        if (code == -102) {
                            PersonalInfoStore.getInstance().putString("token", "");
                            PersonalInfoStore.getInstance().putString("memberId", "");
                            // The broadcast is sent only after both keys are overwritten, so any
                            // receiver that reads the store on login change sees the emptied
                            // values.
                            BroadcastHelper.sendLoginChange(App.getContext());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * 提交确认冰碎消息
     **/

    public void ackBreakIce(String iceId) {
        if (!isLoggedIn()) {
            return;
        }

        // Confirms to the server that the given ice was broken. The answer wraps the updated
        // property rather than being a PropertyInfo itself.
        IceApiClient.ackBreak(iceId)
                .compose(networkCheckTransformer(view.<AckBreakIceResult>lifecycleTransformer()))
                .subscribe(new BaseObserver<AckBreakIceResult>() {
                    @Override
                    protected void onSuccess(AckBreakIceResult result) {
                        // Both the result and its nested property must be non-null. Otherwise
                        // nothing is shown and no toast appears.
                        if (result != null && result.getProperty() != null) {
                            view.showAckBreakIce(result.getProperty());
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
    /**
     * 获得消息数量
     * */
    public void loadMessageCount(){
        if (!isLoggedIn()) {
            return;
        }
        // Failures here are only logged, so the view keeps whatever count it showed last.
        IceApiClient.getNewMessageCount()
                .compose(networkCheckTransformer(view.<MessageCount>lifecycleTransformer()))
                .subscribe(new BaseObserver<MessageCount>() {
                    @Override
                    protected void onSuccess(MessageCount messageCount) {
                        if (messageCount != null) {
                            view.showMessageCount(messageCount);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * 获取伤害信息
     * */
    public void loadHurtInfo(){
        if (!isLoggedIn()) {
            return;
        }
        // The damage info comes from the normal-rub reduce-point endpoint. A null result or any
        // failure leaves the view untouched.
        IceApiClient.getNormalRubReducePoint()
                .compose(networkCheckTransformer(view.<HurtInfo>lifecycleTransformer()))
                .subscribe(new BaseObserver<HurtInfo>() {
                    @Override
                    protected void onSuccess(HurtInfo hurtInfo) {
                        if (hurtInfo != null) {
                            view.showHurtInfo(hurtInfo);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * 提交确认更新新冰块消息
     */
    public void changeToNewIce(String iceId) {
        if (!isLoggedIn()) {
            return;
        }
        AppLogger.logTaggedError("ice_zhui", "changeToNewIce - 条件1 通过  mIceId: " + iceId);
        // This makes the same getPropertyInfo request as updateGameData, but the result goes to
        // showNewIceProperty instead, and a -102 code is not handled specially.
        IceApiClient.getPropertyInfo(iceId)
                .compose(networkCheckTransformer(view.<PropertyInfo>lifecycleTransformer()))
                .subscribe(new BaseObserver<PropertyInfo>() {
                    @Override
                    protected void onSuccess(PropertyInfo propertyInfo) {
                        // The lambda-free inner class can read iceId because the parameter is
                        // effectively final.
                        AppLogger.logTaggedError("ice_zhui", "changeToNewIce - onHandleSuccess  mIceId: " + iceId);
                        if (propertyInfo != null) {
                            AppLogger.logTaggedError("ice_zhui", "changeToNewIce - onHandleSuccess propertyInfo  mIceId: " + iceId);
                            view.showNewIceProperty(propertyInfo);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                    }

                    // Only thrown errors show a toast here. Server failures just above are only
                    // logged.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                        ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                    }
                });
    }

    @Override
    public void showLoading(boolean isShow) {
        // Whatever isShow is, this requests property info with a null ice id by way of
        // updateGameData, and it shows no loading indicator of its own.
        updateGameData(null);
    }

    /**
     * Returns the last successfully loaded value, or null if no load has succeeded yet. A failed
     * load does not reset it.
     */
    public WatchChange getWatchChange() {
        return watchChange;
    }

    /**
     * 获取广播变化
     */
    public void loadWatchChange() {
        if (!isLoggedIn()) {
            return;
        }
        IceApiClient.getWatchVideoChance()
                .compose(networkCheckTransformer(view.<WatchChange>lifecycleTransformer()))
                .subscribe(new BaseObserver<WatchChange>() {
                    @Override
                    protected void onSuccess(WatchChange watchChange) {
                        // The field is updated on every success, before the firstLoad check, so
                        // getWatchChange always returns the newest data even when the view is not
                        // notified.
                        MainPresenter.this.watchChange = watchChange;
                        // Only the first successful load is pushed to the view. For example, the
                        // first call shows the data and sets firstLoad to false, and a second call
                        // only updates the field.
                        if (firstLoad) {
                            view.showWatchChange(watchChange);
                            firstLoad = false;
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                        // A failure reports null but leaves firstLoad true, so the next successful
                        // load will still be pushed to the view.
                        if (firstLoad) {
                            view.showWatchChange(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                        if (firstLoad) {
                            view.showWatchChange(null);
                        }
                    }
                });
    }

    /**
     * 获取聊天消息
     */
    public void loadChatMessages() {
        // chatPageIndex starts at 1 and no method in this class resets it, so each call asks for
        // the page after the last non-empty one.
        IceApiClient.getChatMessages(chatPageIndex)
                .compose(networkCheckTransformer(view.<List<ChatGetMes>>lifecycleTransformer()))
                .subscribe(new BaseObserver<List<ChatGetMes>>() {
                    @Override
                    protected void onSuccess(List<ChatGetMes> chatGetMeList) {
                        Logger.e(chatGetMeList.toString());
                        // The page advances only when messages arrive. For example, after pages 1
                        // and 2 have loaded the index is 3; if page 3 comes back empty, the index
                        // stays at 3 and the next call asks for page 3 again.
                        if (!ListUtils.isEmpty(chatGetMeList)) {
                            view.showChatMessages(chatGetMeList);
                            chatPageIndex++;
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        // Chat load failures are only logged; the view is not called.
                        Logger.e("( code: " + code + ")" + errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                    }
                });
    }

    /**
     * 发送聊天消息
     *
     * @param message 消息内容
     */
    public void sendChatMessage(String message) {
        // Any text is sent as given. Length is enforced by the server, which answers with code
        // 402.
        IceApiClient.sendChatMessage(message)
                .compose(networkCheckTransformer(view.<Object>lifecycleTransformer()))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        Logger.e(result.toString());
                        // The view is told the message was sent only after a successful response.
                        view.onMessageSent();
                    }

                    @Override
                    protected void onFailure(String errorMessage, int code) {
                        super.onFailure(errorMessage, code);
                        Logger.e("( code: " + code + ")" + errorMessage);
                        // 402 is a positive code, unlike the negative codes used elsewhere in this
                        // class, and it is the only one with its own chat message.
                        if (code == 402) {
                            ToastUtils.show(ResourceHelper.getString(R.string.chat_message_length_too_long));
                        } else {
                            ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                        }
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
