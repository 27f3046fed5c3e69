/*
 * Shows a paged list of events from events/get_events. onCreate resets the shared page counter
 * EventsPagination.PAGE to 0. If the network is available, load_list attaches the adapter and a
 * scroll listener and requests the first page; otherwise the middle container is hidden and
 * nothing is requested. Each response is appended to the list, and PAGE advances only when the
 * page was non-empty. The flags user_scrolled, end_reached and data_loading let the scroll
 * listener request at most one page each time the bottom is reached. The toolbar, bottom bar and
 * drawer are set up through NavigationHelper, and a runnable refreshes the notification badge
 * every 2 seconds while the user is logged in.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.EventsAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.GeneralHelper;
import com.jalriza.lions306c2.lions_306c2.objs.Event;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.EventsPagination;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.NavigationHelper;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// events activity.
// event data will be displayed in a list with pagination.

public class EventsActivity extends AppCompatActivity {
    /**
     * Passed to NavigationHelper.setupBottumNavigation to identify this screen.
     */
    private static final int ACTIVITY_NUMBER = 3;

    private Context a_context;

    private DrawerLayout drawerLayout; // drawer
    private ActionBarDrawerToggle actionBarDrawerToggle;  // drawer toggle
    private TextView notification_count;  // for showing number of notifications
    private Handler handler; // for running task in a speceified time .
    /**
     * Built in setupToolbar and handed to NavigationHelper together with handler; onDestroy
     * removes it from the handler.
     */
    Runnable code; // runnable to refresh the notification count in a interval

    ListView event_lv;
    EventsAdapter adapter; // adapter for diplaying data in list view.

    /**
     * The adapter is given this same list, so responses append to it in place and then call
     * notifyDataSetChanged.
     */
    ArrayList<Event> list; // for keeping instances of available events.

    SessionManager session;
    RelativeLayout container;

    /**
     * Set by any scroll state change, so onScroll calls made only by layout or data changes cannot
     * trigger a load.
     */
    private boolean user_scrolled; // incase if user scrolled
    /**
     * Stays true while the list sits at the bottom, so repeated onScroll calls there do not
     * request the same page again.
     */
    private boolean end_reached = false; // for checking if it reached list end
    private boolean data_loading = false; //  for checking if its loading data async

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        this.a_context = this;
        this.handler = new Handler();
        this.session = new SessionManager(a_context);

        // PAGE is static and shared, so it is reset here and in onDestroy to make each new
        // instance start from the first page.
        EventsPagination.PAGE = 0;

        event_lv = (ListView) findViewById(R.id.event_list);
        container = (RelativeLayout) findViewById(R.id.event_middle_container);

        // When offline, load_list is never called, so list, adapter and the scroll listener stay
        // unset and the hidden container shows nothing.
        if (GeneralHelper.isNetworkAvailable(this)){
            load_list();
            container.setVisibility(View.VISIBLE);
        }else{
            container.setVisibility(View.INVISIBLE);
        }




        setupToolbar("Events");
        setupBottumNavigation();
        setupDrawer();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the notification refresh so the runnable no longer reposts itself after the
        // activity is gone.
        handler.removeCallbacks(code);

        EventsPagination.PAGE = 0;
    }

    private void load_list(){
        list = new ArrayList<>();
        adapter = new EventsAdapter(this,R.layout.events_list_item,list);
        event_lv.setAdapter(adapter);

        event_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                user_scrolled = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The list is at the bottom when the visible range ends at the last item; for
                // example, first 12 plus 8 visible equals a total of 20.
                if(user_scrolled && (firstVisibleItem + visibleItemCount == totalItemCount) ){
                    if(!end_reached){
                        if(!data_loading){
                            // Both flags are set before the request starts, so the next bottom
                            // scroll needs a fresh user scroll and must follow a move away from
                            // the end.
                            user_scrolled = false;
                            end_reached = true;
                            load_events();
                        }
                    }

                }
                // Scrolling back above the last item clears end_reached, so reaching the bottom
                // again can load the next page.
                if((firstVisibleItem + visibleItemCount) < totalItemCount){
                    end_reached = false;
                }
            }
        });
        load_events();
    }

    private void load_events(){
        // Blocks further scroll-triggered loads until one of the listeners below clears it.
        data_loading = true;
        JSONObject postData = new JSONObject();
        try {
            // Sends the zero-based page counter and the page size from EventsPagination; if a put
            // fails, the request is still sent with whatever was set.
            postData.put("page",EventsPagination.PAGE);
            postData.put("per_page",EventsPagination.PER_PAGE);
        }catch (JSONException e){
            e.printStackTrace();
        }
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST,Config.BASE_URL + "events/get_events", postData, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Each entry is parsed on its own, so one missing field skips only that event and
                // the rest of the page is still added.
                for (int i =0;i<response.length();i++){
                    try{
                        JSONObject jsonObject = response.getJSONObject(i);
                        String title = jsonObject.getString("title");
                        String body = jsonObject.getString("body");
                        String date = jsonObject.getString("date");
                        Event e = new Event(date,title,body);
                        list.add(e);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
                data_loading = false;
                // An empty page leaves PAGE unchanged, so the next bottom scroll asks for the same
                // page again. A non-empty page advances PAGE even if every entry failed to parse.
                if (response.length() > 0){
                    EventsPagination.PAGE ++;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               error.printStackTrace();
                DebugHelper.makeToast(a_context,"Connection Error");
               // Clearing the flag after an error lets the next bottom scroll retry the same PAGE.
               data_loading = false;
            }
        });

        GlobalQueue.getmInstance(this).addTorequestque(request);
    }

    // method for config toolbar at top.
    private void setupToolbar(String label){
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_label = (TextView) findViewById(R.id.toolbarLabel);
        toolbar_label.setText(label);

        FrameLayout f = (FrameLayout) findViewById(R.id.notification_icon);
        this.notification_count = (TextView) findViewById(R.id.notification_count);

        // While the user is logged in, it copies DataHolder.notifications_count into the badge and
        // reposts itself 2000 ms later; once logged out, it removes itself and stops.
        code = new Runnable() {
            @Override
            public void run() {
                if (session.isloggedIn()){
                    notification_count.setText(String.valueOf(DataHolder.notifications_count));
                }else{
                    handler.removeCallbacks(this);
                    return;
                }

                handler.postDelayed(this,2000);
            }
        };
        // Hands the handler and runnable to NavigationHelper with the notification icon; the shown
        // code only removes the runnable, in onDestroy.
        NavigationHelper.setupToolbar(f,session, a_context, handler, code);
    }

    // methods for config bottum navigation bar.
    private void setupBottumNavigation(){
        BottomNavigationViewEx bnv = (BottomNavigationViewEx) findViewById(R.id.bottomNavViewBar);
        NavigationHelper.setupBottumNavigation(a_context,bnv,session,ACTIVITY_NUMBER);
    }

    // method for configure nav drawer at left.
    private void setupDrawer(){
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,R.string.open,R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // Shows the home button, whose clicks the drawer toggle handles in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        NavigationView nv = (NavigationView) findViewById(R.id.navigation_view);
        NavigationHelper.setupDrawer(a_context,session,nv);
    }

    // lets the drawer toggle handle menu item selections first.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button click to open or close the drawer; other items fall
        // through to the default handling.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
