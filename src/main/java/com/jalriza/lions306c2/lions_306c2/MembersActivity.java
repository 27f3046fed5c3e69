/*
 * Shows a paged, searchable list of members fetched from users/get_member_data. Paging state lives
 * in static fields of UsersPagination (PAGE, SEARCH, PER_PAGE, ROW_COUNT, NO_DATA), so it outlives
 * this activity and is shared with any other reader of that class. Each page change or search
 * calls load_list, which swaps in a fresh list and adapter and then load_members, whose reply is
 * ignored unless its list is still the current one. Rows get placeholder bitmaps and their photos
 * load on their own afterwards. checkUi enables prev/next and writes the "page / pages" label from
 * PAGE and getNumPages.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.MembersAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.GeneralHelper;
import com.jalriza.lions306c2.lions_306c2.objs.Member;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.UsersPagination;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MembersActivity extends AppCompatActivity {
    private static final int ACTIVITY_NUMBER = 2;
    private ArrayList<Member> list;
    private MembersAdapter adapter;
    private ListView member_lv;
    /**
     * The three placeholder bitmaps are decoded once in onCreate and shared by every row: no
     * photo, photo loading, photo failed.
     */
    private Bitmap no_img;
    private Bitmap loadin_img;
    private Bitmap invalid_img;
    private Button search_btn;
    private Button next_btn;
    private EditText search_et;
    private Button prev_btn;
    private RelativeLayout container;
    private TextView page_nu_tv;
    private RelativeLayout back_btn;
    private TextView toolbar_label;Toolbar toolbar;
    /**
     * Holds the activity itself; the field initializer runs at construction, so it is already set
     * when the error listener uses it.
     */
    private Context a_context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);

        search_btn = (Button) findViewById(R.id.member_search_btn);
        next_btn = (Button) findViewById(R.id.member_next_btn);
        prev_btn = (Button) findViewById(R.id.member_prev_btn);
        search_et = (EditText) findViewById(R.id.member_search_et);
        container = (RelativeLayout)findViewById(R.id.members_container);
        back_btn = (RelativeLayout)findViewById(R.id.back_btn_members);
        page_nu_tv = (TextView)findViewById(R.id.members_page_nu);

        initBtns();

        // Decoded before any load's reply can arrive, since the replies are delivered after
        // onCreate returns.
        loadin_img = BitmapFactory.decodeResource(getResources(),R.drawable.loadin_profile_pic);
        invalid_img = BitmapFactory.decodeResource(getResources(),R.drawable.unavailable_profile_pic);
        no_img = BitmapFactory.decodeResource(getResources(),R.drawable.no_profile_pic);

        setupToolbar("Members");
        // Offline, the list is never requested, its container is hidden and the page buttons are
        // disabled.
        if (GeneralHelper.isNetworkAvailable(MembersActivity.this)){
            load_list();
            container.setVisibility(View.VISIBLE);
        }else{
            container.setVisibility(View.INVISIBLE);
            page_nu_tv.setText("");
            disableBtn(prev_btn);
            disableBtn(next_btn);
            return;
        }

        // This runs before any response arrives; it runs again once each page has arrived.
        checkUi();
    }

    private void initBtns(){
        prev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps PAGE at 0 or above through this button; the button is also
                // disabled on page 0 by checkUi.
                if (UsersPagination.PAGE>0){
                    UsersPagination.PAGE--;
                    load_list();
                }
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PAGE is 0-based, so with 3 pages it may advance from 0 or 1 but not from 2,
                // since 2+1 < 3 is false.
                if (UsersPagination.PAGE+1<UsersPagination.getNumPages()){
                    UsersPagination.PAGE++;
                    load_list();
                }
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SEARCH is assigned after the reset, so the new text replaces whatever the reset
                // leaves; it is sent untrimmed, and an empty box sends an empty string.
                UsersPagination.resetPagination();
                UsersPagination.SEARCH = search_et.getText().toString();
                load_list();
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paging state is static, so it is reset here before finishing; leaving by the
                // system back button goes through no reset in this class.
                UsersPagination.resetPagination();
                MembersActivity.this.finish();
            }
        });
    }

    private void load_list(){
        // A new list object for every load: the previous rows vanish at once, and load_members
        // compares its captured list with this field to drop replies that belong to an older load.
        list = new ArrayList<>();
        member_lv = (ListView)findViewById(R.id.members_list);
        adapter = new MembersAdapter(this,R.layout.members_list_item,list);
        member_lv.setAdapter(adapter);
        load_members();
    }

    private void checkUi(){
        // Example: PAGE 0 and getNumPages 1 disable both buttons and show "1 / 1"; if getNumPages
        // returns 0, next is still disabled (0 <= 1) and the label reads "1 / 0".
        if (UsersPagination.PAGE == 0){
            disableBtn(prev_btn);
        }else{
            enableBtn(prev_btn);
        }

        if (UsersPagination.getNumPages() <= UsersPagination.PAGE+1){
            disableBtn(next_btn);
        }else{
            enableBtn(next_btn);
        }

        // The label is 1-based, while PAGE and the value sent to the server are 0-based.
        page_nu_tv.setText(String.valueOf(UsersPagination.PAGE+1) + " / " + String.valueOf(UsersPagination.getNumPages()));
    }

    private void load_members(){
        JSONObject paginator = new JSONObject();

        try {
            paginator.put("per_page",UsersPagination.PER_PAGE);
            // The current 0-based PAGE, PER_PAGE and SEARCH are read at send time, so a click that
            // changes them affects only the next request.
            paginator.put("page",UsersPagination.PAGE);
            paginator.put("search",UsersPagination.SEARCH);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Config.BASE_URL + "users/get_member_data";


            // Captures the list that this request should fill; by the time the reply arrives, the
            // field may already point to a newer list.
            final ArrayList<Member> request_list = list;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, url, paginator,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // A stale reply, for example for page 1 arriving after the user
                            // already moved to page 2, is dropped without touching the list, the
                            // shared counters or the buttons.
                            if (request_list != list) return;
                            try {
                                boolean resp_status = response.getBoolean("status");
                                if (resp_status){
                                    // The server's total row count is written to shared state
                                    // before checkUi runs at the end of this branch.
                                    UsersPagination.ROW_COUNT = response.getInt("count");
                                    JSONArray members = response.getJSONArray("data");
                                    // An empty page leaves the new list empty, sets NO_DATA and
                                    // still refreshes the buttons and page label.
                                    if(members.length() > 0 ){
                                        UsersPagination.NO_DATA = false;
                                        // Every key is read with a throwing getter, so one
                                        // malformed row aborts the loop: earlier rows stay in the
                                        // list, but the adapter is not notified and checkUi is
                                        // skipped.
                                        for(int i=0;i<members.length();i++)
                                        {
                                            JSONObject member_json = members.getJSONObject(i);
                                            Member member_item = new Member();
                                            // Each text field passes through
                                            // GeneralHelper.uiString before it reaches the row.
                                            member_item.setName(GeneralHelper.uiString(member_json.getString("username")));
                                            member_item.setId(member_json.getInt("id"));
                                            member_item.setClub(GeneralHelper.uiString(member_json.getString("club_name")));
                                            member_item.setRank(GeneralHelper.uiString(member_json.getString("type")));
                                            member_item.setContact(GeneralHelper.uiString(member_json.getString("mobile_number")));

                                            if (member_json.getBoolean("img_exists")){
                                                String img_url = member_json.getString("img_path");
                                                // Starts with the loading bitmap; loadImage replaces
                                                // it on success. On failure the unavailable bitmap
                                                // is shown.
                                                member_item.setImage(loadin_img);
                                                loadImage(member_item,img_url);
                                            }else{
                                                // No image request is sent for rows without a photo.
                                                member_item.setImage(no_img);
                                            }
                                            list.add(member_item);
                                        }
                                        adapter.notifyDataSetChanged();
                                        checkUi();
                                    }else{
                                        UsersPagination.NO_DATA = true;
                                        adapter.notifyDataSetChanged();
                                        checkUi();
                                    }
                                }else{
                                    // A false status leaves the freshly emptied list and the
                                    // buttons as they are and only reports through DebugHelper.
                                    DebugHelper.makeToast(
                                            MembersActivity.this,
                                            "Server Error"
                                    );
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // PAGE has already been changed by prev/next, so on a failed load the
                            // label and buttons keep showing the previous page until a later load
                            // succeeds.
                            DebugHelper.makeToast(a_context, "Connection Error");
                        }
                    });
            GlobalQueue.getmInstance(MembersActivity.this).addTorequestque(jsonObjectRequest);

    }

    /**
     * Puts the downloaded bitmap or the unavailable placeholder on the given row. Width and height
     * 0 ask Volley for no downscaling. The adapter field is read when the image arrives, so after
     * a page change this refreshes the current adapter while the bitmap lands on a row that is no
     * longer shown.
     */
    public void loadImage(final Member model, String url){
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
                model.setImage(invalid_img);
                adapter.notifyDataSetChanged();
            }
        });

        GlobalQueue.getmInstance(this).addTorequestque(imgRequest);
    }

    private void setupToolbar(String title){
        toolbar = (Toolbar)findViewById(R.id.members_toolbar);
        // The toolbar becomes the action bar; the title goes into the custom label, not through
        // setTitle.
        setSupportActionBar(toolbar);

        toolbar_label = (TextView)findViewById(R.id.members_toolbar_Label);
        toolbar_label.setText(title);
    }

    /**
     * Greys the text and blocks clicks together, so a disabled button looks disabled too.
     */
    private void disableBtn(Button btn){
        btn.setTextColor(Color.parseColor("#D0D0D0"));
        btn.setEnabled(false);
    }

    /**
     * Restores the blue text colour along with clickability.
     */
    private void enableBtn(Button btn){
        btn.setTextColor(Color.parseColor("#314397"));
        btn.setEnabled(true);
    }
}
