/*
 * Lists the current club's service projects with endless scrolling from
 * projects/get_club_projects. The page counter is static in MyProjectsPagination, so it is reset
 * to 0 on create and on destroy. One page is requested at startup, and the scroll listener asks
 * for the next one when the last row is visible after a real scroll, guarded by the data_loading
 * and end_reached flags so the same bottom position does not fire overlapping requests. Each
 * successful reply appends rows, refreshes the adapter once and advances PAGE. Project and
 * chairman photos start as placeholders and are replaced by separate image requests.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.MyProjectsAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.objs.Project;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.MyProjectsPagination;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProjectsActivity extends AppCompatActivity {
    public Context a_context;
    private ArrayList<Project> list;
    private MyProjectsAdapter adapter;
    private ListView project_lv;
    private Bitmap loadin_img;
    private Bitmap no_img;
    private Bitmap no_profile;
    /**
     * Latched when a bottom-triggered load starts, and cleared only once the last row is no longer
     * visible, for example after new rows have been appended.
     */
    private boolean end_reached = false;
    /**
     * Set by any change of scroll state, so onScroll calls caused only by layout or data changes
     * cannot start a load.
     */
    private boolean user_scrolled;
    /**
     * True from the start of a request until its success or error callback, which keeps the scroll
     * trigger from starting a second one.
     */
    private boolean data_loading = false;
    /**
     * Set by the first reply and cleared at each scroll trigger; only get_result reads it.
     */
    private boolean got_data = false;
    private SessionManager sm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_projects);
        a_context = this;
        // PAGE is static and is also advanced by each reply, so it is reset here and in onDestroy
        // so that every opening starts from page 0.
        MyProjectsPagination.PAGE = 0;
        sm = new SessionManager(a_context);
        // Placeholders shared by all rows: loading, no project image, and no chairman photo.
        loadin_img = BitmapFactory.decodeResource(getResources(),R.drawable.img_loading);
        no_img = BitmapFactory.decodeResource(getResources(),R.drawable.upload_image);
        no_profile = BitmapFactory.decodeResource(getResources(),R.drawable.no_profile_pic);
        setupListView();
        setupToolbar("Our Service Activity");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        MyProjectsPagination.PAGE = 0;
        super.onDestroy();
    }



    private void setupToolbar(String title){
        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        TextView title_tv = (TextView)findViewById(R.id.profile_toolbar_Label);
        title_tv.setText(title);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn_profile);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyProjectsActivity.this.finish();
            }
        });
    }

    private void setupListView(){
        list = new ArrayList<>();
        adapter = new MyProjectsAdapter(this,R.layout.my_project_list_item,list);
        project_lv = (ListView)findViewById(R.id.my_projects_list);
        project_lv.setAdapter(adapter);
        project_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                user_scrolled = true;
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first 10, visible 5, total 15 gives 15 == 15, so the bottom is visible
                // and a load starts if no other is running and the latch is clear. With an empty
                // list, 0 + 0 == 0 also counts as the bottom.
                if (user_scrolled && (firstVisibleItem + visibleItemCount == totalItemCount) && !end_reached && !data_loading){
                    user_scrolled = false;
                    end_reached = true;
                    got_data = false;
                    load_projects();
                }

                // Clearing the latch lets the next bottom visit load again; while the list stays
                // at the bottom with no new rows, no further load is triggered.
                if ((firstVisibleItem + visibleItemCount) < totalItemCount){
                    end_reached = false;
                }
            }
        });
        // The first page is requested right away, with no network check; data_loading is set
        // inside load_projects.
        load_projects();
    }

    private void get_result(){
        if (!got_data){
            load_projects();
        }
    }

    private void load_projects(){
        data_loading = true;
        JSONObject params = new JSONObject();
        try {
            // page is 0-based; user_id and club_id come from the stored session.
            params.put("page", MyProjectsPagination.PAGE);
            params.put("per_page",MyProjectsPagination.PER_PAGE);
            params.put("user_id", sm.getUserId());
            params.put("club_id", sm.getClubId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Config.BASE_URL + "projects/get_club_projects";
        // A JSONObject body with a JSONArray reply: the server must answer with a top-level array,
        // otherwise Volley's parse failure reaches the error listener.
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(
                Request.Method.POST, url, params,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (!got_data){
                            got_data = true;
                        }
                        for (int i=0; i<response.length();i++){
                            // Each row has its own try, so one malformed row is skipped while the
                            // rest of the page is still added.
                            try {
                                JSONObject project = response.getJSONObject(i);
                                String title = project.getString("title");
                                int id = project.getInt("id");
                                boolean img_exists = project.getBoolean("img_exists");
                                Project project_item = new Project(title, id);
                                project_item.setBeneficiaries(project.getString("beneficiaries"));
                                project_item.setProject_date(project.getString("project_date"));
                                project_item.setStatus(project.getInt("status"));
                                project_item.setSecretary_approval(project.getInt("club_secretary_approval"));
                                // The chairman value is used as the photo URL; the profile
                                // placeholder is set first and stays if that request fails, since
                                // the error listener only logs.
                                String chairman = project.getString("chairman");
                                project_item.setChairman_image(no_profile);
                                if (chairman!=null) setChairmanImage(project_item,chairman);

                                if (img_exists){
                                    // The loading bitmap stays on the row if the project image
                                    // request fails, because setProjectImage's error listener only
                                    // logs.
                                    project_item.setImage(loadin_img);
                                    String img_path = project.getString("img_path");
                                    setProjectImage(project_item,img_path);
                                }else{
                                    project_item.setImage(no_img);
                                }

                                list.add(project_item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // One adapter refresh per page after all rows are added; the new rows
                        // raise totalItemCount, which lets onScroll clear end_reached.
                        adapter.notifyDataSetChanged();
                        data_loading = false;
                        // Advanced only on success, including an empty array; after an error PAGE
                        // is unchanged, so the next trigger asks for the same page again.
                        MyProjectsPagination.PAGE++;

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        DebugHelper.makeToast(a_context, "Connection Error");
                        // Only data_loading is reset; end_reached stays set, so a retry needs the
                        // user to scroll away from the bottom and back.
                        data_loading = false;
                    }
                });
        GlobalQueue.getmInstance(a_context).addTorequestque(jsonObjectRequest);
    }

    /**
     * Replaces the row's project image with the downloaded one and refreshes the adapter; on
     * failure only the stack trace is printed.
     */
    public void setProjectImage(final Project model, String url){
        ImageRequest imgRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                model.setImage(bitmap);
                adapter.notifyDataSetChanged();
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        GlobalQueue.getmInstance(a_context).addTorequestque(imgRequest);
    }

    /**
     * Same flow for the chairman photo: the bitmap replaces the placeholder on success, and the
     * error path only logs.
     */
    public void setChairmanImage(final Project model, String url){
        ImageRequest imgRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                model.setChairman_image(bitmap);
                adapter.notifyDataSetChanged();
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        GlobalQueue.getmInstance(a_context).addTorequestque(imgRequest);
    }
}
