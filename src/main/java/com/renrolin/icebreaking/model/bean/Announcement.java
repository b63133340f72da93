/*
 * Holds one announcement record: an id, a title, the detail text, a receive time stored as a long
 * and a read flag kept as an int. The class only stores and returns these values and checks none
 * of them, so null strings and any int read value pass through unchanged.
 */
package com.renrolin.icebreaking.model.bean;

public class Announcement {
    private String id;
    private String announcementDetail;
    private String announcementTitle;
    private long receiveTime;
    private int isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnnouncementDetail() {
        return announcementDetail;
    }

    public void setAnnouncementDetail(String announcementDetail) {
        this.announcementDetail = announcementDetail;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
