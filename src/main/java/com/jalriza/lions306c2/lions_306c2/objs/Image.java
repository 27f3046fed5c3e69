package com.jalriza.lions306c2.lions_306c2.objs;

import android.graphics.Bitmap;

/**
 * An image slot of the upload grids. An id of 0 marks an empty slot; otherwise it is the server's
 * file id. field names the slot (img_1..img_4) for administration activities.
 */
public class Image {
    private int id;
    private String url;
    private Bitmap image;
    private String field;

    public Image(int id, String url, Bitmap image) {
        this.id = id;
        this.url = url;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
