/*
 * Caches the signed-in user's profile, picture, id and name in static fields read across the app.
 * initialize must run before the fields are read; refreshData reloads the profile fields from a
 * given SessionManager, and clear_data empties them.
 */
package com.jalriza.lions306c2.lions_306c2.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalriza.lions306c2.lions_306c2.objs.UserProfile;

public class DataHolder {
    public static UserProfile PROFILE_DATA = null;
    public static Bitmap PROFILE_PICTURE = null;
    public static int USER_ID = 0;
    public static String USERNAME = null;
    private static SessionManager sessionManager;
    private static Updater updater;
    public static boolean is_service_running = false;
    public static int notifications_count = 0;
    public static void initialize(Context context)
    {
        sessionManager = new SessionManager(context);
        updater = new Updater(context);
        PROFILE_PICTURE = updater.loadImageFromStorage();
        PROFILE_DATA = sessionManager.getUserData();
        USER_ID = sessionManager.getUserId();
        USERNAME = sessionManager.getUsername();
    }
    /**
     * Resets only the four cached user fields; is_service_running and notifications_count keep
     * their values.
     */
    public static void clear_data()
    {
        PROFILE_DATA = null;
        PROFILE_PICTURE = null;
        USER_ID = 0;
        USERNAME = null;
    }
    /**
     * Leaves PROFILE_PICTURE as it was, so a new picture needs initialize again.
     */
    public static void refreshData(SessionManager sessionManager)
    {
        PROFILE_DATA = sessionManager.getUserData();
        USER_ID = sessionManager.getUserId();
        USERNAME = sessionManager.getUsername();
    }
}
