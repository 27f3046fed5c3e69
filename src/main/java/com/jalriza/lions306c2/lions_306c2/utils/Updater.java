/*
 * Refreshes the signed-in user's profile and profile picture from the server through a chain of
 * asynchronous Volley requests. updateUserData posts the session's user id, and initProfile turns
 * the returned data object into a UserProfile stored in the SessionManager and DataHolder.
 * updateProfileImage then asks for the picture path, and getImage downloads the bitmap. The bitmap
 * is written to a private app file and read back into DataHolder.PROFILE_PICTURE before the
 * listener runs. Each step starts the next only after a successful response, so the listener is
 * reached only when every request and parse succeeds.
 */
package com.jalriza.lions306c2.lions_306c2.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.listeners.ProfileUpdateFinishedListener;
import com.jalriza.lions306c2.lions_306c2.objs.UserProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Updater{
    private Context context;
    /**
     * Supplies the user id sent with both requests and receives the parsed profile.
     */
    private SessionManager sessionManager;

    public Updater(Context context) {
        this.context = context;
        this.sessionManager = new SessionManager(this.context);
    }

    /**
     * Returns at once; all further work happens in Volley callbacks after the request queue
     * delivers a response.
     */
    public void updateUserData(ProfileUpdateFinishedListener profileUpdateFinishedListener){
        JSONObject data = new JSONObject();
        try {
            // If put throws, the catch is empty and the request is still sent, just without
            // user_id.
            data.put("user_id",this.sessionManager.getUserId());
        }catch (JSONException e){

        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Config.BASE_URL + "users/get_user_data",
                data,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A false status ends the chain here without calling the listener; a
                            // missing status or data key lands in the catch below.
                            if (response.getBoolean("status")){
                               initProfile(response.getJSONObject("data"),profileUpdateFinishedListener);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // GlobalQueue is obtained per call from the context and owns the actual dispatch of the
        // request.
        GlobalQueue.getmInstance(context).addTorequestque(jsonObjectRequest);
    }

    /**
     * Every field is read with a throwing getter, so one missing or non-convertible key aborts the
     * parse before anything is saved, and the listener is never called.
     */
    public void initProfile(JSONObject response,ProfileUpdateFinishedListener profileUpdateFinishedListener){
        UserProfile profile = new UserProfile();
        try {
            profile.setUser_id(response.getInt("id"));
            profile.setMember_id(response.getString("member_id"));
            profile.setName(response.getString("username"));
            profile.setSpouce(response.getString("spouce"));
            profile.setType(response.getString("type"));
            profile.setClub_number(response.getInt("club"));
            profile.setStatus(response.getInt("status"));
            profile.setLast_login(response.getString("last_login"));
            profile.setClub_name(response.getString("club_name"));
            profile.setGender(response.getString("gender"));
            profile.setBirthday(response.getString("birthday"));
            profile.setJoined(response.getString("joined"));
            profile.setAddress(response.getString("address"));
            profile.setEmail(response.getString("email"));
            profile.setMobile(response.getString("mobile_number"));
            profile.setHome_nu(response.getString("home_number"));
            profile.setOffice_nu(response.getString("office_number"));
            profile.setOccupation(response.getString("occupation"));
            profile.setDesignation(response.getString("designation"));
            profile.setEmployer(response.getString("employer"));
            profile.setOccupation_description(response.getString("occupation_description"));
            profile.setPicture(response.getInt("picture"));
            profile.setAlive(response.getInt("alive"));
            // The profile is saved to the session and to DataHolder before the image request
            // starts, so callers see the new text data even if the picture fetch later fails.
            this.sessionManager.setUserData(profile);
            DataHolder.PROFILE_DATA = profile;
            DataHolder.USERNAME = profile.getName();
            this.updateProfileImage(profileUpdateFinishedListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateProfileImage(final ProfileUpdateFinishedListener listener){
        JSONObject picture = new JSONObject();
        try {
            picture.put("user_id",this.sessionManager.getUserId());
        }catch (JSONException e){

        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Config.BASE_URL + "users/get_profile_pic",
                picture,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // As in updateUserData, a false status or malformed body stops the
                            // chain silently.
                            if (response.getBoolean("status")){
                                JSONObject data = response.getJSONObject("data");
                                String imgPath = data.getString("img_path");
                                // img_path is passed on unchanged as the full image URL; it is not
                                // joined to Config.BASE_URL.
                                getImage(imgPath,listener);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            // Network failures are dropped here without logging and without calling the listener.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        GlobalQueue.getmInstance(context).addTorequestque(jsonObjectRequest);
    }
    public void getImage(String imgPath, final ProfileUpdateFinishedListener finishedListener){
        // A max width and height of 0 make Volley keep the bitmap's original size, and the null
        // config leaves decoding at its default.
        ImageRequest imageRequest = new ImageRequest(
                imgPath,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        // Saving runs before the listener, so PROFILE_PICTURE is already refreshed
                        // when run() is called.
                        saveToInternalStorage(response);
                        finishedListener.run();
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_CROP, null,
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
        GlobalQueue.getmInstance(context).addTorequestque(imageRequest);
    }

    /**
     * Overwrites the single file imageDir/profile.jpg each time, so only the latest picture is
     * kept.
     */
    private void saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(this.context);
        // private app directory app_imageDir, created if missing
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "profile.jpg");
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates any existing file before the new bitmap is written.
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitmapImage object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs even when writing failed; the file is read back, so PROFILE_PICTURE
            // becomes null if the file is absent or cannot be decoded.
            DataHolder.PROFILE_PICTURE = this.loadImageFromStorage();
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the same path that saveToInternalStorage writes and returns null when the file is
     * missing or undecodable.
     */
    public Bitmap loadImageFromStorage()
    {
        Bitmap b = null;
        try {
            ContextWrapper cw = new ContextWrapper(this.context);
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            File f=new File(directory, "profile.jpg");
            // A missing file throws FileNotFoundException, which the outer catch turns into a null
            // result.
            FileInputStream in = new FileInputStream(f);
            try {
                b = BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed whether or not decoding succeeded.
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }
        return b;
    }
}
