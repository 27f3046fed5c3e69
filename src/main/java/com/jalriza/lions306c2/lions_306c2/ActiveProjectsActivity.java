/*
 * Lists a club's service projects page by page from the server in a ListView, with toolbar, bottom
 * navigation and drawer set up through NavigationHelper. setupListView attaches the adapter to a
 * shared ArrayList and fires the first load_projects; after that, a scroll listener fires further
 * loads whenever the last row becomes visible. Each successful page appends Project objects to
 * that list and advances the static ActiveProjectsPagination.PAGE. It also queues image requests
 * that later swap bitmaps into those same objects and refresh the adapter. Because the page
 * counter is a static field, it is reset to zero on create and on destroy so a new screen starts
 * at the first page.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.ActiveProjectsAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.objs.Project;
import com.jalriza.lions306c2.lions_306c2.utils.ActiveProjectsPagination;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.NavigationHelper;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveProjectsActivity extends AppCompatActivity {
    public Context a_context;
    private TextView notification_count;
    /**
     * Set when a load is triggered at the bottom of the list and cleared only once the last row
     * scrolls out of view, so resting at the bottom cannot fire a second load.
     */
    private boolean end_reached = false;
    private boolean user_scrolled;
    /**
     * Set while a page request is in flight and cleared by both the success and the error
     * listener, so at most one page request runs at a time.
     */
    private boolean data_loading = false;
    private boolean got_data = false;
    /**
     * Backing list of the adapter; pages are only appended, never cleared, so rows accumulate in
     * page order.
     */
    private ArrayList<Project> list;
    private SessionManager session;
    private ActiveProjectsAdapter adapter;
    private ListView project_lv;
    /**
     * Placeholder bitmaps decoded once in onCreate and shared by every Project until its own image
     * arrives.
     */
    private Bitmap loadin_img;
    private Bitmap no_img;
    private Bitmap no_profile;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private Handler handler;
    /**
     * Badge-refresh loop built in setupToolbar; kept in a field so onDestroy can remove its
     * pending posts from handler.
     */
    Runnable code;

    /**
     * Identifies this screen to NavigationHelper.setupBottumNavigation.
     */
    private static final int ACTIVITY_NUMBER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(R.layout.activity_active_projects);
        a_context = this;
        // The first request asks for page 0.
        ActiveProjectsPagination.PAGE = 0;
        session = new SessionManager(a_context);
        loadin_img = BitmapFactory.decodeResource(getResources(), R.drawable.img_loading);
        no_img = BitmapFactory.decodeResource(getResources(),R.drawable.upload_image);
        no_profile = BitmapFactory.decodeResource(getResources(),R.drawable.no_profile_pic);
        ActiveProjectsPagination.PAGE = 0;
        // Must run after session and the placeholder bitmaps are ready, because it calls
        // load_projects at once, which reads the session and builds Projects with those bitmaps.
        setupListView();
        setupToolbar("Service Activity");
        setupBottumNavigation();
        setupDrawer();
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
        super.onDestroy();
        // Stops the badge loop so no further runs reach this activity's views, and resets the
        // static page counter for the next instance.
        handler.removeCallbacks(code);
        ActiveProjectsPagination.PAGE = 0;
    }

    private void setupListView(){
        list = new ArrayList<>();
        adapter = new ActiveProjectsAdapter(this,R.layout.active_projects_list_item,list);
        project_lv = (ListView) findViewById(R.id.active_projects_list_1);
        project_lv.setAdapter(adapter);

        // loads the next page once the user scrolls to the end of the list
        project_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Any scroll state change arms the bottom check in onScroll, so layout-only
                // onScroll calls before the user touches the list do not trigger loads.
                user_scrolled = true;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row is visible when first + visible equals total; for example, rows 10
                // to 14 shown out of 15 gives 10 + 5 = 15, which loads the next page if no request
                // is running and none was triggered for this bottom.
                if (user_scrolled && (firstVisibleItem + visibleItemCount == totalItemCount)) {
                    if(!end_reached && !data_loading){
                        user_scrolled = false;
                        end_reached = true;
                        got_data = false;
                        load_projects();
                    }
                }
                // After a page arrives the total grows, for example from 15 to 25; then 10 + 5 <
                // 25 clears end_reached, so reaching the new bottom can load again.
                if ((firstVisibleItem + visibleItemCount) < totalItemCount) {
                    end_reached = false;
                }
            }
        });
        load_projects();
    }

    /**
     * Reloads only when the last triggered load has not delivered a response yet.
     */
    private void get_result(){
        if(!got_data){
            load_projects();
        }
    }

    private void load_projects()  {
        // Set before the request is built, so scroll callbacks that arrive meanwhile do not start
        // a second load.
        data_loading = true;
        JSONObject object = new JSONObject();

        // A failed put is only logged; the request is still sent with whatever keys were added.
        try {
            object.put("page",ActiveProjectsPagination.PAGE);
            object.put("per_page",ActiveProjectsPagination.PER_PAGE);
            object.put("user_id",session.getUserId());
            object.put("club_id",session.getClubId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POSTs a JSON object body and expects a JSON array of project objects in reply.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, Config.BASE_URL + "projects/get_projects", object, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                got_data = true;
                // An item with a missing or mistyped field throws inside the try, so only that
                // item is skipped and the rest of the page is still added.
                for(int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject object = response.getJSONObject(i);
                        String title = object.getString("title");
                        int id = object.getInt("id");
                        boolean img_exists = object.getBoolean("img_exists");
                        Project project = new Project(title,id);
                        project.setBeneficiaries(object.getString("beneficiaries"));
                        project.setProject_date(object.getString("project_date"));
                        project.setClub_name(object.getString("club_name"));
                        project.setStatus(object.getInt("status"));

                        String chair_image = object.getString("chairman");
                        // Starts with the no-profile bitmap so the row has an image before, or
                        // without, a successful chairman request.
                        project.setChairman_image(no_profile);
                        if(chair_image != null){
                            setChairmanImage(project,chair_image);
                        }

                        if(img_exists){
                            // The loading bitmap stays in place until setProjectImage replaces it,
                            // and also stays if that request fails.
                            project.setImage(loadin_img);
                            String img_path = object.getString("img_path");
                            setProjectImage(project,img_path);
                        }else{
                            project.setImage(no_img);
                        }

                        list.add(project);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // One notify per page after all items are added; PAGE advances only here, so a
                // failed request leaves it unchanged and the next load asks for the same page
                // again.
                adapter.notifyDataSetChanged();
                data_loading = false;
                ActiveProjectsPagination.PAGE++;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Only the loading flag is cleared; end_reached stays set, so another attempt
                // needs the user to scroll away from the bottom and back.
                data_loading = false;
            }
        });
        GlobalQueue.getmInstance(a_context).addTorequestque(request);
    }

    /**
     * Fetches one project image and stores it in the Project already in the list, then refreshes
     * the rows; 0, 0 for max width and height means Volley decodes without downscaling, and on
     * failure the placeholder stays and the error is only logged.
     */
    public void setProjectImage(final Project project_item, String url)  {
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                project_item.setImage(response);
                adapter.notifyDataSetChanged();
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        GlobalQueue.getmInstance(a_context).addTorequestque(imageRequest);

    }

    /**
     * Same pattern as setProjectImage for the chairman bitmap, leaving no_profile in place when
     * the request fails.
     */
    public void setChairmanImage(final Project project_item, String url)  {
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                project_item.setChairman_image(response);
                adapter.notifyDataSetChanged();
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        GlobalQueue.getmInstance(a_context).addTorequestque(imageRequest);

    }


    private void setupToolbar(String title){
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        // Installs the toolbar as the action bar; setupDrawer relies on this, since it calls
        // getSupportActionBar afterwards.
        setSupportActionBar(toolbar);

        TextView toolbarLabel = (TextView) findViewById(R.id.toolbarLabel);
        toolbarLabel.setText(title);

        FrameLayout notification_icon = (FrameLayout) findViewById(R.id.notification_icon);
        notification_count = (TextView) findViewById(R.id.notification_count);


        // Re-posts itself every 2000 ms while the session is logged in, updating the badge text
        // from DataHolder.notifications_count.
        code = new Runnable() {
            @Override
            public void run() {
                if(session.isloggedIn()){
                    notification_count.setText(String.valueOf(DataHolder.notifications_count));
                    handler.postDelayed(this, 2000);
                }else{
                    // When logged out the loop ends by not re-posting, and removeCallbacks drops
                    // any run still queued.
                    handler.removeCallbacks(this);
                }

            }
        };


        // The handler and badge runnable are handed to NavigationHelper.setupToolbar together with
        // the notification icon.
        NavigationHelper.setupToolbar(notification_icon,session,a_context,handler,code);

    }

    private void setupBottumNavigation(){
        BottomNavigationViewEx bottomNavigationViewEx = (BottomNavigationViewEx) findViewById(R.id.bottomNavViewBar);
        NavigationHelper.setupBottumNavigation(a_context,bottomNavigationViewEx,session,ACTIVITY_NUMBER);
    }

    private void setupDrawer(){
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        // The toggle is registered as a drawer listener so its icon tracks opening and closing,
        // and syncState aligns it with the drawer's current state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        NavigationHelper.setupDrawer(a_context,session,navigationView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button click to open or close the drawer; every other item
        // goes to the default handling.
        if(actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
