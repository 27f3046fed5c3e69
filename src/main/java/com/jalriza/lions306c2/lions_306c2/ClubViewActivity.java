/*
 * Shows the details of one club. The club id comes from the launching intent's "ID" extra and is
 * posted to clubs/get_club_data, and the returned data object fills seventeen text views. Views
 * are looked up in initviews before the request is queued, because the response callback writes
 * into them. A false status shows a short error toast.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubViewActivity extends AppCompatActivity {

	private Context a_context;
	private int club_id;

	private TextView tv_name
			, tv_number
			, tv_region
			, tv_zone
			, tv_president
			, tv_estension_chairman
			, tv_date_started
			, tv_street_address
			, tv_city
			, tv_postal_code
			, tv_distrinct
			, tv_province
			, tv_phone
			, tv_phone_2
			, tv_email
			, tv_skype
			, tv_website;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_view);

		a_context = this;
		// Falls back to 0 when the intent carries no "ID" extra, and that value is still sent to
		// the server.
		club_id = getIntent().getIntExtra("ID", 0);

		// Views must be bound before getClubData queues the request, because the callback writes
		// into them.
		initviews();
		setupToolbar("Club Information");
		getClubData();
	}

	private void getClubData() {

		JSONObject j = new JSONObject();
		try {
			j.put("id", club_id);

			// The body is just {"id": club_id}, and the reply is expected to hold a status boolean
			// and a data object.
			JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "clubs/get_club_data", j, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {

					try {
						// A missing status or data key throws, and the catch only prints the stack
						// trace, so the views keep their layout text with no message shown.
						if(response.getBoolean("status")) {
							initClub(response.getJSONObject("data"));
						} else {
							Toast.makeText(a_context, "Error", Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Network errors are logged and reported with a toast, and the views keep their layout defaults.
					error.printStackTrace();
					Toast.makeText(a_context, "Could not load club information. Please check your connection.", Toast.LENGTH_LONG).show();
				}
			});

			GlobalQueue.getmInstance(a_context).addTorequestque(jreq);
		} catch (JSONException e) {

		}

	}

	/**
	 * Copies the data fields into their views in a fixed order. getString throws on the first
	 * missing key and the empty catch stops there, so views before that key show server values and
	 * the rest keep their layout text.
	 */
	private void initClub(JSONObject data) {
		try {
			// The name is shown with a prefix, so a name of "Central" is displayed as "L.C Of
			// Central".
			tv_name.setText("L.C Of " + data.getString("name"));
			tv_number.setText( data.getString("club_number"));
			tv_region.setText( data.getString("region") );
			tv_zone.setText( data.getString("zone") );
			tv_president.setText( data.getString("president") );
			tv_estension_chairman.setText( data.getString("extension_chairman") );
			tv_date_started.setText( data.getString("started_date") );
			tv_street_address.setText( data.getString("street_address") );
			tv_city.setText( data.getString("city") );
			tv_postal_code.setText( data.getString("postal_code") );
			tv_distrinct.setText( data.getString("district") );
			tv_province.setText( data.getString("province") );
			tv_phone.setText( data.getString("phone") );
			tv_phone_2.setText( data.getString("phone2") );
			tv_email.setText( data.getString("email") );
			tv_skype.setText( data.getString("skype") );
			tv_website.setText( data.getString("website") );

		} catch (JSONException e) {

		}
	}

	private void initviews() {
		tv_name = (TextView) findViewById(R.id.club_view_name);
		tv_number = (TextView)findViewById(R.id.club_view_number);
		tv_region = (TextView)findViewById(R.id.club_view_region);
		tv_zone = (TextView)findViewById(R.id.club_view_zone);
		tv_president = (TextView)findViewById(R.id.club_view_president);
		tv_estension_chairman = (TextView)findViewById(R.id.club_view_extension_chairman);
		tv_date_started = (TextView)findViewById(R.id.club_view_date_started);
		tv_street_address = (TextView)findViewById(R.id.club_view_street_address);
		tv_city = (TextView)findViewById(R.id.club_view_city);
		tv_postal_code = (TextView)findViewById(R.id.club_view_postal_code);
		tv_distrinct = (TextView)findViewById(R.id.club_view_district);
		tv_province = (TextView)findViewById(R.id.club_view_province);
		tv_phone = (TextView)findViewById(R.id.club_view_phone);
		tv_phone_2 = (TextView)findViewById(R.id.club_view_phone_2);
		tv_email = (TextView)findViewById(R.id.club_view_email);
		tv_skype = (TextView)findViewById(R.id.club_view_skype);
		tv_website = (TextView)findViewById(R.id.club_view_website);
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
