/*
 * A screen that lists cash-out options from the presenter and lets the user withdraw one to a
 * PayPal account. Tapping an option's OK button compares the locally stored balance under
 * "sp_paypal_monry" with the option's amount. If the balance is too low a tip popup opens;
 * otherwise a bottom dialog collects the account and name and calls presenter.cashOut. The
 * presenter reports back through showData, showSaved, onCashOutSuccess and onCashOutFailure, and
 * success also broadcasts a cash change. loadData uses the presenter created in initView, and
 * later clicks rely on the adapter and popup created in initData.
 */
package com.renrolin.icebreaking.view.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.widget.popup.CommonPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.adapter.PaypalAdapter;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.model.bean.Paypai;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.util.keyboard.KeyboardUtils;
import com.renrolin.icebreaking.util.analytics.event.EventTracker;
import com.renrolin.icebreaking.view.base.BaseActivity;
import com.renrolin.icebreaking.view.bindphonenone.BottomDialog;
import com.renrolin.icebreaking.view.info.daily.contract.PaypalView;
import com.renrolin.icebreaking.view.info.daily.presenter.PaypalPresenterImpl;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.List;

public class CashOutActivity extends BaseActivity<PaypalPresenterImpl> implements PaypalView<List<Paypai>> {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    PaypalAdapter adapter;
    @BindView(R.id.root_view)
    LinearLayout root_view;

    /**
     * Created on first use and then reused, so its views and listeners are set up only once.
     */
    private BottomDialog inputDialog;
    private CommonPopupWindow tipPopup;
    private Paypai selectedItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setImmersiveEnabled(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cah_out;
    }

    public static void start(Activity context) {
        context.startActivity(new Intent(context, CashOutActivity.class));
    }

    @Override
    protected void initView() {
        presenter = new PaypalPresenterImpl(this);
    }

    @Override
    protected void initData() {
        adapter = new PaypalAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
        // The handler is registered as a touch listener on the RecyclerView and reacts only to
        // taps on an item's btn_ok child.
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_ok) {
                    EventTracker.getInstance(App.getContext()).track(0, 0);
                    // CashOutActivity.this.adapter is needed because the callback's parameter
                    // named adapter shadows the field.
                    Paypai item = CashOutActivity.this.adapter.getItem(position);
                    if (item != null) {
                        // The balance defaults to 0, so when nothing is stored, any option with a
                        // positive amount shows the tip. For example, a balance of 500 against a
                        // cashNum of 1000 shows the tip, while 1000 against 1000 opens the dialog.
                        long paypalMonery = PersonalInfoStore.getInstance().getLong("sp_paypal_monry", 0);
                        if (paypalMonery < item.getCashNum()) {
                            showInsufficientTips();
                        } else {
                            showPaypalDialog(item);
                        }
                    }
                }

            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        initTipPopup();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    public void showPaypalDialog(final Paypai item) {
        // the dialog is reused, so the confirm button reads the item chosen last
        selectedItem = item;
        // Only the first call inflates the layout and binds the buttons. Later calls just show the
        // same dialog, and the text fields keep whatever they held before.
        if (inputDialog == null) {
            View inflate = View.inflate(this, R.layout.dialog_paypal_input, null);
            inputDialog = new BottomDialog(this);
            inputDialog.setCustomView(inflate);
            TextView btnCancel = inflate.findViewById(R.id.btn_cancel);
            final TextView btnSure = inflate.findViewById(R.id.btn_sure);
            final EditText accountEdit = inflate.findViewById(R.id.paypal_accout);
            final EditText nickname = inflate.findViewById(R.id.paypal_nickname);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CashOutActivity.this.inputDialog.dismiss();
                }
            });
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String accout = accountEdit.getText().toString();
                    String name = nickname.getText().toString();
                    // Both fields must be non-empty. The first empty one shows a toast and leaves
                    // the dialog open.
                    if (TextUtils.isEmpty(accout)) {
                        ToastUtils.show(getString(R.string.paypal_account_not_null));
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show(getString(R.string.paypal_name_not_null));
                        return;
                    }
                    // The request is sent and the dialog dismissed without waiting for the result,
                    // which is why the presenter callbacks below dismiss only a dialog that is
                    // still showing.
                    presenter.cashOut(selectedItem.getId(), name, accout);
                    CashOutActivity.this.inputDialog.dismiss();
                    KeyboardUtils.hideKeyboard(btnSure);
                }
            });

        }
        inputDialog.show();
    }

    private void initTipPopup() {
        tipPopup = new CommonPopupWindow(this)
                .setView(R.layout.dialog_paypal_monery_tips)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.4f)
                .create();
    }

    /**
     * Does nothing until initTipPopup has run. The OK button's listener is attached again on every
     * show, replacing the earlier one.
     */
    public void showInsufficientTips() {
        if (tipPopup != null) {
            tipPopup.showAtLocation(root_view, Gravity.CENTER, 0, 0);
            TextView btnSure = (TextView) tipPopup.findViewById(R.id.btn_sure);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipPopup.dismiss();
                }
            });
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {
        presenter.loadPaypalList();
    }

    @Override
    public void showData(List<Paypai> paypais) {
        // Replaces the whole list with the presenter's result.
        adapter.setNewData(paypais);
    }

    @Override
    public void showSaved(List<Paypai> paypais) {
        // Appends to the current list instead of replacing it.
        adapter.addData(paypais);
    }

    /**
     * Left empty, so this screen shows no refresh indicator.
     */
    @Override
    public void setRefreshing(boolean active) {

    }

    @Override
    public void onCashOutSuccess() {
        // Null-checked because no dialog exists if none was ever opened, and the confirm handler
        // may already have dismissed it.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }

        ToastUtils.show(ResourceHelper.getString(R.string.paypal_cash_out_success));
        // Notifies other components that the cash balance has changed.
        BroadcastHelper.sendCashChange(this);
    }

    @Override
    public void onCashOutFailure() {
        // Failure only closes the dialog; no message is shown here.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

}
