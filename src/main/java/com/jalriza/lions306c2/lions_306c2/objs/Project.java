/*
 * Holds one service activity: title and id are fixed by the constructor, while beneficiaries,
 * date, club name, status, the approval flag and both pictures are filled in through setters, so
 * unset values read as null or 0.
 */
package com.jalriza.lions306c2.lions_306c2.objs;

import android.graphics.Bitmap;

/**
 * A service activity row of the project lists. A status of 0 is pending, anything else confirmed;
 * a secretary_approval of 1 means it can no longer be edited.
 */
public class Project {
    private String title;
    private int id;
    private String beneficiaries;
    private String project_date;
    private String club_name;
    /**
     * status defaults to 0, so a Project whose setStatus was never called counts as pending.
     */
    private int status;
    /**
     * secretary_approval also defaults to 0, which leaves the activity editable until
     * setSecretary_approval(1) is called.
     */
    private int secretary_approval;
    private Bitmap image;
    /**
     * chairman_image is a second Bitmap, separate from image; either may stay null if its setter
     * is never called.
     */
    private Bitmap chairman_image;

    public Project(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getBeneficiaries() {
        return beneficiaries;
    }

    public void setBeneficiaries(String beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public String getProject_date() {
        return project_date;
    }

    public void setProject_date(String project_date) {
        this.project_date = project_date;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSecretary_approval() {
        return secretary_approval;
    }

    public void setSecretary_approval(int secretary_approval) {
        this.secretary_approval = secretary_approval;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getChairman_image() {
        return chairman_image;
    }

    public void setChairman_image(Bitmap chairman_image) {
        this.chairman_image = chairman_image;
    }
}
