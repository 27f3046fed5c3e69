/*
 * Shows a feed of recent posts fetched page by page from the server, along with a toolbar, a
 * navigation drawer and a bottom navigation bar. onCreate resets the static page counter
 * PostsPagination.PAGE. When the network is available, load_list builds the list and adapter and
 * fetches the first page, and its scroll listener calls load_posts each time the user scrolls to
 * the bottom. Each response appends Post objects to the list shared with the adapter and starts
 * image downloads through setPostImage. onStart starts MyService for logged-in non-guest users,
 * and the Runnable in code refreshes the notification badge every two seconds while logged in.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.PostsAdapter;
import com.jalriza.lions306c2.lions_306c2.components.MyService;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.GeneralHelper;
import com.jalriza.lions306c2.lions_306c2.objs.Post;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.NavigationHelper;
import com.jalriza.lions306c2.lions_306c2.utils.PostsPagination;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.jalriza.lions306c2.lions_306c2.config.UserType;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity
{
    /**
     * Request codes passed when asking for storage permissions and matched again in
     * onRequestPermissionsResult; they only need to differ from each other.
     */
    private static final int READ_STORAGE=111;
    private static final int WRITE_STORAGE=112;
    private Context a_context = NewsActivity.this;
    /**
     * Badge refresh task built in setupToolbar, kept as a field so onDestroy can remove it from
     * the handler.
     */
    Runnable code;
    /**
     * The list area; it is hidden when there is no network at creation.
     */
    RelativeLayout container;

    //Variables
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout drawerLayout;
    /**
     * Index of this screen in the bottom navigation bar, handed to NavigationHelper.
     */
    private static final int ACTIVITY_NUMBER = 0;


    /**
     * Decoded once and shared by every post: loadin_img is shown until a post's image downloads,
     * and invalid_img is shown for posts without an image.
     */
    private Bitmap loadin_img,invalid_img;
    private ArrayList<Post> list;
    ListView news_lv;
    private PostsAdapter adapter;
    /**
     * Scroll guards: end_reached blocks repeat loads while the bottom stays in view, user_scrolled
     * requires a scroll gesture first, and data_loading blocks a second request while one is in
     * flight.
     */
    private boolean end_reached=false;
    private boolean user_scrolled,data_loading = false;
    private TextView notification_count;
    private Handler handler;

    SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        checkExit();
        checkAppPermission();
        // PAGE is static, so it is reset here so that a new instance starts from the first page
        // instead of where an earlier one stopped.
        PostsPagination.PAGE =0;
        handler = new Handler();

        DataHolder.initialize(a_context);
        container = (RelativeLayout) findViewById(R.id.new_middle_container);
        session = new SessionManager(a_context);
        loadin_img = BitmapFactory.decodeResource(getResources(), R.drawable.img_loading);
        invalid_img = BitmapFactory.decodeResource(getResources(), R.drawable.img_invalid);

        setupToolbar("Recent Activities");
        setupBottumNavigation();

        // Without a network the list, adapter and scroll listener are never created, so nothing
        // loads until the activity is created again.
        if(GeneralHelper.isNetworkAvailable(NewsActivity.this))
        {
            load_list();
            container.setVisibility(View.VISIBLE);
        }else
        {
            container.setVisibility(View.INVISIBLE);
        }

        // Runs after setupToolbar because it calls getSupportActionBar, which is only set once
        // setSupportActionBar has run there.
        setupDrawer();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        //check app permissions
        checkAppPermission();
        session.checkLogin();

        // Starting Service
        if(!DataHolder.is_service_running)
        {
            // A new Intent is sent only when DataHolder reports the service is not running, so
            // guests and logged-out users never start MyService.
            if (session.isloggedIn() && session.getUserType()!=UserType.GUEST)
            {
                Intent service = new Intent(a_context, MyService.class);
                a_context.startService(service);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the badge loop so the handler does not keep reposting a task that writes to this
        // activity's views; the page counter is reset for the next instance.
        handler.removeCallbacks(code);
        PostsPagination.PAGE =0;
    }

    private void checkExit()
    {
        // An EXIT extra set to true stops MyService and closes this activity.
        boolean check = getIntent().getBooleanExtra("EXIT",false);
        if(check == true)
        {
            stopService(new Intent(a_context,MyService.class));
            finish();
        }
    }

    private void checkAppPermission()
    {
        // Each storage permission is checked and requested on its own, with its own request code.
        if(!GeneralHelper.checkPermission(a_context,Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            GeneralHelper.getPermission(NewsActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE,READ_STORAGE);
        }
        if(!GeneralHelper.checkPermission(a_context,Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            GeneralHelper.getPermission(NewsActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE,WRITE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the first grant result is looked at; the toast just confirms a grant, and a denial
        // shows nothing.
        switch (requestCode)
        {
            case READ_STORAGE:
                if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(a_context,"Got Read Storage Permissions",Toast.LENGTH_LONG).show();
                    break;
            case WRITE_STORAGE:
                if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(a_context,"Got Write Storage Permissions",Toast.LENGTH_LONG).show();
                    break;
        }
    }

    private void load_list()
    {
        // The list is shared with the adapter, so appending to it and then calling
        // notifyDataSetChanged is how new posts appear.
        list = new ArrayList<>();
        news_lv = (ListView) findViewById(R.id.news_list);
        adapter = new PostsAdapter(NewsActivity.this,R.layout.news_list_item,list);
        news_lv.setAdapter(adapter);
        news_lv.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                user_scrolled = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // The bottom is reached when first plus visible equals total, e.g. first 6 with 4
                // visible of 10 rows gives 10 == 10 and loads the next page. The layout's own
                // onScroll calls do nothing until a scroll state change sets user_scrolled.
                if(user_scrolled && (firstVisibleItem+visibleItemCount==totalItemCount))
                {
                    if(!end_reached && !data_loading)
                    {
                        user_scrolled=false;
                        end_reached = true;
                        load_posts();
                    }
                }
                // Re-arms loading once the bottom leaves view, e.g. 6 + 3 < 10.
                if(firstVisibleItem+visibleItemCount<totalItemCount)
                {
                    end_reached = false;
                }
            }
        });
        // The first page is loaded directly, without waiting for a scroll.
        load_posts();
    }
    private void load_posts()
    {
        // Set before sending so the scroll listener cannot queue a duplicate request; both the
        // success and error callbacks clear it.
        data_loading = true;
        JSONObject request_body = new JSONObject();
        try {
            request_body.put("page",PostsPagination.PAGE);
            request_body.put("per_page",PostsPagination.PER_PAGE);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // POSTs the page number and page size as JSON and expects a JSON array of post objects
        // back.
        JsonArrayRequest posts_req = new JsonArrayRequest(Request.Method.POST,Config.BASE_URL + "posts/get_posts",request_body,new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response)
            {
                for(int index=0;index<response.length();index++)
                {
                    // A malformed element is skipped on its own, and the remaining elements are
                    // still added.
                    try {
                        JSONObject obj = response.getJSONObject(index);
                        String tittle = obj.getString("title");
                        String body = obj.getString("body");
                        int id = obj.getInt("id");
                        String created = obj.getString("created");
                        boolean has_img = obj.getBoolean("img_exists");

                        // create post object
                        Post post_obj = new Post(id,tittle,body,created,"");
                        String path = "";
                        if(has_img)
                        {
                            // The placeholder is set first so the row has a bitmap until the
                            // download replaces it.
                            post_obj.setImg(loadin_img);
                            path = obj.getString("img_path");
                            setPostImage(post_obj,path);
                        }else
                        {
                            post_obj.setImg(invalid_img);
                        }
                        list.add(post_obj);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
                data_loading = false;
                // The page advances only on a non-empty response, so after an empty page the next
                // bottom scroll asks for the same page again.
                if (response.length() > 0)
                {
                    PostsPagination.PAGE++;
                }
            }
        } ,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // The page is not advanced here, so the next bottom scroll retries the same page.
                error.printStackTrace();
                DebugHelper.makeToast(a_context,"Connection Error");
                data_loading = false;
            }
        });
        GlobalQueue.getmInstance(NewsActivity.this).addTorequestque(posts_req);
    }
    /**
     * Downloads one image and swaps it into the given post. Passing 0 for max width and height
     * makes Volley decode it without resizing; on error the placeholder stays.
     */
    public void setPostImage(final Post post, String img_url)
    {
        ImageRequest request = new ImageRequest(img_url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                post.setImg(response);
                // The whole list is refreshed because the post's row position is not tracked.
                adapter.notifyDataSetChanged();
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP,  null,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        GlobalQueue.getmInstance(NewsActivity.this).addTorequestque(request);
    }

    //
    // Navigation things
    //
    private void setupToolbar(String title)
    {
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        TextView label_text = findViewById(R.id.toolbarLabel);
        label_text.setText(title);
        final FrameLayout user_icon = findViewById(R.id.notification_icon);
        notification_count = findViewById(R.id.notification_count);

        // Each run copies DataHolder.notifications_count into the badge and schedules itself again
        // in 2000 ms; once the session is logged out it stops rescheduling.
        code = new Runnable() {
            @Override
            public void run() {
                if(session.isloggedIn()) {
                    notification_count.setText(String.valueOf(DataHolder.notifications_count));
                    handler.postDelayed(this, 2000);
                }else{
                    handler.removeCallbacks(this);
                }
            }
        };

        // The handler and task are passed on together so the helper can schedule the badge
        // refresh.
        NavigationHelper.setupToolbar(user_icon,session,a_context,handler,code);
    }
    private void setupBottumNavigation()
    {
        // Bottom Navigation Bar
        BottomNavigationViewEx navigationViewEx = findViewById(R.id.bottomNavViewBar);
        NavigationHelper.setupBottumNavigation(a_context,navigationViewEx,session,ACTIVITY_NUMBER);
    }
    private void setupDrawer()
    {
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(NewsActivity.this,drawerLayout,R.string.open,R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavigationView navigationView = (NavigationView)  findViewById(R.id.navigation_view);
        NavigationHelper.setupDrawer(a_context,session,navigationView);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toggle consumes the home button press to open or close the drawer; other items fall
        // through to the default handling.
        if(actionBarDrawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
