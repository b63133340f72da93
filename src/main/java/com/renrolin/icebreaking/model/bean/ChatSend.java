/*
 * Outgoing chat message body: the text, a timestamp and a sign, set by the caller through setters,
 * with no getters.
 */
package com.renrolin.icebreaking.model.bean;

public class ChatSend {
    private String msgDetail;
    private long timestamp;
    private String sign;

    public void setMsgDetail(String msgDetail) {
        this.msgDetail = msgDetail;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
