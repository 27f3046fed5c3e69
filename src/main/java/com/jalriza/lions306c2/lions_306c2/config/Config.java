/*
 * Central constants for the app: the server base address, the endpoint URLs built from it, and the
 * option tables that back selection lists. Each Option pairs an id string with a display text, and
 * the dropdown adapter shows the Option's value field. Endpoints are plain string concatenations
 * on BASE_URL, so changing the base address moves every request together.
 */
package com.jalriza.lions306c2.lions_306c2.config;

public class Config {

    /**
     * BASE_URL must end with a slash because every endpoint path below is appended without one,
     * for example BASE_URL + "users/login".
     */
    public static final String BASE_URL = com.jalriza.lions306c2.lions_306c2.util.Config.server("https://club-portal.example/api/");

    /**
     * Project categories; the id strings are the ones exchanged with the server, so they must not
     * be renumbered.
     */
    public static final Option[] PROJECT_TYPES = {
            new Option("14", "Image Building and Community Service"),
            new Option("15", "Protection of Environment"),
            new Option("16", "Sight First"),
            new Option("17", "Healthy Nation"),
            new Option("18", "Education & Empowerment of Children, Youth & Women")};

    /**
     * Administration activity categories, with their own id range; the ids are not contiguous, so
     * code must look entries up by id and never derive an id from an array index.
     */
    public static final Option[] ADMINISTRATION_TYPES = {
            new Option("19", "Leadership Development (GLT)"),
            new Option("20", "Membership Development and Retention (GMT)"),
            new Option("21", "Financial Responsibility"),
            new Option("22", "Club Administraion Responsibility"),
            new Option("23", "Vice Governors and Line Officers visits to the Club as Chief Guest"),
            new Option("25", "Club Twinning/ International Relations"),
            new Option("26", "Reports"),
            new Option("27", "Regular/Board Meetings"),
            new Option("28", "Participation At District Events"),
            new Option("29", "Publications & image Building (GMCT)"),
            new Option("30", "Annual Observance"),
            new Option("31", "LCIF"),
            new Option("32", "MAF- Mahendra Amerasuriya Fellowship - Lanka Lions Foundation"),
            new Option("33", "Apeksha Hospital Fund Raiser"),
            new Option("34", "Sponsorship for District Directory"),
            new Option("35", "Lions Quiz"),
            new Option("36", "Extension of New Clubs")};

    /**
     * Beneficiary choices offered as plain strings, with no separate ids; the last entry, Other,
     * is a free choice outside the listed ranges.
     */
    public static final String[] PROJECT_BENEFICIARIES = {"One", "Two", "Three", "Four",
            "Five", "Between 5 - 10", "Between 10 - 50", "Between 50 - 200",
            "Between 200 - 50 000", "Unlimited", "Other"};

    /**
     * These endpoints must match the server paths exactly, including spellings such as
     * get_suggetions. BASE_URL is read when the class loads (the lions.server setting), so these
     * are not compile-time constants.
     */
    public static final String GET_CLUBS = BASE_URL + "clubs/get_all_clubs";
    /**
     * Post endpoints for listing and creating posts.
     */
    public static final String POSTS_URL = BASE_URL + "posts/get_posts";
    public static final String CREATE_POST = BASE_URL + "posts/create_post";
    /**
     * User endpoints cover login, profile data, password change, profile pictures and name
     * suggestions.
     */
    public static final String LOGIN_URL = BASE_URL + "users/login";
    public static final String MEMBERS_URL = BASE_URL + "users/get_member_data";
    public static final String PROFILE_URL = BASE_URL + "users/get_user_data";
    public static final String CHANGE_PASSWORD = BASE_URL + "users/change_password";
    public static final String GET_CLUB_DATA = BASE_URL + "clubs/get_club_data";
    /**
     * Image operations exist in parallel for projects and administration activities, and each kind
     * must use its own path.
     */
    public static final String DELETE_PROJECTS_IMAGE = BASE_URL + "projects/delete_image";
    public static final String DELETE_ADMINISTRATION_IMAGE = BASE_URL + "administration_activities/delete_image";
    public static final String SET_PROJECTS_IMAGE = BASE_URL + "projects/set_project_image";
    public static final String PROFILE_UPDATE = BASE_URL + "users/update_user";
    /**
     * Project endpoints return all projects, only active ones, a single project for editing or for
     * viewing, or the projects of one club.
     */
    public static final String GET_PROJECTS_DATA = BASE_URL + "projects/get_projects";
    public static final String GET_ACTIVE_PROJECTS_DATA = BASE_URL + "projects/get_projects_active";
    public static final String GET_PROJECT_DATA = BASE_URL + "projects/get_project_data";
    public static final String GET_PROJECT_DATA_FOR_VIEW = BASE_URL + "projects/get_project_data_for_view";
    public static final String ADMIN_ACTIVITY_DATA = BASE_URL + "administration_activities/view";
    public static final String CREATE_PROJECT = BASE_URL + "projects/create_project";
    public static final String UPDATE_PROJECT_IMAGE = BASE_URL + "projects/update_project_image";
    public static final String UPDATE_PROJECT = BASE_URL + "projects/update_project";
    public static final String PROFILE_PIC_URL = BASE_URL + "users/get_profile_pic";
    public static final String GET_PROJECT_IMAGE = BASE_URL + "projects/get_project_pic";
    public static final String PROFILE_PIC_UPLOAD_URL = BASE_URL + "users/upload_profile_pic";
    public static final String CREATE_NOTIFICATION = BASE_URL + "notifications/create_notification";
    public static final String USER_SUGGESIONS = BASE_URL + "users/get_suggetions";
    /**
     * Polled by MyService every 8 seconds while a user is logged in.
     */
    public static final String NOTIFICATION_COUNT = BASE_URL + "notifications/get_new_count";
    public static final String CLUB_SUGGESIONS = BASE_URL + "clubs/get_suggetions";
    /**
     * Event endpoints for listing and creating events.
     */
    public static final String EVENTS_URL = BASE_URL + "events/get_events";
    public static final String CREATE_ADMIN_ACTIVITY = BASE_URL + "administration_activities/create";
    public static final String CREATE_EVENT = BASE_URL + "events/create_event";
    public static final String UPDATE_ADMIN_ACTIVITY = BASE_URL + "administration_activities/update";
    public static final String ADMIN_ACTIVITY_READ = BASE_URL + "administration_activities/read";
    public static final String GET_CLUB_PROJECTS = BASE_URL + "projects/get_club_projects";
    public static final String UPDATE_ADMINISTRATION_IMAGE = BASE_URL + "administration_activities/update_project_image";
    public static final String GET_ALL_NOTIFICATION = BASE_URL + "notifications/get_notifications";

}
