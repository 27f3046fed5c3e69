/*
 * Shows the report submission menu: tiles that each open a separate form activity, three of them
 * offered only to admin users. The toolbar badge loop, bottom navigation and drawer are set up the
 * same way as on the other main screens. onDestroy removes the badge runnable from the handler.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.NavigationHelper;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.jalriza.lions306c2.lions_306c2.config.UserType;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class AddActivity extends AppCompatActivity {
    private Context a_context = AddActivity.this;
    /**
     * Identifies this screen to NavigationHelper.setupBottumNavigation.
     */
    private static final int ACTIVITY_NUMBER = 2;
    private RelativeLayout event;
    private RelativeLayout project;
    private RelativeLayout admin_activity;
    private RelativeLayout post;
    private RelativeLayout notification;
    SessionManager session;
    private TextView notification_count;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private Handler handler;
    Runnable code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        // session and handler are created before the setup methods, which read the user type and
        // build the badge runnable on that handler.
        session = new SessionManager(a_context);
        handler = new Handler();
        setupViews();
        setupToolbar("Submit Report");
        setupBottumNavigation();
        setupDrawer();
    }

    private void setupViews(){
        project = (RelativeLayout) findViewById(R.id.add_project);
        admin_activity = (RelativeLayout) findViewById(R.id.add_administration_activity);
        post = (RelativeLayout) findViewById(R.id.add_post);
        notification = (RelativeLayout) findViewById(R.id.add_notification);
        event = (RelativeLayout) findViewById(R.id.add_event);


        // notifications, events and posts are only available to user type 1
        if(session.getUserType() == UserType.ADMIN){
            // Each admin tile starts its own form activity through an explicit intent to that
            // class.
            notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(a_context , AddNotificationActivity.class);
                    startActivity(intent);
                }
            });
            event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(a_context , AddEventActivity.class);
                    startActivity(intent);
                }
            });
            post.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(a_context , AddPostActivity.class);
                    startActivity(intent);
                }
            });
        }else{
            // For other user types the three tiles are hidden with GONE, so they take no layout
            // space and never get click listeners.
            notification.setVisibility(View.GONE);
            event.setVisibility(View.GONE);
            post.setVisibility(View.GONE);
        }

        // Project and administration reports are open to every user type, so these listeners are
        // set whichever branch above ran.
        project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(a_context , AddProject.class);
                startActivity(intent);
            }
        });
        admin_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(a_context , AddAdministrationActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupToolbar(String title){
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarLabel = (TextView) findViewById(R.id.toolbarLabel);
        toolbarLabel.setText(title);

        FrameLayout notification_icon = (FrameLayout) findViewById(R.id.notification_icon);
        notification_count = (TextView) findViewById(R.id.notification_count);


        // Same badge loop as on the other screens: while logged in it copies
        // DataHolder.notifications_count into the badge and re-posts itself after 2000 ms,
        // otherwise it stops.
        code = new Runnable() {
            @Override
            public void run() {
                if(session.isloggedIn()){
                    notification_count.setText(String.valueOf(DataHolder.notifications_count));
                    handler.postDelayed(this, 2000);
                }else{
                    handler.removeCallbacks(this);
                }

            }
        };


        // The handler and runnable go to NavigationHelper.setupToolbar along with the notification
        // icon.
        NavigationHelper.setupToolbar(notification_icon,session,a_context,handler,code);

    }

    private void setupBottumNavigation(){
        BottomNavigationViewEx bottomNavigationViewEx = (BottomNavigationViewEx) findViewById(R.id.bottomNavViewBar);
        NavigationHelper.setupBottumNavigation(a_context,bottomNavigationViewEx,session,ACTIVITY_NUMBER);
    }

    private void setupDrawer(){
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // Works only after setupToolbar, which installed the action bar that getSupportActionBar
        // returns here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        NavigationHelper.setupDrawer(a_context,session,navigationView);
    }

    @Override
    protected void onDestroy() {
        // Pending badge runs are removed before the activity is torn down, so none touches its
        // views afterwards.
        handler.removeCallbacks(code);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button click to open or close the drawer; other items fall
        // through to the default handling.
        if(actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
