/*
 * Lets a signed-in user change their password. The form is checked locally, and only when every
 * check passes are the user id and the old and new passwords posted as JSON to
 * users/change_password through the shared request queue. The on_request flag is set just before
 * the request is queued and cleared in both response callbacks, so further taps on submit send
 * nothing while a request is pending. Local errors and a wrong current password appear in one
 * error text view at the top of the scroll view, and other outcomes are reported with toasts.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {

	private Context a_context;
	private SessionManager session;

	private EditText et_current, et_new, et_repeat;
	private Button btn_submit_btn;
	/**
	 * Messages collected by one validation pass; the list is cleared at the start of each pass so
	 * old errors never carry over.
	 */
	private ArrayList<String> errors;
	private ScrollView sv_scroll;
	private TextView tv_errors;
	/**
	 * True from the moment a request is queued until either response callback runs; the submit
	 * listener ignores taps while it is set.
	 */
	private boolean on_request = false;

	private ImageView iv_loading;
	private AnimationDrawable animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);

		a_context = this;
		errors = new ArrayList<>();
		session = new SessionManager(a_context);

		setupToolbar("Change Password");
		setupViews();
	}

	private void setupViews() {

		et_current = (EditText) findViewById(R.id.change_pass_current);
		et_new = (EditText) findViewById(R.id.change_pass_new);
		et_repeat = (EditText) findViewById(R.id.change_pass_repeat);
		btn_submit_btn = (Button) findViewById(R.id.change_pass_btn);
		sv_scroll = (ScrollView) findViewById(R.id.change_pass_scrollview);
		tv_errors = (TextView) findViewById(R.id.change_pass_errors);

		iv_loading = (ImageView) findViewById(R.id.change_pass_loading);
		// The loading image's drawable must be an AnimationDrawable, or this cast throws when the
		// screen opens.
		animation = (AnimationDrawable)iv_loading.getDrawable();

		tv_errors.setVisibility(View.GONE);

		btn_submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!on_request) {
					validateSend();					
				}
			}
		});
	}

	private void validateSend() {

		// Cleared before checking so that a form that now passes also hides the errors shown by
		// the previous tap.
		errors.clear();
		tv_errors.setVisibility(View.GONE);

		if(et_current.getText().toString() == null || et_current.getText().toString().trim().isEmpty()) {
			errors.add("# Current Password field cannot be empty.");
		}

		// Rejects blank or short new passwords: "abc12" has length 5 and fails, and six spaces
		// pass the length test but fail the trim test.
		if(et_new.getText().toString() == null || et_new.getText().toString().trim().isEmpty() || et_new.getText().toString().length() < 6) {
			errors.add("# Password must contain more than 5 letters ");
		}

		// The comparison is exact and untrimmed, so "abc123" and "abc123 " count as a mismatch.
		if(!et_new.getText().toString().equals(et_repeat.getText().toString())) {
			errors.add("# Repeat password does not match new password");
		}

		if(errors.size() > 0) {

			String er = "";
			// Joins the messages one per line, each followed by a newline.
			for(int i = 0; i < errors.size(); i++) {
				er += errors.get(i) + "\n";
			}

			tv_errors.setText(er);
			tv_errors.setVisibility(View.VISIBLE);

			// Scrolls to the top so the error text, which sits above the form, is in view.
			sv_scroll.fullScroll(ScrollView.FOCUS_UP);

		} else {
			sendDataToServer();
		}
	}

	private void sendDataToServer() {

		JSONObject j = new JSONObject();

		try {
			j.put("user_id", DataHolder.USER_ID);
			j.put("old_password", et_current.getText().toString());
			j.put("new_password", et_new.getText().toString());

			// The body fields are put first, so if building the JSON throws, the spinner never
			// starts and on_request stays false.
			startAnimation();
			on_request = true;
			JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "users/change_password", j, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {

					stopAnimation();
					on_request = false;

					try {
						// A response without a status key throws and lands in the catch below,
						// which shows the same failure toast.
						if(response.getBoolean("status")) {

							Toast.makeText(a_context, "Successfully Changed Password.", Toast.LENGTH_LONG).show();
							resetfields();

						} else {

							// not_match is read only when status is false; if the server leaves it
							// out, getBoolean throws and only the catch's toast appears.
							if(response.getBoolean("not_match")) {
								tv_errors.setText("Current Password is incorrect..");
								tv_errors.setVisibility(View.VISIBLE);
								sv_scroll.fullScroll(ScrollView.FOCUS_UP);
							}

							DebugHelper.makeToast(a_context, "Failed to Change Password");

						}

					} catch (Exception ex) {
						DebugHelper.makeToast(a_context, "Failed to Change Password");
					}



				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					stopAnimation();
					on_request = false;
					DebugHelper.makeToast(a_context, "Connection Error");
				}
			});

			// Each attempt waits up to 50000 ms (50 seconds); because retry rethrows the error,
			// Volley makes no further attempt and the error listener runs after the first failure
			// or timeout.
			jreq.setRetryPolicy(new RetryPolicy() {
				@Override
				public int getCurrentTimeout() {
					return 50000;
				}

				@Override
				public int getCurrentRetryCount() {
					return 50000;
				}

				@Override
				public void retry(VolleyError error) throws VolleyError {
					throw error;
				}
			});

			GlobalQueue.getmInstance(a_context).addTorequestque(jreq);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only after a successful change and empties all three fields, so the typed passwords do
	 * not stay on screen.
	 */
	private void resetfields() {
		et_current.setText("");
		et_new.setText("");
		et_repeat.setText("");
	}

	private void startAnimation() {
		iv_loading.setVisibility(View.VISIBLE);
		animation.start();
	}
	private void stopAnimation() {
		iv_loading.setVisibility(View.GONE);
		animation.stop();
	}

	/**
	 * The whole back area of the toolbar closes this screen and returns to the one below it.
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
