package com.jalriza.lions306c2.lions_306c2.objs;

/**
 * A row of the notifications list: the subject is shown as its title and the creation time as its
 * time.
 */
public class Notification {
    private String title;
    private String body;
    private String time;

    public Notification(String subject, String body, String created) {
        this.title = subject;
        this.body = body;
        this.time = created;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getTime() {
        return time;
    }
}
