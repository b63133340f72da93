/*
 * Holds the Facebook profile fields read at login, with getters only; Picture and Data mirror the
 * nested picture object down to the image URL.
 */
package com.renrolin.icebreaking.model.bean;

/**
 * The Facebook Graph "me" profile: {id, name, email, gender, picture: {data: {url}}}.
 */
public class FBLoginInfo {
    private String id;
    private String name;
    private String email;
    private String gender;
    private Picture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * Reaching the URL takes getPicture().getData().getUrl(), and either level may be null if it
     * was not filled.
     */
    public static class Picture {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
