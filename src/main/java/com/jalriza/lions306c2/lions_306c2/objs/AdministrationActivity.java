package com.jalriza.lions306c2.lions_306c2.objs;

/**
 * An administration activity row (a model, not a screen). A status of 0 is pending, anything else
 * confirmed; a secretary_approval of 1 means it can no longer be edited.
 */
public class AdministrationActivity {
    private int id;
    private String title;
    private String date;
    private int status;
    private String description;
    private int secretary_approval;
    private String category;

    public AdministrationActivity(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSecretary_approval() {
        return secretary_approval;
    }

    public void setSecretary_approval(int secretary_approval) {
        this.secretary_approval = secretary_approval;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
