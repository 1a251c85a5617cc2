/*
 * Plain data holder for one message of the msg/list reply; Gson fills each field from the JSON key
 * of the same name.
 */
package com.dratalix.shoppingguide.model;

/**
 * A message to the user.
 */
public class MessageBean {
    private String id;
    private String title;
    private String content;
    /**
     * Kept as the server's text; nothing here parses it, so its format is whatever the server
     * sends.
     */
    private String create_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
