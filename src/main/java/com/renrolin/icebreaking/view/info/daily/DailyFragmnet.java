/*
 * Shows the user's balance, a horizontal list of ices and a progress bar for the chosen ice, and
 * sends taps to the close, cash-out and settings screens. loadData asks DailyPresenterImpl for the
 * status, and the answer comes back through showStatueInfo, which fills the views. The chosen ice
 * id is kept on the host activity, which the code casts to InfoActivity, so the fragment only
 * works inside that activity. A local broadcast receiver is registered with each new view and
 * dropped in onDestroyView; it refetches the status when the cash-change action arrives.
 */
package com.renrolin.icebreaking.view.info.daily;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.NumberFormatter;
import com.renrolin.icebreaking.util.analytics.event.EventTracker;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.adapter.IceBreakAdapter;
import com.renrolin.icebreaking.adapter.OnItemClickListener;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.model.bean.StatueInfo;
import com.renrolin.icebreaking.view.base.BaseLazyFragment;
import com.renrolin.icebreaking.view.bindphonefb.BindPhone;
import com.renrolin.icebreaking.view.info.CashOutActivity;
import com.renrolin.icebreaking.view.info.InfoActivity;
import com.renrolin.icebreaking.view.info.daily.contract.DailyView;
import com.renrolin.icebreaking.view.info.daily.presenter.DailyPresenterImpl;
import com.renrolin.icebreaking.view.mian.entity.IceBreak;
import com.renrolin.icebreaking.view.setting.SetttingUI;

import java.util.ArrayList;
import java.util.List;

public class DailyFragmnet extends BaseLazyFragment<DailyPresenterImpl> implements DailyView {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.cash)
    TextView mCash;
    @BindView(R.id.rv_ices_list)
    RecyclerView mRecyclerView;
    /**
     * Replaced by a fresh adapter on every showStatueInfo call rather than updated in place.
     */
    private IceBreakAdapter iceAdapter;
    /**
     * Starts empty and is replaced by the server's list in showStatueInfo, so onDestroy clears
     * whichever list was handed out last.
     */
    private List<IceBreak> iceBreaks = new ArrayList<>();
    /**
     * Built on first registration and reused as the same object after the view is recreated.
     */
    private BroadcastReceiver cashReceiver;
    protected LocalBroadcastManager localBroadcastManager;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily;
    }


    @Override
    protected void initView() {
        // The presenter gets this fragment as its DailyView; loadData calls it, so it must be set
        // before any load.
        presenter = new DailyPresenterImpl(this);
    }


    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the ices scroll sideways in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

    }

    @OnClick({R.id.view_close, R.id.cash_out, R.id.setting_page})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.view_close:
                // Every branch tracks the same event (0, 0) before it acts.
                EventTracker.getInstance(App.getContext()).track(0, 0);
                ((InfoActivity) getActivity()).closePage();
                break;
            case R.id.cash_out:
                EventTracker.getInstance(App.getContext()).track(0, 0);
                // A missing or empty stored telephone sends the user to bind a phone first;
                // cash-out opens only once a number is stored.
                if (TextUtils.isEmpty(PersonalInfoStore.getInstance().getString("telephone", ""))) {
                    BindPhone.start(getActivity());
                } else {
                    CashOutActivity.start(getActivity());
                }
                break;
            case R.id.setting_page:
                EventTracker.getInstance(App.getContext()).track(0, 0);
                SetttingUI.start(getActivity());
                break;
        }
    }


    @Override
    protected void loadData(boolean isFirstVisit) {
        // isFirstVisit is ignored, so every call refetches the full status.
        presenter.loadStatueInfo();
    }


    @Override
    public void showStatueInfo(StatueInfo statueInfo) {
        if (statueInfo != null) {
            // The raw balance is stored under the preference key before it is converted for
            // display.
            PersonalInfoStore.getInstance().putLong("sp_paypal_monry", statueInfo.getBalance());
            // Display divides by 100, so a balance of 1234 becomes 12.34, which is formatted and
            // shown after "$:".
            double balance = statueInfo.getBalance() / 100d;
            mCash.setText("$:" + NumberFormatter.formatDecimal(balance));
            List<IceBreak> iceList = statueInfo.getIceList();
            //显示当前冰
            int position = 0;
            InfoActivity  activity = (InfoActivity)getActivity();
            // With no chosen id the loop is skipped, so the selection flags stay as the server
            // sent them and the progress bar is not touched.
            if(activity.iceId != null){//选中了冰
                // Each ice is visited; a match is marked selected and every other one deselected,
                // and if ids repeat, position ends at the last match.
                for (int i =0; i < iceList.size(); i++) {
                    if (iceList.get(i).getId().equals(activity.iceId)) {//选中的冰的位置
                        position = i;
                        // The chosen ice's hp over its max hp, scaled to a percent; the cast below
                        // drops the fraction before it reaches the progress bar.
                        double percent = iceList.get(i).getIceHp() / iceList.get(i).getMaxHp() * 100d;
                        AppLogger.logErrorDefault("percent: " + percent  +" %");
                        mProgressBar.setProgress((int)percent);
                        //设置选中当前
                        IceBreak iceBreak = iceList.get(i);
                        iceBreak.setSelected(true);
                    }else{
                        IceBreak iceBreak = iceList.get(i);
                        iceBreak.setSelected(false);
                    }
                }
            }
            iceBreaks = iceList;
            // The adapter gets the list together with the selected position used to draw it.
            iceAdapter = new IceBreakAdapter(iceBreaks,position);
            iceAdapter.notifyDataSetChanged();
            iceAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The tapped ice becomes the chosen one, which the hub hands back on finish.
                    activity.iceId = iceList.get(position).getId();
                    // Redraws from the same statueInfo with no new request, so the new selection
                    // and its progress show at once.
                    showStatueInfo(statueInfo);
                }
            });
            mRecyclerView.setAdapter(iceAdapter);
        }

    }


    /**
     * 注册广播
     */
    private  void registerCashReceiver() {

        // The manager is fetched once and kept in the field for later registrations.
        if(localBroadcastManager == null){
            localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        }
        //注册
        IntentFilter intentFilter = new IntentFilter();
        // 添加Action
        intentFilter.addAction(BroadcastHelper.ACTION_CASH_CHANGE);
        intentFilter.addAction(BroadcastHelper.ACTION_BINDPHONE_CHANGE);
        if(cashReceiver == null){

            // 实例化BroadcastReceiver子类
             cashReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    switch (action){
                        case BroadcastHelper.ACTION_CASH_CHANGE:
                            // A cash change reloads the status; the true argument has no effect
                            // because loadData ignores it.
                            DailyFragmnet.this.loadData(true);
                            break;
                        // The bind-phone action is in the filter but triggers nothing here.
                        case BroadcastHelper.ACTION_BINDPHONE_CHANGE:
                            break;
                    }
                }
            };

        }
        // Pairs with the unregister in onDestroyView.
        localBroadcastManager.registerReceiver(cashReceiver,intentFilter);
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver is registered each time the view is created; onDestroyView drops it.
        registerCashReceiver();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same receiver object through BroadcastHelper.
        BroadcastHelper.unregisterCashReceiver( cashReceiver,getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list that was last handed to the adapter.
        if(iceBreaks != null){
            iceBreaks.clear();
        }
    }
}
