package com.jalriza.lions306c2.lions_306c2.liveInput;

/**
 * A suggestion or chosen tag of LiveInput: a user id and the name shown for it.
 */
public class LIItem {
    private int id;
    private String title;

    public LIItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
