/*
 * Lists clubs page by page. Each time the activity starts, it resets the shared
 * ClubsPagination.PAGE to 0, builds an empty list and adapter, and asks clubs/get_all_clubs for
 * the first page. The scroll listener requests the next page when the user has scrolled and the
 * last row is visible, with end_reached and data_loading keeping a single arrival at the bottom,
 * or a pending request, from starting duplicate loads. Each response appends Club rows to the list
 * and advances the page only when rows came back.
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
import com.jalriza.lions306c2.lions_306c2.adapters.ClubsAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.objs.Club;
import com.jalriza.lions306c2.lions_306c2.utils.ClubsPagination;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubsActivity extends AppCompatActivity {


	public Context a_context;
	private SessionManager sm;

	/**
	 * Set by any scroll state change, so the bottom check below runs only after the list has
	 * actually been scrolled.
	 */
	private boolean user_scrolled;
	private boolean end_reached = false;
	private boolean data_loading = false;
	private boolean got_data = false;

	private ListView lv_clubs;
	private ClubsAdapter adapter;

	private ArrayList<Club> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs);

		a_context = this;
		sm = new SessionManager(a_context);
		setupToolbar("Clubs");

	}

	@Override
	protected void onStart() {
		super.onStart();

		// This runs on every start, not only on creation, so returning to the screen reloads from
		// page 0 into a fresh list and adapter.
		ClubsPagination.PAGE = 0;
		setupListView();

	}

	private void setupListView() {

		list = new ArrayList<>();
		adapter = new ClubsAdapter(this, R.layout.clubs_list_item, list);

		lv_clubs = (ListView) findViewById(R.id.clubs_list);
		lv_clubs.setAdapter(adapter);

		// Load the next page once the user scrolls to the end of the list
		lv_clubs.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				user_scrolled = true;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// The last row is visible when first plus visible equals total; for example, 5 + 5
				// == 10 on a ten-row list triggers a load.
				if (user_scrolled && (firstVisibleItem + visibleItemCount == totalItemCount)) {

					if(!end_reached && !data_loading) {
						user_scrolled = false;
						// Marks this arrival at the bottom as handled, so the repeated onScroll
						// calls while the last row stays visible do not queue more requests.
						end_reached = true;

						got_data = false;
						load_clubs();
					}

				}
				// Once the last row leaves view, the flag is cleared so a later return to the
				// bottom can load again.
				if ((firstVisibleItem + visibleItemCount) < totalItemCount) {
					end_reached = false;
				}

			}
		});
		// The first page is requested right away, without waiting for a scroll.
		load_clubs();
	}

	private void load_clubs() {
		data_loading = true;
		JSONObject j = new JSONObject();
		try {
			// The server receives the zero-based page index and the page size.
			j.put("page", ClubsPagination.PAGE);
			j.put("per_page", ClubsPagination.PER_PAGE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonArrayRequest jreq = new JsonArrayRequest(Request.Method.POST, Config.BASE_URL + "clubs/get_all_clubs", j, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				got_data = true;
				for(int x = 0; x < response.length(); x++) {

					// A row missing any of the keys read here is skipped, and the rest of the page
					// is still added.
					try {
						JSONObject jo = response.getJSONObject(x);
						String name = jo.getString("name");
						String zone = jo.getString("zone");
						String region = jo.getString("region");
						String phone = jo.getString("phone");
						int id = jo.getInt("id");

						Club c = new Club(name, id);
						c.setPhone(phone);
						c.setRegion(region);
						c.setZone(zone);
						list.add(c);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// The adapter holds the same list object, so notifying it shows the rows just
				// appended.
				adapter.notifyDataSetChanged();
				data_loading = false;
				// An empty page leaves PAGE unchanged, so the next scroll to the bottom asks for
				// the same page again; for example, after pages 0 and 1 return rows PAGE is 2, and
				// it stays 2 while page 2 comes back empty.
				if (response.length() > 0) {
					ClubsPagination.PAGE += 1;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				// Clearing the loading flag without advancing PAGE means the next scroll to the
				// bottom retries the same page.
				data_loading = false;
			}
		});

		GlobalQueue.getmInstance(a_context).addTorequestque(jreq);


	}


	/**
	 * The whole back area of the toolbar finishes this activity.
	 */
	private void setupToolbar(String title) {
		Toolbar toolbar = (Toolbar)findViewById(R.id.profile_toolbar);
		setSupportActionBar(toolbar);

		TextView titleTextView = (TextView) findViewById(R.id.profile_toolbar_Label);
		titleTextView.setText(title);

		RelativeLayout bacc_action_layout = (RelativeLayout) findViewById(R.id.back_btn_profile);
		bacc_action_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}
}
