/*
 * Received chat message: the text plus the sender's member id and nickname, exposed through
 * getters only.
 */
package com.renrolin.icebreaking.model.bean;

public class ChatGetMes {
    private String msgDetail;
    private SourceMember sourceMember;

    public String getMsgDetail() {
        return msgDetail;
    }

    public SourceMember getSourceMember() {
        return sourceMember;
    }

    /**
     * Sender of the message, nested under sourceMember.
     */
    public static class SourceMember {
        private String memberId;
        private String nickname;

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
