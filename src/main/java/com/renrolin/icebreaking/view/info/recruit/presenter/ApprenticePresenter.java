/*
 * Loads a logged-in user's apprentice list, sends per-row matchstick requests and relationship
 * dismissals through IceApiClient, and reports each outcome to the ApprenticeView given at
 * construction. Each network call runs only when isLoggedIn() is true and passes through
 * networkCheckTransformer built from the view's lifecycle transformer. It answers with either a
 * view callback or a toast. Row positions are captured as final parameters by the observers, so
 * the view can update the right item when the response arrives. The invite code is read locally
 * from PersonalInfoStore, not over the network.
 */
package com.renrolin.icebreaking.view.info.recruit.presenter;

import android.text.TextUtils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.bean.Apprentice;
import com.renrolin.icebreaking.model.subscriber.BaseObserver;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.base.BasePresenter;
import com.renrolin.icebreaking.view.info.recruit.apprentice.ApprenticePresenterContract;
import com.renrolin.icebreaking.view.info.recruit.apprentice.ApprenticeView;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.List;

/**
 * 徒弟请求页
 */
public class ApprenticePresenter extends BasePresenter implements ApprenticePresenterContract {
    /**
     * Single target for every callback; it is also asked for lifecycleTransformer() before each
     * request, so it must be non-null.
     */
    ApprenticeView view;

    public ApprenticePresenter(ApprenticeView view) {
        this.view = view;
    }

    /**
     * Ignores isShowDialog: every call just triggers loadApprentices, so a refresh and a first
     * load behave the same.
     */
    @Override
    public void showLoading(boolean isShowDialog) {
        loadApprentices();
    }

    public void loadApprentices() {
        // When not logged in, nothing is sent and the view gets no callback or toast, so it keeps
        // whatever list it already showed.
        if (isLoggedIn()) {
            IceApiClient.listApprentices()
              .compose(networkCheckTransformer(view.lifecycleTransformer()))
              .subscribe(new BaseObserver<List<Apprentice>>() {
                  @Override
                  protected void onSuccess(List<Apprentice> apprentices) {
                      AppLogger.logDebug("listApprentice: " + apprentices);
                      // The list goes to showData unchanged, with no filtering or sorting here.
                      view.showData(apprentices);
                  }

                  @Override
                  protected void onFailure(String message, int errorNo) {
                      // Failure and error both end in the same generic network toast, and showData
                      // is not called, so the view's old data stays.
                      super.onFailure(message, errorNo);
                      ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));

                  }

                  @Override
                  public void onError(Throwable throwable) {
                      super.onError(throwable);
                      ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                  }
              });
        }
    }

    /**
     * position is echoed back to onMatchstickApplied so the caller can update that row. With
     * finish set, onRequestFinished fires once the call ends in success, failure or error. It does
     * not fire when the user is logged out and nothing is sent.
     */
    public void applyMatchstick(String userCode,final int position,final boolean finish) {
        if (isLoggedIn()) {
            IceApiClient.requestMatchstick(userCode)
              .compose(networkCheckTransformer(view.lifecycleTransformer()))
              .subscribe(new BaseObserver<Object>() {
                  @Override
                  protected void onSuccess(Object o) {
                      AppLogger.logDebug("ApplyMatchstick: " + o);
                      view.onMatchstickApplied(o, position);
                      if (finish){
                          view.onRequestFinished();
                      }
                  }

                  @Override
                  protected void onFailure(String message, int errorNo) {
                      super.onFailure(message, errorNo);
                      // Server codes -204 and -321 each pick their own message; any other code,
                      // for example -1, falls back to the network error text.
                      switch (errorNo) {
                          case -204:
                              ToastUtils.show(ResourceHelper.getString(R.string.apply_can_not_requent_relationship));
                              break;
                          case -321:
                              ToastUtils.show(ResourceHelper.getString(R.string.apply_can_not_requent));
                              break;
                          default:
                              ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                              break;
                      }
                      if (finish){
                          view.onRequestFinished();
                      }
                  }

                  @Override
                  public void onError(Throwable throwable) {
                      super.onError(throwable);
                      ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                      if (finish){
                          view.onRequestFinished();
                      }
                  }


              });
        }
    }

    /**
     * On success only the position goes back to the view; apprenticeId is used solely for the
     * request, and no completion callback is fired, unlike applyMatchstick with finish set.
     */
    public void dismissRelationship(String apprenticeId, final int position) {
        if (isLoggedIn()) {
            IceApiClient.dismissRelationship(apprenticeId)
              .compose(networkCheckTransformer(view.lifecycleTransformer()))
              .subscribe(new BaseObserver<Object>() {
                  @Override
                  protected void onSuccess(Object o) {
                      view.onDismissed(position);
                  }

                  @Override
                  protected void onFailure(String message, int errorNo) {
                      super.onFailure(message, errorNo);
                      // Only -204 has its own message here; every other code shows the network
                      // error text.
                      switch (errorNo) {
                          case -204:
                              ToastUtils.show(ResourceHelper.getString(R.string.dismiss_relationship_no_relationship));
                              break;
                          default:
                              ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                      }
                  }

                  @Override
                  public void onError(Throwable e) {
                      super.onError(e);
                      ToastUtils.show(ResourceHelper.getString(R.string.request_network_error));
                  }
              });
        }
    }

    public void inviteByCode() {
        // Falls back to an empty string when nothing is stored, so a missing key and a stored
        // empty value both take the toast branch.
        String code = PersonalInfoStore.getInstance().getString("inviteCode", "");
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(ResourceHelper.getString(R.string.invite_code_empty_login));
        } else {
            view.showInviteCode(code);
        }
    }
}
