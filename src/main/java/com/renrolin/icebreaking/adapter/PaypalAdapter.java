package com.renrolin.icebreaking.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.model.bean.Paypai;
import com.renrolin.icebreaking.util.NumberFormatter;

/**
 * Cash-out options; each row shows the amount and its btn_ok.
 */
public class PaypalAdapter extends BaseQuickAdapter<Paypai, BaseViewHolder> {

    public PaypalAdapter() {
        super(R.layout.item_paypal);
    }

    @Override
    protected void convert(BaseViewHolder helper, Paypai item) {
        // cashNum is in cents, like the balance.
        helper.setText(R.id.tv_cash, "$" + NumberFormatter.formatDecimal(item.getCashNum() / 100d))
                .addOnClickListener(R.id.btn_ok);
    }
}
