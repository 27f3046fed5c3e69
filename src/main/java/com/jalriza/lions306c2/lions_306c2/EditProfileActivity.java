/*
 * Lets the signed-in user edit their profile. onCreate reads the shared profile from
 * DataHolder.PROFILE_DATA, fills the form from it and wires up the birthday picker, the submit
 * button and the back button. Submit runs validate, which collects a message for an empty name, a
 * birthday rejected by Validater.validDate and an email rejected by Validater.validateEmail. Any
 * messages are shown at the top of the form; otherwise sendDataToServer posts every field as JSON
 * to users/update_user while a loading animation runs. A true "status" hands off to the Updater,
 * whose listener finishes the activity; every other outcome shows a toast and keeps the form open.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.Validater;
import com.jalriza.lions306c2.lions_306c2.listeners.ProfileUpdateFinishedListener;
import com.jalriza.lions306c2.lions_306c2.objs.UserProfile;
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

// Edit profile of a user.
// after successful edit it will reload the user profile with new data and will destory the activity.


public class EditProfileActivity extends AppCompatActivity {
    // Main member variable declaration.
    private Context a_context;
    /**
     * Set from DataHolder.PROFILE_DATA in onCreate and only read afterwards; setupViews calls its
     * getters directly, so it must be non-null when this screen starts.
     */
    private UserProfile profile; // holds user info
    /**
     * Starts at the current date and time from Calendar.getInstance, so the first picker opens on
     * today's date; each pick overwrites its year, month and day.
     */
    private Calendar calendar;  // for birthday select

    /**
     * Cleared at the start of each validate call, so messages from an earlier attempt are not
     * repeated.
     */
    private ArrayList<String> errors; // if validation fails this will be used.
    /**
     * The loading image's drawable, cast in setupViews, so that image must be an AnimationDrawable
     * or the cast throws.
     */
    private AnimationDrawable animation; // manages loading animation
    /**
     * Its updateUserData callback is where the activity finishes after a successful save.
     */
    private Updater updater; // for updating user data after edit.
    private SessionManager session;

    // all view related member variable declaration.

    ImageView loading;
    ScrollView scrollView;
    TextView tv_errors;
    TextView name;
    TextView birthday;
    /**
     * Read when the birthday field is clicked and passed to each new DatePickerDialog;
     * setupDatePicker assigns it.
     */
    private DatePickerDialog.OnDateSetListener date;
    Spinner gender;
    TextView address;
    TextView email;
    TextView mobile_number;
    TextView home_number;
    TextView office_number;
    TextView occupation;
    TextView designaiton;
    TextView employer;
    TextView  occupation_description;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        this.a_context = this;
        // setupViews dereferences this value and uses a_context for the spinner adapter, so both
        // are assigned before setupViews runs.
        this.profile = DataHolder.PROFILE_DATA;
        this.calendar = Calendar.getInstance();
        this.errors = new ArrayList<String>();
        this.updater = new Updater(a_context);
        this.session = new SessionManager(a_context);

        setupDatePicker();

        setupViews();


       // Runs after setContentView because it looks up toolbar views by id.
       setupToolbar("Edit Profile");


    }

    private void setupDatePicker(){
        this.date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker and Calendar both use zero-based months, so the picked month is
                // stored unchanged; for example, March arrives as 2.
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH,month);
                calendar.set(Calendar.DATE,dayOfMonth);
                // Writes the new date into the birthday field, which validate and sendDataToServer
                // read.
                updateBirthday();
            }
        };
    }

    private void updateBirthday(){
        String date_format = "yyyy-MM-dd";
        // Locale.US keeps ASCII digits and the fixed pattern whatever the device locale is.
        // Picking 5 March 1990 (month 2) gives "1990-03-05".
        SimpleDateFormat sdf = new SimpleDateFormat(date_format,Locale.US);
        this.birthday.setText(sdf.format(this.calendar.getTime()));
    }

    private void setupViews(){
        this.loading = (ImageView) findViewById(R.id.edit_profile_loading);
        // The drawable is cast once here and reused by startAnimation and stopAnimation.
        this.animation = (AnimationDrawable) loading.getDrawable();

        this.scrollView = (ScrollView) findViewById(R.id.edit_profile_scrollview);
        this.tv_errors = (TextView) findViewById(R.id.edit_profile_errors);
        this.name = (TextView) findViewById(R.id.edit_name);
        this.birthday = (TextView) findViewById(R.id.edit_birthday);

        this.gender = (Spinner) findViewById(R.id.edit_gender);

        this.address = (TextView) findViewById(R.id.edit_address);
        this.email = (TextView) findViewById(R.id.edit_email);
        this.mobile_number = (TextView) findViewById(R.id.edit_mobile_number);
        this.home_number = (TextView) findViewById(R.id.edit_home_number);
        this.office_number = (TextView) findViewById(R.id.edit_office_number);
        this.occupation = (TextView) findViewById(R.id.edit_occupation);
        this.designaiton = (TextView) findViewById(R.id.edit_designation);
        this.employer = (TextView) findViewById(R.id.edit_employer);
        this.occupation_description = (TextView) findViewById(R.id.edit_occupation_description);

        this.btn = (Button) findViewById(R.id.edit_profile_btn);

        // The error label stays hidden until validate finds at least one problem.
        this.tv_errors.setVisibility(View.GONE);

        this.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });

        ArrayAdapter<String> adapter;
        // The spinner's entries come from R.array.gender; the selected entry's text is what
        // sendDataToServer sends as "gender".
        adapter = new ArrayAdapter<String>(a_context,
                android.R.layout.simple_list_item_1,getResources().getStringArray(R.array.gender));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.gender.setAdapter(adapter);

        // Each field is prefilled from the stored profile, so fields the user leaves alone are
        // sent back unchanged.
        this.name.setText(this.profile.getName());
        this.birthday.setText(this.profile.getBirthday());
        // Only "female" selects position 0; any other value, including null, selects 1.
        // R.array.gender lists the female entry first (the Kotlin screens share the array).
        if("female".equals(this.profile.getGender())){
            this.gender.setSelection(0);
        }else{
            this.gender.setSelection(1);
        }
        this.address.setText(this.profile.getAddress());
        this.email.setText(this.profile.getEmail());
        this.mobile_number.setText(this.profile.getMobile());
        this.home_number.setText(this.profile.getHome_nu());
        this.office_number.setText(this.profile.getOffice_nu());
        this.occupation.setText(this.profile.getOccupation());
        this.designaiton.setText(this.profile.getDesignation());
        this.employer.setText(this.profile.getEmployer());
        this.occupation_description.setText(this.profile.getOccupation_description());

        this.birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens at the date held in calendar, which is today until the user picks a date.
                // Calendar's zero-based month matches what DatePickerDialog expects.
                new DatePickerDialog(a_context, date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }


    private void validate(){
        // Resets the message list and hides the label before rechecking, so a corrected form
        // leaves no stale text behind.
        this.errors.clear();
        tv_errors.setVisibility(View.GONE);

        // The name is trimmed before the empty check, so a name of only spaces fails.
        if(name.getText().toString() == null || name.getText().toString().trim().isEmpty()){
            this.errors.add("# Name field cannot be empty.");
        }
        // The birthday text is checked whether it was typed, prefilled or picked; the formats it
        // accepts are decided by Validater.validDate.
        if(!Validater.validDate(this.birthday.getText().toString())){
            errors.add("# Invalid birthday.");
        }
        if(!Validater.validateEmail(this.email.getText().toString())){
            errors.add("# Invalid email address.");
        }

        // Messages are joined with a newline after each one. With a bad birthday and a bad email,
        // msg becomes "# Invalid birthday.\n# Invalid email address.\n".
        if(errors.size() > 0){
            String msg = "";
            for (int i = 0;i<errors.size();i++){
                msg = msg + this.errors.get(i) + "\n";
            }
            tv_errors.setText(msg);
            tv_errors.setVisibility(View.VISIBLE);
            // Scrolls to the top so the error label, which sits above the fields in the scroll
            // view, comes into view.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }else{
           // The request is sent only when no message was collected.
           sendDataToServer();
        }

    }

    private void sendDataToServer(){
        JSONObject postData = new JSONObject();
        try {
            // The user id comes from DataHolder.USER_ID, not from the profile object.
            postData.put("user_id",DataHolder.USER_ID);
            postData.put("username",name.getText().toString());
            postData.put("birthday",this.birthday.getText().toString());
            // Sends the text of the selected spinner entry; setupViews always sets a selection, so
            // getSelectedItem has an item.
            postData.put("gender",this.gender.getSelectedItem().toString());
            postData.put("address",this.address.getText().toString());
            postData.put("email",this.email.getText().toString());
            postData.put("mobile_number",this.mobile_number.getText().toString());
            postData.put("home_number",this.home_number.getText().toString());
            postData.put("office_number",this.office_number.getText().toString());
            postData.put("occupation",this.occupation.getText().toString());
            postData.put("designation", this.designaiton.getText().toString());
            postData.put("employer",this.employer.getText().toString());
            postData.put("occupation_description",this.occupation_description.getText().toString());

            // Runs only after every put has succeeded, so a JSONException skips both the animation
            // and the request; both Volley listeners stop it.
            startAnimation();

            JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "users/update_user", postData,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse (JSONObject response){
                            stopAnimation();
                            try{
                                // getBoolean throws if "status" is missing or is not a boolean;
                                // the catch below reports that as a failed update.
                                if(response.getBoolean("status")){
                                    Toast.makeText(a_context,"Successfuly Updated.",Toast.LENGTH_LONG).show();
                                    // finish is called from the listener rather than directly, so
                                    // the activity stays open until Updater invokes run.
                                    updater.updateUserData(new ProfileUpdateFinishedListener() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }else{
                                    DebugHelper.makeToast(a_context,"Update Failed");
                                }
                            }catch (Exception e){
                                DebugHelper.makeToast(a_context,"Update Failed");
                            }
                        }
                    },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any network or HTTP error stops the animation and leaves the form as it was,
                    // so the user can submit again.
                    stopAnimation();
                    DebugHelper.makeToast(a_context,"Connection Error");
                }
            }


            );
            // The request goes on the app-wide Volley queue, and its listeners are delivered on
            // the main thread.
            GlobalQueue.getmInstance(a_context).addTorequestque(json);

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    private void startAnimation(){

        loading.setVisibility(View.VISIBLE);
        animation.start();
    }
    private void stopAnimation(){

        loading.setVisibility(View.GONE);
        animation.stop();
    }




    // method for config toolbar at top.
    private void setupToolbar(String label){
        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_label = (TextView) findViewById(R.id.profile_toolbar_Label);
        toolbar_label.setText(label);

        RelativeLayout back_btn = (RelativeLayout)findViewById(R.id.back_btn_profile);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without saving any edits.
                finish();
            }
        });
    }
}
