/*
 * Keeps one member of the directory, built with the default constructor and filled through
 * setters, so id reads 0 and every other field null until set.
 */
package com.jalriza.lions306c2.lions_306c2.objs;

import android.graphics.Bitmap;

/**
 * A row of the members directory. getId is the user id sent to UserProfileActivity.
 */
public class Member {
    private int id;
    private String name;
    private String club;
    private String rank;
    private String contact;
    /**
     * image holds the decoded Bitmap itself, so each Member kept in a list keeps its picture in
     * memory as well.
     */
    private Bitmap image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
