/*
 * Shows the user's list of Master entries in a RecyclerView, with an invite-code field, an apply
 * button on each row and a dismiss action on each row. The fragment creates a MarketPresenterImpl
 * with itself as the MarketView. User actions call presenter methods, and the presenter's network
 * results come back through the MarketView callbacks, which update the adapter or show a toast.
 * Row actions pass the adapter position along, so the callback edits the same index. loadData and
 * a successful invite both go through presenter.showLoading, which reloads the list into showData.
 */
package com.renrolin.icebreaking.view.info.market;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.widget.popup.CommonPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.analytics.event.EventTracker;
import com.renrolin.icebreaking.adapter.MarketAdapter;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.util.keyboard.KeyboardUtils;
import com.renrolin.icebreaking.model.bean.Master;
import com.renrolin.icebreaking.util.ResourceHelper;
import com.renrolin.icebreaking.view.base.BaseLazyFragment;
import com.renrolin.icebreaking.view.info.InfoActivity;
import com.renrolin.icebreaking.view.info.market.contract.MarketView;
import com.renrolin.icebreaking.view.info.market.presenter.MarketPresenterImpl;
import com.renrolin.icebreaking.weiget.ToastUtils;

import java.util.List;

public class MarketFragment extends BaseLazyFragment<MarketPresenterImpl> implements MarketView {

    @BindView(R.id.root_view)
    FrameLayout root_view;
    @BindView(R.id.invite_code_input)
    EditText inviteCodeInput;
    @BindView(R.id.confirm)
    TextView confirmView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Holds the rows; the position given to each presenter call is an index into this adapter and
     * is used again when the result comes back.
     */
    MarketAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_market;
    }

    @Override
    protected void initView() {
        // Passing this fragment as the MarketView is what routes every presenter result back to
        // the callbacks below.
        presenter = new MarketPresenterImpl(this);
    }

    /**
     * Created once in initDismissPopup and reused for every dismiss; while it is still null,
     * showDismissDialog shows nothing.
     */
    CommonPopupWindow popup;

    @Override
    protected void initData() {
        adapter = new MarketAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The callback's own adapter parameter shadows the field, so the item is read through
        // MarketFragment.this.adapter.
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final Master item = MarketFragment.this.adapter.getItem(position);
                // Both buttons need the teacher; only btn_apply also needs the teacher's application.
                if (item == null || item.getTeacher() == null || (view.getId() == R.id.btn_apply && item.getTeacher().getApplication() == null)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_dismiss: {
                        EventTracker.getInstance(App.getContext()).track(0, 0);
                        // Dismiss only asks for confirmation here; the request is sent from the
                        // popup's confirm button.
                        showDismissDialog(item, position);
                    }
                    break;
                    case R.id.btn_apply: {
                        EventTracker.getInstance(App.getContext()).track(0, 0);
                        // Sends the teacher's application id; the position comes back in
                        // onAckSuccess to update that row.
                        presenter.ackMatchstick(item.getTeacher().getApplication().getId(), position);
                    }
                    break;
                }
            }
        });
        initDismissPopup();
    }

    private void initDismissPopup() {
        // Built focusable and outside-touchable with a 0.4 background dim; its child views are
        // looked up again each time it is shown.
        popup = new CommonPopupWindow(getContext())
                .setView(R.layout.popup_commen_tips)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.4f).create();
    }

    public void showDismissDialog(Master master, int position) {
        if (popup != null) {
            // The popup is shown before its child views are looked up and filled.
            popup.showAtLocation(rvList, Gravity.CENTER, 0, 0);
            TextView confirmView = (TextView) popup.findViewById(R.id.iv_popup_break);
            TextView cancelView = (TextView) popup.findViewById(R.id.iv_popup_cancel);
            TextView desView = (TextView) popup.findViewById(R.id.des);
            // The message is the first string, a space, the teacher's nickname, a space, then the
            // second string.
            desView.setText(ResourceHelper.getString(R.string.recruit_dismiss_relative1) + " " + master.getTeacher().getNickname()
                    + " " + ResourceHelper.getString(R.string.recruit_dismiss_relative2));
            // Listeners are set anew on each show, so they use the master and position of the row
            // last tapped; confirm sends the Master's own id, not the teacher's.
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.dismissMaster(master.getId(), position);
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

    @Override
    public void removeMaster(int position) {
        // Skipped when the adapter is missing or empty, so no toast appears in that case.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.remove(position);
            ToastUtils.show(getString(R.string.recruit_dismiss_success));
        }
    }

    @Override
    protected void loadData(boolean show) {
        // The flag is handed on, but every call reloads the teacher list.
        presenter.showLoading(show);
    }

    @OnClick({R.id.view_close, R.id.confirm, R.id.invite_code_input, R.id.root_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_close: {
                EventTracker.getInstance(App.getContext()).track(0, 0);
                ((InfoActivity) getActivity()).closePage();
            }
            break;
            case R.id.confirm: {
                EventTracker.getInstance(App.getContext()).track(0, 0);
                // TextUtils.isEmpty only rejects an empty string, so a code of only spaces is sent
                // as typed.
                if (!TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
                    presenter.inviteMaster(inviteCodeInput.getText().toString());
                } else {
                    ToastUtils.show(getString(R.string.invite_code_empty));
                }
            }
            break;
            case R.id.root_view:
            case R.id.invite_code_input: {
                // Tapping the page or the input field clears the input's focus and hides the soft keyboard.
                inviteCodeInput.clearFocus();
                KeyboardUtils.hideKeyboard(inviteCodeInput);
            }
            break;
        }
    }

    @Override
    public void onInviteSuccess(Object aVoid) {
        // Reloads the teacher list before showing the success toast.
        presenter.showLoading(true);
        ToastUtils.show(ResourceHelper.getString(R.string.invite_success));
    }

    @Override
    public void onAckSuccess(Object aVoid, int position) {
        // Clears the row's canAckApplication flag and redraws only that row; for example, acking
        // row 2 ends with onAckSuccess(s, 2), item 2 set to 0 and notifyItemChanged(2).
        adapter.getItem(position).setCanAckApplication(0);
        adapter.notifyItemChanged(position);
        ToastUtils.show(ResourceHelper.getString(R.string.market_ackmatchstick_get_satlt_tips));
    }

    @Override
    public void setRefreshing(boolean show) {

    }

    @Override
    public void showData(List<Master> result) {
        // Replaces all rows; showSaved below appends instead.
        adapter.setNewData(result);
    }

    @Override
    public void showSaved(List<Master> result) {
        adapter.addData(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Drops the adapter's rows when the fragment is destroyed.
            adapter.setNewData(null);
        }
    }
}
