/*
 * Name and id come only through the constructor and cannot change; phone, region and zone stay
 * null until their setters run.
 */
package com.jalriza.lions306c2.lions_306c2.objs;

/**
 * A row of the clubs directory. getId is the club id sent to ClubViewActivity.
 */
public class Club {
    private String name;
    private int id;
    /**
     * phone is a plain String, so whatever number format it is given is kept as is, with no
     * checking here.
     */
    private String phone;
    private String region;
    private String zone;

    public Club(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
