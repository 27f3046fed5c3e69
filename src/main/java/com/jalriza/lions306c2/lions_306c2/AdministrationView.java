/*
 * Shows one administration activity. It reads the ID extra, posts it to the server's view endpoint
 * and fills the title, description, category and date from the returned data object. Each of the
 * four image fields that is not "0" is fetched with its own bitmap request. Bitmaps are appended
 * to the slider's list as they arrive, so the slider order follows arrival order rather than field
 * order. A network error or a response without status shows a Connection Error toast, while a
 * false status leaves the screen empty.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.AdministrationSliderAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdministrationView extends AppCompatActivity {
    private Context context;
    private TextView tv_title,tv_description,tv_type,tv_date;
    private ArrayList<Bitmap> slider_images;
    private AdministrationSliderAdapter sliderAdapter;
    private int project_id;
    private ViewPager image_slider;
    private Bitmap loaditg_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administration_view);
        context = this;
        Intent intent= getIntent();
        // Defaults to 0 when the extra is absent, and that 0 is still sent to the server.
        project_id = intent.getIntExtra("ID",0);
        loaditg_img = BitmapFactory.decodeResource(getResources(), R.drawable.no_profile_pic);

        initviews();
        setupToolbar("Administration Activity Information");
        getProjectData();
    }

    /**
     * A missing field throws out of this method silently, so the fields and images after it are
     * skipped; for example, without date no image is requested.
     */
    private void initProject(JSONObject project){
        try {
            tv_title.setText(project.getString("title"));
            tv_description.setText(project.getString("description"));
            tv_type.setText(project.getString("category"));
            tv_date.setText(project.getString("date"));
            // "0" marks an empty image slot
            if(!project.getString("img_1").equals("0")){
                getImage(project.getString("img_1"));
            }
            if(!project.getString("img_2").equals("0")){
                getImage(project.getString("img_2"));
            }
            if(!project.getString("img_3").equals("0")){
                getImage(project.getString("img_3"));
            }
            if(!project.getString("img_4").equals("0")){
                getImage(project.getString("img_4"));
            }
        } catch (JSONException e) {

        }
    }

    /**
     * The slider adapter is built over slider_images, so getImage only has to add to that list and
     * notify.
     */
    private void initviews(){
        tv_title = (TextView) findViewById(R.id.administration_view_title);
        tv_description = (TextView) findViewById(R.id.administration_view_description);
        tv_type = (TextView) findViewById(R.id.administration_view_type);
        tv_date = (TextView) findViewById(R.id.administration_view_date);
        image_slider = (ViewPager) findViewById(R.id.administration_view_slider);
        slider_images = new ArrayList<>();
        sliderAdapter = new AdministrationSliderAdapter(context,slider_images);
        image_slider.setAdapter(sliderAdapter);
    }

    /**
     * Passing 0 for both maximum sizes asks Volley not to scale the bitmap down; an image that
     * fails is logged and left out of the slider.
     */
    public void getImage(final String url){
        ImageRequest req = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                slider_images.add(response);
                sliderAdapter.notifyDataSetChanged();
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP,null,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        });
        GlobalQueue.getmInstance(context).addTorequestque(req);

    }

    private void getProjectData(){
        JSONObject data = new JSONObject();
        try {
            data.put("id",project_id);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "administration_activities/view", data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if(response.getBoolean("status")){
                            initProject(response.getJSONObject("data"));
                        }
                    } catch (JSONException e) {
                        DebugHelper.makeToast(context,"Connection Error");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    DebugHelper.makeToast(context,"Connection Error");
                }
            });
            GlobalQueue.getmInstance(context).addTorequestque(req);

        } catch (JSONException e) {
            DebugHelper.makeToast(context,"Connection Error");
        }

    }



    /**
     * Puts the given text in the toolbar label and makes the back area finish this screen.
     */
    private void setupToolbar(String toolbatText){
        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_toolbar);

        setSupportActionBar(toolbar);
        TextView tv = (TextView) findViewById(R.id.profile_toolbar_Label);

        tv.setText(toolbatText);
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn_profile);
        backBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });
    }
}
