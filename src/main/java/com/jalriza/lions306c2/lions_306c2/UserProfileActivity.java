/*
 * Shows one member's profile, chosen by the integer "ID" intent extra. onCreate requests the user
 * data only for a non-zero id and then binds views and the toolbar. The response is copied into a
 * UserProfile, shown in the text views by setUpProfile, and followed by a picture lookup and
 * download into the circular image. Volley delivers responses on the main thread after onCreate
 * returns, so the views are always bound before initProfile uses them.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.objs.UserProfile;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.jalriza.lions306c2.lions_306c2.utils.Updater;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileActivity  extends AppCompatActivity{
    CircleImageView image;
    TextView
            name, type, club, gender, birthday,
            joined, address, email, mobile, home_nu,
            ofi_nu, occupation,designation,employer,
            occu_description;
    UserProfile profile;
    private Updater updater;
    /**
     * Field initializer, so it is this from construction and is ready before onCreate calls
     * getUserData.
     */
    private Context a_context=this;
    private SessionManager sm;
    /**
     * Read from the intent in onCreate; both the data request and the picture request send this
     * value, not the id returned by the server.
     */
    int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        profile=new UserProfile();
        user_id=getIntent().getIntExtra("ID",0);
        // A missing or 0 id shows a toast and sends no request, so the views keep their layout
        // text.
        if(user_id!=0)
            getUserData();
        else {
            Toast.makeText(a_context,"User Does Not Exists",Toast.LENGTH_LONG).show();
        }
        // Runs after getUserData has only queued its request; the response cannot be handled until
        // onCreate has finished on the main thread.
        setupViews();
        setupToolbar("Member Profile");
    }

    /**
     * Posts {"user_id": user_id} (method 1 is POST) and passes the "data" object to initProfile
     * only when status is true; failures are only printed.
     */
    private void getUserData(){
        JSONObject data=new JSONObject();
        try {
            data.put("user_id",user_id);
            JsonObjectRequest Request=new JsonObjectRequest(
                    1,
                    Config.BASE_URL + "users/get_user_data",
                    data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        boolean res=response.getBoolean("status");
                        if(res){
                            initProfile(response.getJSONObject("data"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            GlobalQueue.getmInstance(a_context).addTorequestque(Request);
        }catch (JSONException e){

        }
    }
    /**
     * Copies every field before showing anything, so a single missing or mistyped key aborts the
     * rest, and neither setUpProfile nor the picture request runs.
     */
    public void initProfile(JSONObject data){
        try {
            profile.setUser_id(data.getInt("id"));
            profile.setMember_id(data.getString("member_id"));
            profile.setName(data.getString("username"));
            profile.setSpouce(data.getString("spouce"));
            profile.setType(data.getString("type"));
            // Uses getInt, so a club value that can't be read as an int throws here; the displayed
            // club text comes from club_name instead.
            profile.setClub_number(data.getInt("club"));
            profile.setStatus(data.getInt("status"));
            profile.setLast_login(data.getString("last_login"));
            profile.setClub_name(data.getString("club_name"));
            profile.setGender(data.getString("gender"));
            profile.setBirthday(data.getString("birthday"));
            profile.setJoined(data.getString("joined"));
            profile.setAddress(data.getString("address"));
            profile.setEmail(data.getString("email"));
            profile.setMobile(data.getString("mobile_number"));
            profile.setHome_nu(data.getString("home_number"));
            profile.setOffice_nu(data.getString("office_number"));
            profile.setOccupation(data.getString("occupation"));
            profile.setDesignation(data.getString("designation"));
            profile.setEmployer(data.getString("employer"));
            profile.setOccupation_description(data.getString("occupation_description"));
            profile.setPicture(data.getInt("picture"));
            profile.setAlive(data.getInt("alive"));
            setUpProfile();
            // The picture lookup starts only after the profile data has parsed and been shown.
            updateProfileImage();
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
    /**
     * Posts {"user_id": user_id} and, on status true, passes data.img_path to getImage; network
     * errors are ignored, so the image keeps its layout default.
     */
    public void updateProfileImage(){
        JSONObject data=new JSONObject();
        try {
            data.put("user_id",user_id);
            JsonObjectRequest Request=new JsonObjectRequest(
                    1,
                    Config.BASE_URL + "users/get_profile_pic",
                    data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        boolean res=response.getBoolean("status");
                        if(res){
                            JSONObject data=response.getJSONObject("data");
                            String path=data.getString("img_path");
                            UserProfileActivity.this.getImage(path);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            GlobalQueue.getmInstance(a_context).addTorequestque(Request);
        }catch (JSONException e){

        }
    }
    /**
     * Downloads path at full size (0,0 limits) and sets it on the circular image; on failure the
     * old image stays.
     */
    public void getImage(String path){
        ImageRequest imgReq=new ImageRequest(
                path,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        image.setImageBitmap(response);
                    }
                }, 0,0, ImageView.ScaleType.CENTER_CROP,null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        );
        GlobalQueue.getmInstance(a_context).addTorequestque(imgReq);
    }
    /**
     * Casts each view to the type that setUpProfile and getImage rely on, so a layout that changes
     * any of these ids breaks these lookups.
     */
    private void setupViews(){
        image = (CircleImageView) findViewById(R.id.user_profile_pic);
        name = (TextView) findViewById(R.id.user_profile_name);
        type = (TextView) findViewById(R.id.user_profile_user_type);
        club = (TextView) findViewById(R.id.user_profile_club);
        gender = (TextView) findViewById(R.id.user_profile_gender);
        birthday = (TextView) findViewById(R.id.user_profile_birthday);
        joined = (TextView) findViewById(R.id.user_profile_joined);
        address = (TextView) findViewById(R.id.user_profile_address);
        email = (TextView) findViewById(R.id.user_profile_email);
        mobile = (TextView) findViewById(R.id.user_profile_mobile);
        home_nu = (TextView) findViewById(R.id.user_profile_home_nu);
        ofi_nu = (TextView) findViewById(R.id.user_profile_office_nu);
        occupation = (TextView) findViewById(R.id.user_profile_occupation);
        designation = (TextView) findViewById(R.id.user_profile_designation);
        employer = (TextView) findViewById(R.id.user_profile_employer);
        occu_description = (TextView) findViewById(R.id.user_profile_occupation_description);
    }
    /**
     * Shows 15 of the stored fields; member id, spouse, status, last login, picture and alive are
     * kept in profile but not shown here.
     */
    public void setUpProfile(){
        name.setText(profile.getName());
        type.setText(profile.getType());
        club.setText(profile.getClub_name());
        gender.setText(profile.getGender());
        birthday.setText(profile.getBirthday());
        joined.setText(profile.getJoined());
        address.setText(profile.getAddress());
        email.setText(profile.getEmail());
        mobile.setText(profile.getMobile());
        home_nu.setText(profile.getHome_nu());
        ofi_nu.setText(profile.getOffice_nu());
        occupation.setText(profile.getOccupation());
        designation.setText(profile.getDesignation());
        employer.setText(profile.getEmployer());
        occu_description.setText(profile.getOccupation_description());
    }
    /**
     * Sets the toolbar label and makes the back area finish this screen, returning to whichever
     * screen opened it.
     */
    private void setupToolbar(String label){
        Toolbar toolbar=findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        TextView tv=findViewById(R.id.profile_toolbar_Label);
        tv.setText(label);
        RelativeLayout back_btn=findViewById(R.id.back_btn_profile);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
