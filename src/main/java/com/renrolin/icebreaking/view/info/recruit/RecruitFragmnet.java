/*
 * Shows the user's recruited apprentices in a list and lets the user dismiss one, apply for a
 * matchstick on one, or share their invite code. initView creates the ApprenticePresenter and
 * starts loading an interstitial ad. initData fills in the invite code, wires up the list and its
 * child clicks, and builds the dismiss popup. loadData asks the presenter to load, and results
 * come back through the ApprenticeView callbacks, which replace, append or update adapter rows.
 * The ad listener and the matchstick click handler share lastAdShownTime and adIntervalMillis,
 * which space out interstitials.
 */
package com.renrolin.icebreaking.view.info.recruit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.ShareHelper;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.util.analytics.event.EventTracker;
import com.renrolin.icebreaking.adapter.RecruitAdapter;
import com.renrolin.icebreaking.ads.InterstitialAdProvider;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.model.bean.Apprentice;
import com.renrolin.icebreaking.view.base.BaseLazyFragment;
import com.renrolin.icebreaking.view.info.InfoActivity;
import com.renrolin.icebreaking.view.info.recruit.apprentice.ApprenticeView;
import com.renrolin.icebreaking.view.info.recruit.presenter.ApprenticePresenter;
import com.renrolin.icebreaking.weiget.ToastUtils;
import com.renrolin.icebreaking.weiget.share.ShareActionListener;
import com.renrolin.icebreaking.weiget.share.ShareBottomDialog;
import com.widget.popup.CommonPopupWindow;

import java.util.List;

public class RecruitFragmnet extends BaseLazyFragment<ApprenticePresenter> implements ApprenticeView, ShareActionListener {

    /**
     * Filled in by RecruitFragmnet_ViewBinding, together with invate_code.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.invate_code)
    TextView invate_code;
    /**
     * Created in initView and never set back to null, so it is null only before initView has run.
     */
    private InterstitialAdProvider interstitialAd;
    RecruitAdapter adapter;
    private CommonPopupWindow popup;
    /**
     * Minimum gap in milliseconds between interstitials: 5000 unless remote config supplies a
     * value in initView.
     */
    private long adIntervalMillis = 5000L;
    /**
     * Time the last interstitial closed; it starts at 0, so the first eligible tap is never held
     * back by the interval.
     */
    private long lastAdShownTime = 0L;
    /**
     * Keeps an ad on hand: a failed load is retried at once, and after an ad closes the next one
     * is requested and the close time is recorded.
     */
    private InterstitialAdProvider.MyInterstitialAdListener adListener = new InterstitialAdProvider.MyInterstitialAdListener() {
        @Override
        public void onAdLoaed() {

        }

        @Override
        public void onAdLoadedFail() {
            interstitialAd.loadInterstitialAd();
        }

        @Override
        public void onAdShowFinished() {
            interstitialAd.loadInterstitialAd();
            lastAdShownTime = System.currentTimeMillis();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_recruit;
    }

    @Override
    protected void initView() {
        presenter = new ApprenticePresenter(this);
        FirebaseRemoteConfig mFirebaseRemoteConfig = App.getmFirebaseRemoteConfig();
        // When the remote config instance exists, its value replaces the 5000 ms default.
        if (mFirebaseRemoteConfig != null) {
            adIntervalMillis = mFirebaseRemoteConfig.getLong("interstitial_ad_watch_interval");
        }
        interstitialAd = new InterstitialAdProvider(getContext(), adListener, false, "YOUR_FACEBOOK_PLACEMENT_ID", "YOUR_ADMOB_AD_UNIT_ID");
        // Loads ahead of time; onRequestFinished later only calls showAd.
        interstitialAd.loadInterstitialAd();
    }

    @Override
    protected void initData() {
        String inviteCode = PersonalInfoStore.getInstance().getString("inviteCode", "");
        // An empty stored code leaves the layout's own text in place.
        if (!TextUtils.isEmpty(inviteCode)) {
            invate_code.setText(inviteCode);
        }
        // The long-press copies the code read above, captured once here rather than read again on
        // each press. Returning false reports the long-click as not consumed.
        invate_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        cmb.setPrimaryClip(ClipData.newPlainText("copy", inviteCode));
                    }
                    ToastUtils.show(R.string.copied);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        adapter = new RecruitAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Fixed size tells RecyclerView that item changes don't alter the list's own dimensions.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, so the field is reached
                // through RecruitFragmnet.this.
                Apprentice apprentice = RecruitFragmnet.this.adapter.getItem(position);
                // Rows with no apprentice, or with no nested apprentice object, ignore the click.
                if (apprentice == null || apprentice.getApprentice() == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_dismiss://解除关系
                        EventTracker.getInstance(App.getContext()).track(0, 0);
                        showDismissPopup(apprentice, position);
                        break;
                    case R.id.btn_apply://申请媒梗
                        EventTracker.getInstance(App.getContext()).track(2, 0);
                        long sinceLastAd = System.currentTimeMillis() - lastAdShownTime ;
                        // Worked example: with the default 5000 ms, an ad closed 3000 ms ago gives
                        // 3000 > 5000, which is false, so no ad. The first row (position 0) never
                        // asks for an ad, whatever the gap.
                        boolean showAd = position > 0 && sinceLastAd > adIntervalMillis;
                        presenter.applyMatchstick(apprentice.getApprentice().getMemberId(), position, showAd);
                        break;
                }
            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The popup has to exist before showDismissPopup, which does nothing while it is null.
        initPopup();
    }

    private void initPopup() {
        popup = new CommonPopupWindow(getContext())
                .setView(R.layout.popup_commen_tips)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.4f)
                .create();
    }

    /**
     * Both listeners are set again on each show, so confirm acts on the apprentice and position
     * from the latest tap. Confirm dismisses by ap.getId(), not by the nested member id.
     */
    public void showDismissPopup(final Apprentice ap, final int position) {
        if (popup != null) {
            popup.showAtLocation(rvList, Gravity.CENTER, 0, 0);
            TextView confirmView = (TextView) popup.findViewById(R.id.iv_popup_break);
            TextView cancelView = (TextView) popup.findViewById(R.id.iv_popup_cancel);
            TextView desView = (TextView) popup.findViewById(R.id.des);
            // The message is built as: first fragment, space, nickname, space, second fragment.
            desView.setText(ResourceHelper.getString(R.string.recruit_dismiss_relative1) + " " + ap.getApprentice().getNickname() + " " + ResourceHelper.getString(R.string.recruit_dismiss_relative2));
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.dismissRelationship(ap.getId(), position);
                    popup.dismiss();
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }
    }

    @OnClick({R.id.view_close, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                EventTracker.getInstance(App.getContext()).track(0, 0);
                presenter.inviteByCode();
                break;
            // Assumes the host activity is an InfoActivity; any other host would throw
            // ClassCastException here.
            case R.id.view_close://关闭页面
                EventTracker.getInstance(App.getContext()).track(0, 0);
                ((InfoActivity) getActivity()).closePage();
                break;
        }
    }

    @Override
    protected void loadData(boolean refresh) {
        // The refresh flag is passed on unchanged; the presenter decides what to request.
        presenter.showLoading(refresh);
    }

    @Override
    public void setRefreshing(boolean refresh) {
    }

    @Override
    public void onRequestFinished() {
        // Shows the interstitial whenever the provider exists, with no interval check at this
        // point.
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onMatchstickApplied(Object result, int position) {
        // Setting 0 marks the row as no longer able to apply, and notifyItemChanged redraws only
        // that row. The position must still point at the same apprentice.
        adapter.getItem(position).setCanApplyMatchstick(0);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showInviteCode(String inviteCode) {
        ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getContext(), this);
        shareBottomDialog.setCancelable(true);
        shareBottomDialog.setCanceledOnTouchOutside(true);
        shareBottomDialog.show();
    }

    @Override
    public void onDismissed(int position) {
        // Removal and the success toast happen only when the list has items.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.remove(position);
            ToastUtils.show(getString(R.string.recruit_dismiss_success));

        }
    }

    @Override
    public void showData(List<Apprentice> apprentices) {
        // Replaces the whole list with the given apprentices.
        adapter.setNewData(apprentices);
    }

    @Override
    public void showSaved(List<Apprentice> apprentices) {
        // Appends to the current list and keeps the existing rows.
        adapter.addData(apprentices);
    }

    @Override
    public void onLineClick() {
        // Each share callback builds the same text, content + " ( " + label + " ：" + code + " ) ",
        // with the store link. They differ only in the channel key passed to ShareHelper.
        String inviteCode = PersonalInfoStore.getInstance().getString("inviteCode", "");
        ShareHelper.share(getContext(), ResourceHelper.getString(R.string.invite_shrare_content) + " ( " + ResourceHelper.getString(R.string.invite_code) + " ：" + inviteCode + " ) ", "https://play.google.com/store/apps/details?id=com.renrolin.icebreaking", "line");
    }

    @Override
    public void onFacebookClick() {
        String inviteCode = PersonalInfoStore.getInstance().getString("inviteCode", "");
        ShareHelper.share(getContext(), ResourceHelper.getString(R.string.invite_shrare_content) + " ( " + ResourceHelper.getString(R.string.invite_code) + " ：" + inviteCode + " ) ", "https://play.google.com/store/apps/details?id=com.renrolin.icebreaking", "facebook");
    }

    @Override
    public void onMessageClick() {
        String inviteCode = PersonalInfoStore.getInstance().getString("inviteCode", "");
        ShareHelper.share(getContext(), ResourceHelper.getString(R.string.invite_shrare_content) + " ( " + ResourceHelper.getString(R.string.invite_code) + " ：" + inviteCode + " ) ", "https://play.google.com/store/apps/details?id=com.renrolin.icebreaking", "message");
    }

    @Override
    public void onMoreClick() {
        String inviteCode = PersonalInfoStore.getInstance().getString("inviteCode", "");
        ShareHelper.share(getContext(), ResourceHelper.getString(R.string.invite_shrare_content) + " ( " + ResourceHelper.getString(R.string.invite_code) + " ：" + inviteCode + " ) ", "https://play.google.com/store/apps/details?id=com.renrolin.icebreaking", "others");
    }

    @Override
    public void onCopyClick() {
        String inviteCode = PersonalInfoStore.getInstance().getString("inviteCode", "");
        // Unlike the share callbacks, copy refuses an empty code and tells the user. Otherwise it
        // joins the share text and the store link into one clipboard entry.
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.show(ResourceHelper.getString(R.string.invite_code_empty));
        } else {
            try {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText("copy", ResourceHelper.getString(R.string.invite_shrare_content) + " ( " + ResourceHelper.getString(R.string.invite_code) + " ：" + inviteCode + " ) https://play.google.com/store/apps/details?id=com.renrolin.icebreaking"));
                }
                ToastUtils.show(R.string.copied);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ad provider and empties the list after the base teardown.
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adapter != null) {
            adapter.setNewData(null);
        }
    }
}
