package com.bravalio.susong.login;

/**
 * The logged-in user's id and the session token that BaseApi sends.
 */
public class LoginModel {
    private int id;
    private String token;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
