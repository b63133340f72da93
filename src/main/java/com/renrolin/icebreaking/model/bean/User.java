/*
 * The logged-in member's profile: member id, invite code, telephone and nickname, exposed through
 * getters only.
 */
package com.renrolin.icebreaking.model.bean;

public class User {
    private String memberId;
    private String inviteCode;
    private String telephone;
    private String nickname;

    public String getMemberId() {
        return memberId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getNickname() {
        return nickname;
    }
}
