/*
 * Landing screen with two tabs, District Governor and International President, each a fragment in
 * a ViewPager linked to a TabLayout. onCreate creates the Handler and SessionManager before
 * setupToolbar, because that method reads the user type and may post the refresh runnable. Guests
 * get no notification icon and no polling. Other users can tap the icon to open
 * NotificationsActivity, and the badge refreshes every 2 seconds while they stay logged in.
 * onDestroy removes the runnable from the handler.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.adapters.HomePagerAdapter;
import com.jalriza.lions306c2.lions_306c2.fragments.DistrictGovFragment;
import com.jalriza.lions306c2.lions_306c2.fragments.InternationalPresFragment;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.jalriza.lions306c2.lions_306c2.config.UserType;

// Home activity class.
// Responsible for show district gov/ int pres data.
// has two tab one or each data.
public class HomeActivity extends AppCompatActivity {

    private Context a_context = this;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private static final int ACTIVITY_NUMBER = 0;
    private TextView notification_count; // for showing number of notifications
    private Handler handler;  // for running task in a speceified time .
    private SessionManager session;

    // runnable to refresh the notification count in a interval
    Runnable code = new Runnable() {
        @Override
        public void run() {
            // session and notification_count are read when the runnable runs, not when it is
            // created; both are assigned before setupToolbar posts it.
            if (session.isloggedIn()){
                notification_count.setText(String.valueOf(DataHolder.notifications_count));
            }else{
                handler.removeCallbacks(this);
                return;
            }
            handler.postDelayed(this,2000);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Created on the main thread, so the posted runnable updates the badge on the UI thread.
        handler = new Handler();
        session = new SessionManager(this);
        session.getSessionDataStings();


          setupToolbar("Lions 306 C2");



        viewPager = (ViewPager) findViewById(R.id.view_pager_home);
        // Must run before setupWithViewPager below, which builds the tabs from the pager's
        // adapter.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout_home);
        tabLayout.setupWithViewPager(viewPager);


    }

    private void setupViewPager(ViewPager vp){
        HomePagerAdapter h = new HomePagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls sets the tab order: the district governor tab comes
        // first.
        h.addFragment(new DistrictGovFragment(),"District Governor");
        h.addFragment(new InternationalPresFragment(),"International President");
        vp.setAdapter(h);
    }



    // method for config toolbar at top.
    private void setupToolbar(String label){
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_label = (TextView) findViewById(R.id.toolbarLabel);
        toolbar_label.setText(label);

        FrameLayout f = (FrameLayout) findViewById(R.id.notification_icon);

        // For guests the icon is hidden and notification_count stays unassigned; the runnable is
        // never posted, so that null field is never read.
        if(session.getUserType() == UserType.GUEST){
            f.setVisibility(View.GONE);
        }else{
            f.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(HomeActivity.this,NotificationsActivity.class);
                    startActivity(i);
                }
            });
            this.notification_count = (TextView) findViewById(R.id.notification_count);

            // post runs the first refresh right away; the runnable then reposts itself every 2000
            // ms.
            handler.post(code);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending refresh before teardown so it cannot run against a destroyed
        // activity.
        handler.removeCallbacks(code);
        super.onDestroy();
    }
}
