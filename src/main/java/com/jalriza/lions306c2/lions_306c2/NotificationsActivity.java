/*
 * Shows the logged-in user's notifications as a list that keeps loading more as the user scrolls.
 * onCreate resets the static NotificationsPagination.PAGE, and setupListView attaches an adapter
 * to an in-memory list and fetches the first page. The scroll listener asks for further pages when
 * the bottom is reached. Each request posts the page, the page size and the session's user id, and
 * each response appends Notification items. The page counter advances only when a page came back
 * non-empty. The toolbar's back button closes the screen.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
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
import com.jalriza.lions306c2.lions_306c2.adapters.NotificationsAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.objs.Notification;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.NotificationsPagination;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsActivity extends AppCompatActivity {
    public Context a_context;
    private NotificationsAdapter adapter;
    private ArrayList<Notification> list;
    private ListView lv_notifications;
    private boolean end_reached = false;
    /**
     * Same scroll guards as the news feed; got_data is cleared before a scroll-triggered load and
     * set when a response arrives.
     */
    private boolean user_scrolled,data_loading=false,got_data=false;
    private SessionManager sm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        a_context = this;
        sm = new SessionManager(a_context);
        // PAGE is static, so it is reset so that each opening starts from the first page.
        NotificationsPagination.PAGE = 0;
        setupListView();
        setupToolbar("Notifications");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void setupListView() {
        list = new ArrayList<>();
        adapter = new NotificationsAdapter(a_context,R.layout.notifications_list_item,list);
        lv_notifications = (ListView) findViewById(R.id.notifications_list);
        // The adapter holds the same list object that load_notifications appends to.
        lv_notifications.setAdapter(adapter);
        lv_notifications.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                user_scrolled = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // Loads the next page when the last row is in view, e.g. first 8 with 2 visible of
                // 10 rows, but only after a scroll gesture and when no request is pending.
                if(user_scrolled && (firstVisibleItem+visibleItemCount==totalItemCount))
                {
                    if(!end_reached && !data_loading)
                    {
                        user_scrolled=false;
                        end_reached = true;
                        got_data = false;
                        load_notifications();
                    }
                }
                // Re-arms loading once the last row scrolls out of view.
                if(firstVisibleItem+visibleItemCount<totalItemCount)
                {
                    end_reached = false;
                }
            }
        });
        load_notifications();
    }

    private void load_notifications() {
        // Blocks duplicate requests until the success or error callback clears it.
        data_loading = true;
        final JSONObject request_body = new JSONObject();
        try {
            request_body.put("page", NotificationsPagination.PAGE);
            request_body.put("per_page",NotificationsPagination.PER_PAGE);
            // The session's user id is sent together with the paging values.
            request_body.put("user_id",sm.getUserId());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        JsonArrayRequest notifications_req = new JsonArrayRequest(Request.Method.POST,Config.BASE_URL + "notifications/get_notifications",request_body,new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response)
            {
                got_data = true;
                for(int index=0;index<response.length();index++)
                {
                    // A bad element is skipped, and the others in the page are still shown.
                    try {
                        JSONObject obj = response.getJSONObject(index);
                        String subject = obj.getString("subject");
                        String body = obj.getString("body");
                        String created = obj.getString("created");

                        //create notification object
                        Notification notification_obj = new Notification(subject,body,created);
                        list.add(notification_obj);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
                data_loading = false;
                // An empty page leaves the counter as it is, so reaching the end again re-requests
                // that page.
                if(response.length() > 0)
                {
                    NotificationsPagination.PAGE++;
                }
            }
        } ,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                DebugHelper.makeToast(a_context,"Connection Error");
                // On failure the page is not advanced, so the next bottom scroll retries it.
                data_loading = false;
            }
        });
        GlobalQueue.getmInstance(a_context).addTorequestque(notifications_req);
    }

    private void setupToolbar(String tittle)
    {
        Toolbar toolbar = findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        TextView label_text = findViewById(R.id.profile_toolbar_Label);
        label_text.setText(tittle);
        RelativeLayout back = findViewById(R.id.back_btn_profile);
        // The back area simply finishes the activity and returns to the previous screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

}
