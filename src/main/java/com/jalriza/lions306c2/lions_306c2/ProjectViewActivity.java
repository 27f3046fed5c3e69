/*
 * Shows one project's details, chosen by the integer "ID" intent extra. After the layout is set,
 * initviews binds an empty bitmap list to the slider adapter, and the toolbar is set up. Then
 * getProjectData posts the id to the server, and its response fills the text fields and builds one
 * clickable participant row per entry. Each row first shows a placeholder and later shows that
 * member's fetched picture. When the id is non-zero, getProjectImage also lists the project's
 * images, and each downloaded bitmap is appended to the shared list that feeds the slider.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.ProjectSliderAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.custom_views.ProjectParticipantView;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectViewActivity extends AppCompatActivity {
    /**
     * Filled only by initProject once the project data response arrives; until then they keep the
     * layout's own text.
     */
    private TextView
        tv_title,tv_description,tv_type,tv_chairman,tv_club,tv_date,tv_venue,tv_time,tv_beneficiaries,tv_value,tv_qty;
    /**
     * Set to this in onCreate before initviews runs, because the adapter, intents, toasts and the
     * shared request queue all receive it.
     */
    private Context a_context;
    private int project_id;
    private ViewPager image_slider;
    private ProjectSliderAdapter sliderAdapter;
    /**
     * Shared with sliderAdapter, so getImage appends here and then notifies the adapter; pages
     * appear in the order downloads finish, not in the server's order.
     */
    private ArrayList<Bitmap> slider_images;
    /**
     * Looked up inside initProject rather than in initviews, so it stays null until project data
     * has loaded.
     */
    private LinearLayout ll_participants;
    /**
     * Placeholder given to every participant row until its own profile picture download succeeds.
     */
    private Bitmap loaditg_img;

    /**
     * Needs setContentView to have run and a_context to be set, since it looks up views and passes
     * the context to the adapter.
     */
    private void initviews(){
        tv_title=findViewById(R.id.project_view_title);
        tv_description=findViewById(R.id.project_view_description);
        tv_type=findViewById(R.id.project_view_type);
        tv_chairman=findViewById(R.id.project_view_chairman);
        tv_club=findViewById(R.id.project_view_club);
        tv_date=findViewById(R.id.project_view_date);
        tv_venue=findViewById(R.id.project_view_venue);
        tv_time=findViewById(R.id.project_view_time);
        tv_beneficiaries=findViewById(R.id.project_view_beneficiaries);
        tv_value=findViewById(R.id.project_view_value);
        tv_qty=findViewById(R.id.project_view_qty);
        image_slider=findViewById(R.id.project_view_slider);
        slider_images =new ArrayList<Bitmap>();
        sliderAdapter=new ProjectSliderAdapter(a_context,slider_images);
        image_slider.setAdapter(sliderAdapter);
    }
    /**
     * Any missing key makes getString or getJSONArray throw. The catch then shows the message as a
     * toast, and fields or participant rows set before the failing key stay on screen while the
     * rest stay unset.
     */
    private void initProject(JSONObject data){
        try {
            tv_title.setText(data.getString("title"));
            tv_description.setText(data.getString("description"));
            tv_type.setText(data.getString("project_type"));
            tv_chairman.setText(data.getString("chairman"));
            tv_club.setText(data.getString("club"));
            tv_date.setText(data.getString("project_date"));
            tv_venue.setText(data.getString("venue"));
            tv_time.setText(data.getString("project_hours"));
            tv_beneficiaries.setText(data.getString("beneficiaries"));
            ll_participants=findViewById(R.id.project_view_participants);
            // The raw value gets a currency suffix, so "5000" is shown as "5000 LKR".
            tv_value.setText(data.getString("funds_donated")+" LKR");
            tv_qty.setText(data.getString("qty"));
            JSONArray jary=data.getJSONArray("participants");
            for (int i = 0; i < jary.length(); i++) {
                JSONObject jo =jary.getJSONObject(i);
                ProjectParticipantView participantView=new ProjectParticipantView(a_context);
                participantView.setName(jo.getString("username"));
                participantView.setImage(loaditg_img);
                // These are copied into finals so that each row's click listener keeps its own
                // member's name and id, which go to the profile screen as "USERNAME" and "ID".
                final String u_name=jo.getString("username");
                final int u_id=jo.getInt("id");
                participantView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(a_context,UserProfileActivity.class);
                        intent.putExtra("USERNAME",u_name);
                        intent.putExtra("ID",u_id);
                        a_context.startActivity(intent);
                    }
                });
                // Starts one picture request per participant; the row is added right away and its
                // image changes later when the response comes back.
                updateProfileImage(participantView,u_id);
                ll_participants.addView(participantView);
            }

        }catch (JSONException e){
            DebugHelper.makeToast(a_context,e.getMessage().toString());
        }
    }
    /**
     * Posts {"user_id": id} and, on status true, passes data.img_path to getUsersImage. A false
     * status leaves the placeholder, while a network failure shows a "Connection Error" toast,
     * once for each failing participant.
     */
    public void updateProfileImage(final ProjectParticipantView participantImgView , int user_id ){
        JSONObject data=new JSONObject();
        try {
            data.put("user_id",user_id);
            // A method value of 1 is POST in Volley, so the JSON object goes in the request body.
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
                            ProjectViewActivity.this.getUsersImage(participantImgView,path);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugHelper.makeToast(a_context,"Connection Error");
                }
            });
            GlobalQueue.getmInstance(a_context).addTorequestque(Request);
        }catch (JSONException e){

        }
    }
    /**
     * Downloads the bitmap at path and puts it on the given participant row. Width and height
     * limits of 0 mean no downscaling, and on failure the row keeps the placeholder.
     */
    public void getUsersImage(final ProjectParticipantView view, String path){

        ImageRequest imgReq=new ImageRequest(
                path,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        view.setImage(response);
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
     * Posts {"id": project_id}; the response names a project_image file id and lists images with
     * url and file_id. Network errors are dropped silently, so the slider just stays empty.
     */
    public void getProjectImage(int project_id){
        JSONObject data=new JSONObject();
        try {
            data.put("id",project_id);
            JsonObjectRequest Request=new JsonObjectRequest(
                    1,
                    Config.BASE_URL + "projects/get_project_pic",
                    data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        boolean res=response.getBoolean("status");
                        if(res){
                            int project_image_id=response.getInt("project_image");
                            JSONArray slider_data=response.getJSONArray("images");
                            for(int i=0; i<slider_data.length();i++){
                                JSONObject slider=slider_data.getJSONObject(i);
                                // The third argument is true only for the entry whose file_id
                                // equals project_image; with project_image 7 and entries 5 and 7,
                                // the flags are false then true.
                                getImage(  slider.getString("url"),
                                        slider.getInt("file_id"),
                                        slider.getInt("file_id")==project_image_id
                                );
                            }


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
     * Each successful download is appended to slider_images, and notifyDataSetChanged makes the
     * slider show the new page; a failed download adds nothing.
     */
    public void getImage(String path,int img_id, boolean is_project_img){
        ImageRequest imgReq=new ImageRequest(
                path,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        slider_images.add(response);
                        sliderAdapter.notifyDataSetChanged();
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
     * Posts {"id": project_id} and passes the "data" object to initProject only when status is
     * true. A response whose status key is missing shows the JSON error as a toast.
     */
    private void getProjectData(){
        JSONObject data=new JSONObject();
        try {
            data.put("id",project_id);
            JsonObjectRequest Request=new JsonObjectRequest(
                    1,
                    Config.BASE_URL + "projects/get_project_data_for_view",
                    data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        boolean res=response.getBoolean("status");
                        if(res){
                            initProject(response.getJSONObject("data"));
                        }
                    } catch (JSONException e) {
                        DebugHelper.makeToast(a_context,e.getMessage());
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
     * Relies on the layout holding profile_toolbar, profile_toolbar_Label and back_btn_profile;
     * the back area closes this screen with finish().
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every findViewById call below and in initviews needs this
        // layout inflated.
        setContentView(R.layout.activity_project_view);
        a_context=this;
        // Defaults to 0 when the extra is missing; 0 skips the image list request below but is
        // still sent by getProjectData.
        project_id=getIntent().getIntExtra("ID",0);
        loaditg_img= BitmapFactory.decodeResource(getResources(),R.drawable.no_profile_pic);
        initviews();
        setupToolbar("Project Information");
        getProjectData();
        if (project_id!=0)
            getProjectImage(project_id);

    }

}
