/*
 * Holds one event's date, title and body, all passed to the constructor and unchangeable
 * afterwards, since the class has no setters.
 */
package com.jalriza.lions306c2.lions_306c2.objs;

/**
 * A row of the events list.
 */
public class Event {
    private String date;
    private String title;
    private String body;

    public Event(String date, String title, String body) {
        this.date = date;
        this.title = title;
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
