/*
 * Shows a club's administration activities in a list that loads another page from the server each
 * time the user scrolls to its end. load_activities posts the page number, page size, user and
 * club, and appends each returned item to the list the adapter shows. It moves
 * AdministrationPagination.PAGE forward only when a page comes back non-empty. Because PAGE is
 * static, it is reset to 0 on create and on destroy. The end_reached and data_loading flags keep
 * one scroll to the bottom from firing several requests.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.AdministrationListAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.objs.AdministrationActivity;
import com.jalriza.lions306c2.lions_306c2.utils.AdministrationPagination;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Administration extends AppCompatActivity {

    private SessionManager session;
    private ArrayList<AdministrationActivity> list;
    private AdministrationListAdapter adapter;
    public Context a_context;
    private ListView project_lv;
    /**
     * user_scrolled notes any scroll state change, end_reached blocks repeat loads while the end
     * stays visible, data_loading is true while a request is pending, and got_data turns true once
     * a page arrives.
     */
    private  boolean user_scrolled,end_reached = false, data_loading = false, got_data = false;
    private Bitmap no_img,loadin_img,no_profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administration);
        // Starts from the first page even when an earlier instance left the shared counter
        // advanced.
        AdministrationPagination.PAGE = 0;
        a_context = this;
        session = new SessionManager(a_context);
        loadin_img = BitmapFactory.decodeResource(getResources(), R.drawable.img_loading);
        no_img = BitmapFactory.decodeResource(getResources(), R.drawable.upload_image);
        no_profile = BitmapFactory.decodeResource(getResources(), R.drawable.no_profile_pic);

        setupListView();
        setupToolbar("Administration Activity");
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        AdministrationPagination.PAGE = 0;
    }

    /**
     *   Set up App toolbar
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

    private void setupListView(){
        list = new ArrayList<>();
        adapter = new AdministrationListAdapter(this,R.layout.administrtion_list_item,list);
        project_lv = (ListView) findViewById(R.id.administration_listview);
        project_lv.setAdapter(adapter);
        project_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                user_scrolled = true;
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // The last row is visible when the first visible index plus the visible count
                // equals the total, e.g. 10 + 5 == 15; the load fires only after a user scroll and
                // only when no request is pending.
                if(user_scrolled && (i + i1 == i2)  && !end_reached && !data_loading){
                    user_scrolled = false;
                    end_reached = true;
                    got_data = false;
                    load_activities();
                }
                // Once the last row leaves the screen, e.g. 8 + 5 < 15, another load is allowed
                // the next time the end is reached.
                if(i + i1 < i2){
                    end_reached = false;
                }
            }
        });
        // Loads the first page right away, before any scroll.
        load_activities();
    }

    /**
     * Requests again only if no page has arrived since a scroll-triggered load last cleared
     * got_data.
     */
    private void get_result(){
        if(got_data == false){
            load_activities();
        }
    }

    private void load_activities(){
        data_loading = true;
        JSONObject data = new JSONObject();
        try {
            data.put("page", AdministrationPagination.PAGE);
            data.put("per_page", AdministrationPagination.PER_PAGE);
            data.put("user_id", session.getUserId());
            data.put("club_id" , session.getClubId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, Config.BASE_URL + "administration_activities/read",data,new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                got_data = true;
                // An item missing a field is logged and skipped, and the rest of the page is still
                // added.
                for (int i = 0; i < response.length(); i++){
                    try {
                        JSONObject temp = response.getJSONObject(i);
                        String title = temp.getString("title");
                        int id = temp.getInt("id");
                        AdministrationActivity activity = new AdministrationActivity(id,title);
                        activity.setDate(temp.getString("date"));
                        activity.setStatus(temp.getInt("status"));
                        activity.setDescription(temp.getString("description"));
                        activity.setSecretary_approval(temp.getInt("club_secretary_approval"));
                        activity.setCategory(temp.getString("category"));
                        list.add(activity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
                data_loading = false;
                // An empty page leaves PAGE as it is, so reaching the end again asks for the same
                // page.
                if (response.length() > 0) {
                    AdministrationPagination.PAGE += 1;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A failed request also leaves PAGE unchanged; clearing the flag lets the next
                // scroll to the end ask for the same page again.
                data_loading = false;

            }
        });
        GlobalQueue.getmInstance(a_context).addTorequestque(req);
    }

}
