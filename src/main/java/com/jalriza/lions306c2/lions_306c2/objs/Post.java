/*
 * Keeps one news post; id, title, body, creation time and image path are fixed by the constructor
 * and cannot change afterwards.
 */
package com.jalriza.lions306c2.lions_306c2.objs;

import android.graphics.Bitmap;

/**
 * A news post of the feed. The image arrives after the post, through setImg.
 */
public class Post {
    private int id;
    private String title;
    private String body;
    private String created;
    private String imgPath;
    private Bitmap img;

    public Post(int id, String title, String body, String created, String imgPath) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.created = created;
        this.imgPath = imgPath;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns null until setImg has run, so anything drawing the post must show it without a
     * picture meanwhile.
     */
    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }
}
