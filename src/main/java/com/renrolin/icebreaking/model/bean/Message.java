/*
 * Holds one notice record: an id, a receive time as a long, an int read flag, and title and detail
 * text. It has the same shape as Announcement, but its text fields are named noticeTitle and
 * noticeDetail, so code written against one class's text accessors does not fit the other.
 */
package com.renrolin.icebreaking.model.bean;

public class Message {

    private String id;
    private long receiveTime;
    private int isRead;
    private String noticeDetail;
    private String noticeTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }


    public String getNoticeDetail() {
        return noticeDetail;
    }

    public void setNoticeDetail(String noticeDetail) {
        this.noticeDetail = noticeDetail;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
