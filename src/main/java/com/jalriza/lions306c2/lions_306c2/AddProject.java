/*
 * Collects a new service activity from a form, checks it locally and posts it as JSON to the
 * server's project creation endpoint. onCreate builds the date listener, the toolbar and the
 * views. The submit button runs validateSend, which either lists every failed check above the form
 * or calls sendDataToServer. The on_request flag is set before the request is queued and cleared
 * in both Volley listeners, so a second tap does nothing while a request is pending. On success
 * the form is cleared and EditProjectActivity opens with the id the server returned.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.jalriza.lions306c2.lions_306c2.liveInput.LiveInput;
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

public class AddProject extends AppCompatActivity {
    Context context;
    private SessionManager session;
    private Updater updater;
    /**
     * True from the moment a create request is queued until either Volley listener runs; the
     * submit button ignores taps meanwhile.
     */
    private boolean on_request = false;
    private EditText title,project_date,venue,beneficiareis,lionHours,projectValue,qty,description;
    private TextView tv_errors,upload_btn;
    private Button btn;
    private ArrayList<String> errors;
    private LiveInput chairman;
    private CheckBox unlimited_beneficiaries,rc_participation;
    private ScrollView scrollView;
    private Spinner project_type;
    /**
     * Starts at the current time and then holds the last picked date, which seeds the picker each
     * time it opens.
     */
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener date;
    private ImageView loading,image;
    private final int IMG_REQUEST = 1;
    private AnimationDrawable animation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_project);
        context = this;
        calendar = Calendar.getInstance();
        errors = new ArrayList<>();
        updater = new Updater(context);
        session = new SessionManager(context);
        setupDatePicker();
        setupToolbar("New Service Activity");
        setupViews();
    }

    /**
     * Runs every check before deciding, so the user sees all problems at once rather than only the
     * first; errors is cleared first so messages from an earlier attempt don't linger.
     */
    private void validateSend(){
        errors.clear();
        tv_errors.setVisibility(View.GONE);
        if(title.getText().toString() == null || title.getText().toString().trim().isEmpty()){
            errors.add("# Title field cannot be empty.");
        }
        // A zero-length result means no chairman was picked in the live input, which accepts one
        // tag at most.
        if(chairman.getResultJson().length() == 0){
            errors.add("# You must select project chairman");
        }

        if (Validater.validDate(project_date.getText().toString()) == false){
            errors.add("# Invalid date.");
        }
        // When unlimited beneficiaries is ticked the count field is emptied and disabled, so its
        // check is skipped and an empty count is sent.
        if(unlimited_beneficiaries.isChecked() == false){
            if(beneficiareis.getText().toString() == null || beneficiareis.getText().toString().trim().isEmpty()
                    || Validater.isInteger(beneficiareis.getText().toString(), 10) == false){
                errors.add("# Invalid number of beneficiaries");
            }
        }
        // There is no separate emptiness check for hours, quantity or value; an empty field passes
        // or fails by Validater's rule alone.
        if(Validater.isInteger(lionHours.getText().toString(), 10) == false){
            errors.add("# Lion Hours must be a number");
        }

        if(Validater.isInteger(qty.getText().toString(), 10) == false){
            errors.add("# Quantity field must be a number");
        }

        if(Validater.isDouble(projectValue.getText().toString()) == false){
            errors.add("# project value is invalid");
        }

        /**
         *   Validate Errors and send data
         */
        if(errors.size() > 0){
            // Joins the messages one per line, e.g. two failures give "# Invalid date." and "#
            // Lion Hours must be a number" on separate lines, then scrolls the form to the top.
            String errorLists = "";
            for (int i = 0;i < errors.size();i++){
                errorLists += errors.get(i) + "\n";
            }
            tv_errors.setText(errorLists);
            tv_errors.setVisibility(View.VISIBLE);
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        } else{
            sendDataToServer();
        }
    }

    /**
     * Resets the form after a successful create; unticking the unlimited box fires its listener,
     * which re-enables the count field if it was disabled.
     */
    private void clearData(){
        title.setText("");
        project_date.setText("");
        venue.setText("");
        beneficiareis.setText("");
        lionHours.setText("");
        projectValue.setText("");
        qty.setText("");
        description.setText("");
        tv_errors.setText("");
        chairman.clearData();
        project_type.setSelection(0);
        unlimited_beneficiaries.setChecked(false);
        rc_participation.setChecked(false);

    }

    /**
     * Binds the form widgets and wires their listeners; it runs after setupDatePicker in onCreate,
     * so the listener used by the date field's click handler already exists.
     */
    private void setupViews(){
        /* Edit Text Declaration */
        title = (EditText) findViewById(R.id.add_project_title);
        project_date = (EditText) findViewById(R.id.add_project_date);
        venue = (EditText) findViewById(R.id.add_project_venue);
        beneficiareis = (EditText) findViewById(R.id.add_project_beneficiaries);
        lionHours = (EditText) findViewById(R.id.add_project_lion_hours);
        projectValue = (EditText) findViewById(R.id.add_project_value);
        qty = (EditText) findViewById(R.id.add_project_qty);
        description = (EditText) findViewById(R.id.add_project_description);



        tv_errors = (TextView) findViewById(R.id.add_project_errors);
        btn = (Button) findViewById(R.id.add_project_btn);
        scrollView = (ScrollView) findViewById(R.id.add_project_scrollview);
        chairman = (LiveInput) findViewById(R.id.add_project_chairman);
        project_type = (Spinner) findViewById(R.id.add_project_type);
        unlimited_beneficiaries = (CheckBox) findViewById(R.id.add_project_unlimited_beneficiaries);
        rc_participation = (CheckBox) findViewById(R.id.add_project_rc_participation);
        // Ticking the box empties and locks the count field; unticking only unlocks it, so a value
        // typed before ticking is not restored.
        unlimited_beneficiaries.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                if(unlimited_beneficiaries.isChecked()){
                    beneficiareis.setText("");
                    beneficiareis.setEnabled(false);
                } else{
                    beneficiareis.setEnabled(true);
                }
            }
        });

        // The chairman field fetches its suggestions from the server and accepts a single tag.
        chairman.setDataUrl(Config.BASE_URL + "users/get_suggetions");
        chairman.setLIHint("Chairman");
        chairman.setTagsLimit(1);

        loading = (ImageView) findViewById(R.id.add_project_loading);
        // The loading view's drawable must be an AnimationDrawable, otherwise this cast throws
        // while the screen is being built.
        animation = (AnimationDrawable) loading.getDrawable();

        tv_errors.setVisibility(View.GONE);
        btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(on_request == false) {
                    validateSend();
                }
            }
        });
        project_date.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                new DatePickerDialog(context, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The spinner and sendDataToServer both index Config.PROJECT_TYPES, so the selected
        // position picks the same entry whose key is sent.
        ServiceCategoryDropdownAdapter adapter = new ServiceCategoryDropdownAdapter(this,R.layout.service_category_list_item, Config.PROJECT_TYPES);
        project_type.setAdapter(adapter);
    }

    private void startAnimation(){
        loading.setVisibility(View.VISIBLE);
        animation.start();
    }

    private void stopAnimation(){
        loading.setVisibility(View.GONE);
        animation.stop();
    }

    /**
     * Builds the payload from the form and the session, shows the loader and queues a POST;
     * counts, hours and value go as the strings typed, while each checkbox becomes 1 or 0.
     */
    private void sendDataToServer(){
        JSONObject data = new JSONObject();
        try{
            // The user id comes from DataHolder, while club, region and zone come from the
            // session.
            data.put("user_id", DataHolder.USER_ID);
            data.put("title", title.getText().toString());
            data.put("chairman_id", chairman.getResultJson());
            data.put("project_type", Config.PROJECT_TYPES[project_type.getSelectedItemPosition()].key);
            data.put("project_date", project_date.getText().toString());
            data.put("venue", venue.getText().toString());
            data.put("description", description.getText().toString());
            data.put("beneficiaries", beneficiareis.getText().toString());
            if(unlimited_beneficiaries.isChecked()) {
                data.put("unlimited_beneficiaries", 1);
            } else{
                data.put("unlimited_beneficiaries", 0);
            }
            data.put("project_hours", lionHours.getText().toString());
            data.put("funds_donated", projectValue.getText().toString());
            if(rc_participation.isChecked()) {
                data.put("rc_participated", 1);
            } else{
                data.put("rc_participated", 0);
            }
            data.put("qty", qty.getText().toString());
            data.put("club_id", session.getClubId());
            data.put("region_id", session.getRegionId());
            data.put("zone_id", session.getZoneId());
            // The busy state starts only after every put has succeeded, so a JSONException leaves
            // the button usable and the loader hidden.
            startAnimation();
            on_request = true;
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "projects/create_project", data, new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response){
                    stopAnimation();
                    on_request = false;
                    try{
                        // A false status, or a response without status, shows Failed to Create and
                        // keeps the form filled; success shows a toast, clears the form and opens
                        // the edit screen for the returned id.
                        if(response.getBoolean("status")){
                            try{
                                if(response.getBoolean("status")){
                                    Toast.makeText(context, "Successfully Created New Project.", Toast.LENGTH_LONG).show();
                                    clearData();
                                    Intent intent = new Intent(context, EditProjectActivity.class);
                                    intent.putExtra("ID", response.getInt("id"));
                                    context.startActivity(intent);
                                }
                            } catch(JSONException e){

                            }
                        } else{
                            DebugHelper.makeToast(context, "Failed to Create");
                        }
                    } catch(Exception ex){
                        DebugHelper.makeToast(context, "Failed to Create");
                    }


                }
            }, new Response.ErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error){
                    stopAnimation();
                    on_request = false;
                    DebugHelper.makeToast(context, "Connection Error");
                }
            });
            // Each attempt waits up to 50 seconds, and retry rethrows the error it receives, so a
            // timeout goes straight to the error listener without another attempt.
            req.setRetryPolicy(new RetryPolicy(){
                @Override
                public int getCurrentTimeout(){
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount(){
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError{
                    throw error;

                }
            });
            GlobalQueue.getmInstance(context).addTorequestque(req);
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the picked day in calendar and writes it to the date field; DatePicker passes a month
     * counted from 0, which is also how Calendar.MONTH counts.
     */
    private void setupDatePicker(){
        date = new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day){
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                updateDate();
            }
        };

    }
    private void updateDate(){
        // Locale.US keeps the digits ASCII and the pattern zero-pads, so a picked month 0 and day
        // 7 produce text ending in -01-07.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        project_date.setText(dateFormatter.format(calendar.getTime()));

    }

    /**
     * Puts the given text in the toolbar label and makes the back area finish this screen.
     */
    private void setupToolbar(String toolbatText){
        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_toolbar);

        setSupportActionBar(toolbar);
        TextView tv = (TextView) findViewById(R.id.profile_toolbar_Label);

        tv.setText(toolbatText);
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_btn_profile);
        backBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });
    }


}
