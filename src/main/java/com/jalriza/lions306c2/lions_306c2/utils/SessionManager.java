/*
 * Stores the login session in the private SharedPreferences file LionsPref and reads it back.
 * Login writes two groups of keys: createSession sets the logged-in flag, user id, user type and
 * club, region and zone ids, while setUserData sets the profile fields; getUserData merges both
 * into one UserProfile. Absent keys read as 0 or null, except the user type, which falls back to
 * UserType.GUEST, so a cleared store reads as a guest who is not logged in.
 */
package com.jalriza.lions306c2.lions_306c2.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalriza.lions306c2.lions_306c2.LoginActivity;
import com.jalriza.lions306c2.lions_306c2.objs.UserProfile;
import com.jalriza.lions306c2.lions_306c2.config.UserType;

import java.util.HashMap;

public class SessionManager {


    private int mode = Context.MODE_PRIVATE;

    /**
     * Name of the preferences file; every instance opened with it shares the same stored data.
     */
    public static final String     PREFER_NAME = "LionsPref";

    public static final String     IS_LOGGED_IN = "is_logged_in";

    /**
     * Changing a key string orphans values already saved under the old one.
     */
    public static final String     KEY_USER_ID = "user_id";
    public static final String     KEY_MEMBER_ID = "member_id";
    public static final String     KEY_NAME = "name";
    public static final String     KEY_SPOUCE = "spouce";
    /**
     * KEY_TYPE holds a profile string and is separate from KEY_USER_TYPE, the int that guest
     * checks read.
     */
    public static final String     KEY_TYPE = "type";
    public static final String     KEY_CLUB_NUMER = "club_number";
    public static final String     KEY_STATUS = "status";
    public static final String     KEY_LAST_LOGIN = "last_login";
    public static final String     KEY_CLUB_NAME = "club_name";
    public static final String     KEY_GENDER= "gender";
    public static final String     KEY_BIRTHDAY = "birthday";
    public static final String     KEY_JOINED = "joined";
    public static final String     KEY_ADDRESS = "address";
    public static final String     KEY_EMAIL = "email";
    public static final String     KEY_MOBILE_NUMBER = "mobile_number";
    public static final String     KEY_HOME_NUMBER = "home_number";
    public static final String     KEY_OFFICE_NUMBER = "office_number";
    public static final String     KEY_OCCUPATION = "occupation";
    public static final String     KEY_DESIGNATION = "designation";
    public static final String     KEY_EMPLOYER = "employer";
    public static final String     KEY_OCCUPATION_DESCRIPTION = "occupation_description";
    public static final String     KEY_PICTURE = "picture";
    public static final String     KEY_ALIVE = "alive";
    public static final String     KEY_IS_CABINET = "is_cabinet";
    public static final String     KEY_USER_TYPE = "user_type";
    public static final String     KEY_CLUB_ID = "club_id";
    public static final String     KEY_REGION_ID = "region_id";
    public static final String     KEY_ZONE_ID = "zone_id";

    /**
     * One editor is opened in the constructor and reused by every write method; changes are only
     * saved on commit.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * Opens the preferences file; the context is also kept to start activities from checkLogin and
     * logOut.
     */
    public SessionManager(Context context)
    {
        this.context = context;
        sp = context.getSharedPreferences(PREFER_NAME, mode);

        editor = sp.edit();
    }

    /**
     * Marks the session as logged in. Ids are stored as given, so an id of 0 is indistinguishable
     * from a missing one when read back.
     */
    public void createSession(int user_id, int user_type, int club_id, int region_id, int zone_id)
    {
        editor.putBoolean(IS_LOGGED_IN, true);
        editor.putInt(KEY_USER_ID, user_id);
        editor.putInt(KEY_USER_TYPE,user_type);
        editor.putInt(KEY_CLUB_ID, club_id);
        editor.putInt(KEY_REGION_ID, region_id);
        editor.putInt(KEY_ZONE_ID, zone_id);
        // commit writes synchronously on the calling thread; its success result is ignored.
        editor.commit();
    }
    /**
     * Stores the profile fields only; user id, user type and the club, region and zone ids come
     * from createSession, and the login flag is not touched.
     */
    public void setUserData(UserProfile user)
    {
        editor.putString(KEY_MEMBER_ID, user.getMember_id());
        editor.putString(KEY_NAME, user.getName());
        editor.putString(KEY_SPOUCE, user.getSpouce());
        editor.putString(KEY_TYPE, user.getType());
        editor.putInt(KEY_CLUB_NUMER, user.getClub_number());
        editor.putInt(KEY_STATUS, user.getStatus());
        editor.putString(KEY_LAST_LOGIN, user.getLast_login());
        editor.putString(KEY_CLUB_NAME, user.getClub_name());
        editor.putString(KEY_GENDER, user.getGender());
        editor.putString(KEY_BIRTHDAY, user.getBirthday());
        editor.putString(KEY_JOINED, user.getJoined());
        editor.putString(KEY_ADDRESS, user.getAddress());
        editor.putString(KEY_EMAIL, user.getEmail());
        editor.putString(KEY_MOBILE_NUMBER, user.getMobile());
        editor.putString(KEY_HOME_NUMBER, user.getHome_nu());
        editor.putString(KEY_OFFICE_NUMBER, user.getOffice_nu());
        editor.putString(KEY_OCCUPATION, user.getOccupation());
        editor.putString(KEY_DESIGNATION, user.getDesignation());
        editor.putString(KEY_EMPLOYER, user.getEmployer());
        editor.putString(KEY_OCCUPATION_DESCRIPTION, user.getOccupation_description());
        editor.putInt(KEY_PICTURE, user.getPicture());
        editor.putInt(KEY_ALIVE, user.getAlive());
        editor.putInt(KEY_IS_CABINET, user.getIs_cabinet());

        editor.commit();


    }
    public UserProfile getUserData()
    {
        // Builds a fresh UserProfile on each call; keys never written give null strings and 0
        // ints, so calling this before setUserData yields an empty profile apart from the ids.
        UserProfile user = new UserProfile();

        user.setUser_id(sp.getInt(KEY_USER_ID, 0));
        user.setMember_id(sp.getString(KEY_MEMBER_ID, null));
        user.setName(sp.getString(KEY_NAME, null));
        user.setSpouce(sp.getString(KEY_SPOUCE, null));
        user.setType(sp.getString(KEY_TYPE, null));
        user.setClub_number(sp.getInt(KEY_CLUB_NUMER, 0));
        user.setStatus(sp.getInt(KEY_STATUS, 0));
        user.setLast_login(sp.getString(KEY_LAST_LOGIN, null));
        user.setClub_name(sp.getString(KEY_CLUB_NAME, null));
        user.setGender(sp.getString(KEY_GENDER, null));
        user.setBirthday(sp.getString(KEY_BIRTHDAY, null));
        user.setJoined(sp.getString(KEY_JOINED, null));
        user.setAddress(sp.getString(KEY_ADDRESS, null));
        user.setEmail(sp.getString(KEY_EMAIL, null));
        user.setMobile(sp.getString(KEY_MOBILE_NUMBER, null));
        user.setHome_nu(sp.getString(KEY_HOME_NUMBER, null));
        user.setOffice_nu(sp.getString(KEY_OFFICE_NUMBER, null));
        user.setOccupation(sp.getString(KEY_OCCUPATION, null));
        user.setDesignation(sp.getString(KEY_DESIGNATION, null));
        user.setEmployer(sp.getString(KEY_EMPLOYER, null));
        user.setOccupation_description(sp.getString(KEY_OCCUPATION_DESCRIPTION, null));
        user.setPicture(sp.getInt(KEY_PICTURE, 0));
        user.setAlive(sp.getInt(KEY_ALIVE, 0));
        user.setIs_cabinet(sp.getInt(KEY_IS_CABINET, 0));
        // Club, region and zone ids come from the keys createSession wrote; the stored user type
        // is not copied into the profile.
        user.setClub_id(sp.getInt(KEY_CLUB_ID,0));
        user.setRegionId(sp.getInt(KEY_REGION_ID,0));
        user.setZoneId(sp.getInt(KEY_ZONE_ID,0));

        return user;

    }

    /**
     * Returns true when the user is not logged in and the login screen has just been started,
     * false when a session exists and nothing happens.
     */
    public boolean checkLogin()
    {
        if (!isloggedIn())
        {
            Intent login_intent = new Intent(context,LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a non-activity context;
            // CLEAR_TOP removes activities above an existing LoginActivity in its task.
            login_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            login_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(login_intent);
            return true;
        }
        return false;

    }

    public boolean isloggedIn()
    {
        // False until createSession has run, and again after logOut clears the file.
        return sp.getBoolean(IS_LOGGED_IN,false);
    }

    public HashMap<String,String> getSessionDataStings()
    {
        HashMap<String,String> userData = new HashMap<>();
        userData.put(KEY_NAME,sp.getString(KEY_NAME,null));
        userData.put(KEY_EMAIL,sp.getString(KEY_EMAIL,null));
        userData.put(KEY_MEMBER_ID,sp.getString(KEY_MEMBER_ID,null));
        return userData;
    }

    public HashMap<String,Integer> getSessionDataInts()
    {
        HashMap<String,Integer> userData = new HashMap<>();
        userData.put(KEY_USER_ID,sp.getInt(KEY_USER_ID,0));
        return userData;
    }
    public void logOut()
    {
        // clear removes every key in LionsPref, profile included, so afterwards isloggedIn is
        // false and getUserType returns UserType.GUEST.
        editor.clear();
        editor.commit();
        Intent login_intent = new Intent(context,LoginActivity.class);
        login_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        login_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(login_intent);


    }
    /**
     * Uses the context passed in, not the stored one, and only brings the home screen forward; no
     * activity is finished.
     */
    public void exit_app(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);

    }
    public int getUserId()
    {
        return sp.getInt(KEY_USER_ID,0);
    }
    public int getClubId()
    {
        return sp.getInt(KEY_CLUB_ID,0);
    }
    public int getRegionId()
    {
        return sp.getInt(KEY_REGION_ID,0);
    }
    public int getZoneId()
    {
        return sp.getInt(KEY_ZONE_ID,0);
    }

    public int getUserType()
    {
        // Defaults to UserType.GUEST, so a missing or cleared session is treated as a guest by the
        // checks in NavigationHelper.
        return sp.getInt(KEY_USER_TYPE,UserType.GUEST);
    }

    public String getUsername()
    {
        // Reads the name stored by setUserData, or null before it has run.
        return sp.getString(KEY_NAME,null);
    }

    public String getMemberId()
    {
        return sp.getString(KEY_MEMBER_ID,null);
    }


}
