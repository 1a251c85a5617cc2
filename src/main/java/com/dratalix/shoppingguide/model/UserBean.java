/*
 * Plain data holder returned by the user/login call; Gson fills id, name and token by their field
 * names, and nothing here checks that any of them is set.
 */
package com.dratalix.shoppingguide.model;

/**
 * The signed-in user; token names the session in requests.
 */
public class UserBean {
    private String id;
    private String name;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
