/*
 * Login reply: the session token and the logged-in User.
 */
package com.renrolin.icebreaking.model.bean;

public class LoginResult {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
