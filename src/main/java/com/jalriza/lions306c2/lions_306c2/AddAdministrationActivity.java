/*
 * Collects an administration activity report (title, type, date and description), checks it
 * locally and posts it to the server. A button click goes through validateSend, which either lists
 * the errors at the top of the form or calls sendDataToServer. The on_request flag blocks further
 * submissions until the request's success or error listener clears it. On a successful response
 * the form is cleared and EditAdministration is opened with the id the server returned. The date
 * field is filled through a DatePickerDialog that writes into a shared Calendar.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.ServiceCategoryDropdownAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.Validater;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.jalriza.lions306c2.lions_306c2.utils.Updater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAdministrationActivity extends AppCompatActivity {
    Context a_context;
    private Spinner project_type;
    private EditText title;
    private EditText project_date;
    private EditText description;
    private TextView tv_errors;
    /**
     * Messages from the latest validation; emptied at the start of each validateSend.
     */
    private ArrayList<String> errors;
    private ScrollView scrollView;
    private ImageView loading;
    private AnimationDrawable animation;
    private Updater updater;
    /**
     * True from the moment a request is queued until either of its listeners runs.
     */
    private boolean on_request = false;
    private SessionManager session;
    /**
     * Holds the last chosen date; the picker opens on it and updateDate formats it.
     */
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener date;
    private Button btn;
    private TextView upload_btn;
    private ImageView image;
    private final int IMG_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_administration);
        a_context = AddAdministrationActivity.this;
        // Calendar.getInstance starts at the current time, so the first picker opens on today.
        calendar = Calendar.getInstance();
        errors = new ArrayList<>();
        updater = new Updater(a_context);
        session = new SessionManager(a_context);
        setupDatePicker();
        setupToolbar("New Administration Activity");
        setupViews();
    }


    private void validateSend() {
        errors.clear();
        tv_errors.setVisibility(View.GONE);
        // The text is trimmed first, so a title of only spaces also fails.
        if(title.getText().toString() == null || title.getText().toString().trim().isEmpty()){
            errors.add("# Title field cannot be empty.");
        }
        // The date text, as written by updateDate, is checked by Validater.validDate.
        if(!Validater.validDate(project_date.getText().toString())){
            errors.add("# Invalid date.");
        }
        // With an empty title and a bad date the box shows two lines, the title message then the
        // date message, and the form scrolls to the top so they are visible.
        if(errors.size() > 0){
            String errors_data = "";
            for(int i = 0; i < errors.size(); i++){
                errors_data += errors.get(i) +  "\n";
            }
            tv_errors.setText(errors_data);
            tv_errors.setVisibility(View.VISIBLE);
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }else{
            sendDataToServer();
        }

    }

    /**
     * Resets every input after a successful create; selection 0 returns the spinner to the first
     * administration type.
     */
    private void clearData(){
        title.setText("");
        project_date.setText("");
        description.setText("");
        tv_errors.setText("");
        project_type.setSelection(0);
    }

    private void setupViews(){
        title = (EditText) findViewById(R.id.add_admin_activity_title);
        project_date = (EditText) findViewById(R.id.add_admin_activity_date);
        description = (EditText) findViewById(R.id.add_admin_activity_description);
        tv_errors = (TextView) findViewById(R.id.add_admin_activity_errors);
        btn = (Button) findViewById(R.id.add_admin_activity_btn);
        scrollView = (ScrollView) findViewById(R.id.add_admin_activity_scrollview);
        project_type = (Spinner) findViewById(R.id.add_admin_activity_type);
        loading = (ImageView) findViewById(R.id.add_admin_activity_loading);
        animation = (AnimationDrawable) loading.getDrawable();
        tv_errors.setVisibility(View.GONE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks while a request is pending are ignored, which prevents duplicate creates.
                if(!on_request){
                    validateSend();
                }
            }
        });

        project_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on the date held in calendar, which is today or the last date
                // picked.
                new DatePickerDialog(a_context,date,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The spinner and sendDataToServer both index Config.ADMINISTRATION_TYPES, so the selected
        // position maps straight to the entry whose key is sent.
        ServiceCategoryDropdownAdapter adapter = new ServiceCategoryDropdownAdapter(this,R.layout.service_category_list_item, Config.ADMINISTRATION_TYPES);
        project_type.setAdapter(adapter);

    }

    private void startAnimation() {
        loading.setVisibility(View.VISIBLE);
        animation.start();
    }

    private void stopAnimation() {
        loading.setVisibility(View.GONE);
        animation.stop();
    }

    /**
     * Builds the body from the form and the session, shows the loading animation and queues the
     * POST; the animation and on_request are set only after every put succeeds, and a
     * JSONException skips the request entirely and is only logged.
     */
    private void sendDataToServer(){
        JSONObject object = new JSONObject();
        try {
            // user_id comes from DataHolder, while club, region and zone ids come from the
            // session.
            object.put("user_id", DataHolder.USER_ID);
            object.put("title", title.getText().toString());
            object.put("type", Config.ADMINISTRATION_TYPES[project_type.getSelectedItemPosition()].key);
            object.put("date",project_date.getText().toString());
            object.put("description",description.getText().toString());
            object.put("club_id",session.getClubId());
            object.put("region_id",session.getRegionId());
            object.put("zone_id",session.getZoneId());

            startAnimation();
            on_request = true;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "administration_activities/create", object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    stopAnimation();
                    on_request = false;

                    try {
                        // A missing or non-boolean status lands in the outer catch and shows the
                        // same failure toast as a false status.
                        if(response.getBoolean("status")){
                            try {
                                boolean status = response.getBoolean("status");
                                if(status){
                                    Toast.makeText(a_context,"Successfully Created New Project.",Toast.LENGTH_LONG).show();
                                    clearData();

                                    // The new record's id from the response is passed as the ID
                                    // extra to the edit screen.
                                    Intent intent = new Intent(a_context,EditAdministration.class);
                                    intent.putExtra("ID",response.getInt("id"));
                                    a_context.startActivity(intent);
                                }
                            } catch (JSONException e) {

                            }
                        }else{
                            DebugHelper.makeToast(a_context, "Failed to Create");
                        }
                    }catch(Exception ex){
                        DebugHelper.makeToast(a_context, "Failed to Create");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Stopping the animation and clearing the flag lets the user submit again; the
                    // toast shows Volley's message when it has one, otherwise a generic failure
                    // text.
                    stopAnimation();
                    on_request = false;
                    String message = error.getMessage();
                    DebugHelper.makeToast(a_context, message != null ? message : "Failed to Create");
                }
            });
            // Each attempt may wait 50000 ms; retry rethrows the error, so Volley makes no further
            // attempt and the failure goes straight to the error listener.
            request.setRetryPolicy(new RetryPolicy() {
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
            GlobalQueue.getmInstance(a_context).addTorequestque(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setupDatePicker(){
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so the values are stored
                // without adjustment.
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH,month);
                calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                updateDate();
            }
        };
    }

    private void updateDate(){
        String format = "yyyy-MM-dd";
        // Locale.US keeps the digits and pattern fixed whatever the device locale, giving a
        // four-digit year, two-digit month and two-digit day joined by dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        project_date.setText(simpleDateFormat.format(calendar.getTime()));
    }

    private void setupToolbar(String title){
        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);

        TextView title_tv = (TextView) findViewById(R.id.profile_toolbar_Label);
        title_tv.setText(title);

        RelativeLayout back = (RelativeLayout) findViewById(R.id.back_btn_profile);
        // The back button closes this form without saving, returning to the previous screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
