/*
 * Request parameters for a PayPal cash-out: a cashId, the PayPal name and account, and a timestamp
 * with a sign, each set by the caller through its setter.
 */
package com.renrolin.icebreaking.model.bean;

public class PaypaiParam {
    private String cashId;
    private String paypalName;
    private String paypalAccount;
    /**
     * Nothing here fills timestamp or sign; they stay 0 and null until set.
     */
    private long timestamp;
    private String sign;

    public String getCashId() {
        return cashId;
    }

    public void setCashId(String cashId) {
        this.cashId = cashId;
    }

    public String getPaypalName() {
        return paypalName;
    }

    public void setPaypalName(String paypalName) {
        this.paypalName = paypalName;
    }

    public String getPaypalAccount() {
        return paypalAccount;
    }

    public void setPaypalAccount(String paypalAccount) {
        this.paypalAccount = paypalAccount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
