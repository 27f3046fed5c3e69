/*
 * Carries a member's profile as a plain bean built with the default constructor and then filled
 * field by field through setters, so any field never set reads as null for text or 0 for numbers.
 * Nothing is validated or converted on the way in: each setter stores its argument as given, and
 * each getter hands back the stored value unchanged.
 */
package com.jalriza.lions306c2.lions_306c2.objs;

/**
 * A member's profile. club_number is the club's number and club_id its id. user_id, club_id,
 * regionId and zoneId only have setters: SessionManager hands out those ids itself.
 */
public class UserProfile {
    private int user_id;
    /**
     * member_id is a String, separate from the int user_id, so the two ids cannot be mixed up by
     * type.
     */
    private String member_id;
    private String name;
    private String spouce;
    private String type;
    /**
     * club_number is an int, so a number with leading zeros or letters cannot be held here, and 0
     * also stands for never set.
     */
    private int club_number;
    /**
     * status is a raw int with no named values; 0 is also what an unfilled profile reports.
     */
    private int status;
    /**
     * Dates and times such as last_login, birthday and joined are kept as plain strings with no
     * parsing, so their format is whatever was set.
     */
    private String last_login;
    private String club_name;
    private String gender;
    private String birthday;
    private String joined;
    /**
     * The contact fields, phone numbers included, are plain strings; nothing in this class checks
     * their format.
     */
    private String address;
    private String email;
    private String mobile;
    private String home_nu;
    private String office_nu;
    private String occupation;
    private String designation;
    private String employer;
    /**
     * occupation, designation, employer and occupation_description are independent strings;
     * setting one never clears or fills another.
     */
    private String occupation_description;
    /**
     * picture is an int rather than an image or a url; a profile whose setPicture never ran
     * reports 0.
     */
    private int picture;
    /**
     * alive and is_cabinet are int flags, not booleans, so any value can be stored; code testing
     * them must decide how it treats values other than 0 and 1.
     */
    private int alive;
    private int is_cabinet;
    private int club_id;
    private int regionId;
    private int zoneId;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpouce() {
        return spouce;
    }

    public void setSpouce(String spouce) {
        this.spouce = spouce;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getClub_number() {
        return club_number;
    }

    public void setClub_number(int club_number) {
        this.club_number = club_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getJoined() {
        return joined;
    }

    public void setJoined(String joined) {
        this.joined = joined;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHome_nu() {
        return home_nu;
    }

    public void setHome_nu(String home_nu) {
        this.home_nu = home_nu;
    }

    public String getOffice_nu() {
        return office_nu;
    }

    public void setOffice_nu(String office_nu) {
        this.office_nu = office_nu;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getOccupation_description() {
        return occupation_description;
    }

    public void setOccupation_description(String occupation_description) {
        this.occupation_description = occupation_description;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public int getAlive() {
        return alive;
    }

    public void setAlive(int alive) {
        this.alive = alive;
    }

    public int getIs_cabinet() {
        return is_cabinet;
    }

    public void setIs_cabinet(int is_cabinet) {
        this.is_cabinet = is_cabinet;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
}
