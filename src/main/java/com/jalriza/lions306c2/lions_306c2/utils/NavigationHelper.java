/*
 * Wires the app's shared navigation widgets: the bottom bar, a notifications toolbar area and the
 * side drawer. Each method takes the screen's Context and a SessionManager; the bottom bar and
 * drawer listeners read the user type from it when an item is tapped, so guests are kept out of
 * adding content, the profile, my projects, settings and administration. The drawer header shows
 * DataHolder's cached picture and name, so DataHolder must be filled before setupDrawer runs.
 */
package com.jalriza.lions306c2.lions_306c2.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriza.lions306c2.lions_306c2.ActiveProjectsActivity;
import com.jalriza.lions306c2.lions_306c2.AddActivity;
import com.jalriza.lions306c2.lions_306c2.Administration;
import com.jalriza.lions306c2.lions_306c2.ClubsActivity;
import com.jalriza.lions306c2.lions_306c2.EventsActivity;
import com.jalriza.lions306c2.lions_306c2.MembersActivity;
import com.jalriza.lions306c2.lions_306c2.MyProjectsActivity;
import com.jalriza.lions306c2.lions_306c2.NewsActivity;
import com.jalriza.lions306c2.lions_306c2.NotificationsActivity;
import com.jalriza.lions306c2.lions_306c2.ProfileActivity;
import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.SettingsActivity;
import com.jalriza.lions306c2.lions_306c2.config.UserType;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class NavigationHelper {

    /**
     * Styles the bottom bar, installs a tap handler that starts one activity per item, and marks
     * the item at currentIntentNumber as checked. currentIntentNumber must be a valid index in the
     * bar's menu.
     */
    public static void setupBottumNavigation(
            final Context context,
            BottomNavigationViewEx bottomNavigationViewEx,
            final SessionManager sessionManager,
            final int currentIntentNumber
    )
    {
        // Disables animation and both shifting modes so items do not resize or move when one is
        // selected.
        bottomNavigationViewEx.enableAnimation(false);
        bottomNavigationViewEx.enableItemShiftingMode(false);
        bottomNavigationViewEx.enableShiftingMode(false);
        bottomNavigationViewEx.setIconSize(35,35);
        // The item at index 2 gets a larger icon and an extra top margin, setting it apart from
        // the other items.
        bottomNavigationViewEx.setIconSizeAt(2,40,40);
        bottomNavigationViewEx.setIconMarginTop(2,12);

        bottomNavigationViewEx.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener()
                {
                    @Override
                    public boolean onNavigationItemSelected( MenuItem item )
                    {
                        // Each intent uses FLAG_ACTIVITY_NO_ANIMATION so switching screens shows
                        // no transition; most also use FLAG_ACTIVITY_REORDER_TO_FRONT so an
                        // existing instance of the target is brought forward instead of a new one
                        // being stacked.
                        switch ( item.getItemId() ) {
                            case R.id.ic_events:
                                Intent eventsIntent = new Intent( context, EventsActivity.class );
                                eventsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                eventsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(eventsIntent);
                                break;

                            case R.id.ic_home:
                                // The home item passes a numeric flag value in place of
                                // FLAG_ACTIVITY_REORDER_TO_FRONT.
                                Intent homeIntent = new Intent( context, NewsActivity.class );
                                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                homeIntent.addFlags(68157440);
                                context.startActivity(homeIntent);
                                break;

                            case R.id.ic_news:
                                // Although the id is ic_news, this item opens
                                // ActiveProjectsActivity.
                                Intent projectsIntent = new Intent( context, ActiveProjectsActivity.class );
                                projectsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                projectsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(projectsIntent);
                                break;

                            case R.id.ic_plus:
                                // Guests (user type 0) cannot add content
                                if (sessionManager.getUserType() != UserType.GUEST)
                                {
                                    Intent addIntent = new Intent( context, AddActivity.class );
                                    addIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    addIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(addIntent);
                                }
                                break;

                            case R.id.ic_profile:
                                // For a guest this tap does nothing: no activity starts and no
                                // message is shown.
                                if (sessionManager.getUserType() != UserType.GUEST)
                                {
                                    Intent profileIntent = new Intent( context, ProfileActivity.class );
                                    profileIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    profileIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(profileIntent);
                                }
                                break;
                        }
                        // Returning false tells the bar not to show the tapped item as selected,
                        // so the checked item stays the one set from currentIntentNumber on this
                        // screen.
                        return false;
                    }
                }
        );

        // Marks this screen's own item as checked so the bar shows where the user is.
        Menu assignedMenu = bottomNavigationViewEx.getMenu();
        MenuItem assignedMenuItem = assignedMenu.getItem(currentIntentNumber);
        assignedMenuItem.setChecked(true);

    }


    /**
     * For a guest the notifications area is hidden and runnable is never posted. For anyone else a
     * tap opens NotificationsActivity and runnable is posted once to handler; any repeating is up
     * to the runnable itself.
     */
    public static void setupToolbar(FrameLayout nLayout,SessionManager sessionManager, Context context,Handler handler,Runnable runnable)
    {
            if (sessionManager.getUserType() == UserType.GUEST) {
                nLayout.setVisibility(View.GONE);
            } else {
                nLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent notificationIntent = new Intent(context, NotificationsActivity.class);
                        context.startActivity(notificationIntent);
                    }
                });
                handler.post(runnable);
            }
    }
    /**
     * Fills the drawer header and installs a handler that opens screens, logs out or leaves the
     * app.
     */
    public static void setupDrawer(final Context a_context, final SessionManager session,NavigationView navigationView)
    {
        // Only header view 0 is used, so the profile image and name views must live in it.
        View hView =  navigationView.getHeaderView(0);

        ImageView profileImg = (ImageView)hView.findViewById(R.id.drawer_profile_img);
        TextView profileName = (TextView)hView.findViewById(R.id.drawer_profile_name);

        if (session.getUserType()!= UserType.GUEST){
            // Values come from DataHolder's static cache, not from session; if DataHolder was not
            // initialized they are null and the image and name stay empty.
            profileImg.setImageBitmap(DataHolder.PROFILE_PICTURE);
            profileName.setText(DataHolder.USERNAME);
        }else
        {
            // INVISIBLE, not GONE, so the header keeps the image's space for guests.
            profileImg.setVisibility(View.INVISIBLE);
            profileName.setText("GUEST");
        }

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Members and clubs open for every user type; my projects, settings and
                // administration show a short Not Available toast to guests instead.
                switch (item.getItemId()){
                    case R.id.drawer_members:
                        Intent member = new Intent(a_context, MembersActivity.class);
                        a_context.startActivity(member);
                        break;
                    case R.id.drawer_clubs:
                        Intent clubs = new Intent(a_context, ClubsActivity.class);
                        a_context.startActivity(clubs);
                        break;
                    case R.id.drawer_my_projects:
                        if (session.getUserType() != UserType.GUEST)
                        {
                            Intent my_projects = new Intent(a_context, MyProjectsActivity.class);
                            a_context.startActivity(my_projects);
                        }
                        else
                        {
                            Toast.makeText(a_context, "Not Available", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case R.id.drawer_settings:

                        if (session.getUserType() != UserType.GUEST)
                        {
                            Intent settings = new Intent(a_context, SettingsActivity.class);
                            a_context.startActivity(settings);
                        }
                        else
                        {
                            Toast.makeText(a_context, "Not Available", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.drawer_logout:
                        // Clears every stored session value and opens the login screen.
                        session.logOut();
                        break;

                    case R.id.drawer_exit:
                        // exit_app only starts the home screen; it does not finish any activity.
                        session.exit_app(a_context);
                        break;
                    case R.id.drawer_administration:
                        if (session.getUserType() != UserType.GUEST)
                        {
                            Intent admin = new Intent(a_context, Administration.class);
                            a_context.startActivity(admin);
                        }
                        else
                        {
                            Toast.makeText(a_context, "Not Available", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Returning true lets the drawer show the tapped item as selected, including for
                // guests who were refused.
                return true;
            }
        });

    }
}
