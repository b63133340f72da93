/*
 * Bundles a manual rub submission: the ice id, a sign string, a long timestamp and a list of
 * RubAction records, with plain accessors and no checks.
 */
package com.renrolin.icebreaking.model.bean;

import com.google.gson.annotations.SerializedName;
import com.renrolin.icebreaking.view.mian.entity.RubAction;

import java.util.List;

public class ManualRub {
    private String iceId;
    private String sign;
    private long timestamp;
    /**
     * Gson maps this field to the JSON key recordList, so renaming the Java field leaves the key
     * unchanged.
     */
    @SerializedName("recordList")
    private List<RubAction> recordList;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIceId() {
        return iceId;
    }

    public void setIceId(String iceId) {
        this.iceId = iceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<RubAction> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RubAction> recordList) {
        this.recordList = recordList;
    }
}
