/*
 * Shows a form for a new event with a title, a date chosen through a date picker and a
 * description, and posts it to the server's events/create_event endpoint. onCreate builds the
 * shared Calendar before the picker listener and views are wired. Tapping the date field opens a
 * DatePickerDialog seeded from that Calendar, and its listener writes the choice back and formats
 * it into the field. The send button runs validateSend, which either lists errors or calls
 * sendDataToServer. The request's callbacks hide the loading animation and, on a true status,
 * clear the form.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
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

public class AddEventActivity extends AppCompatActivity {
    private Context a_context;
    private SessionManager session;

    //text views and edit text views
    TextView title;
    TextView date_tv;
    TextView body;
    TextView tv_errors;

    //Scroll view
    ScrollView scrollView;

    //button
    Button btn;

    //Arrays
    private ArrayList<String> errors;

    //Calender
    private Calendar calendar;
    /**
     * Writes the picked day into calendar and refreshes date_tv; it is created in setupDatePicker
     * and handed to every DatePickerDialog the date field opens.
     */
    private DatePickerDialog.OnDateSetListener date;

    // for animation
    ImageView loading;
    /**
     * Taken from the loading ImageView's drawable, so the layout must give that view an
     * AnimationDrawable or the cast in setupViews fails.
     */
    private AnimationDrawable animation;

    //updater
    private Updater updater;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);

        a_context = this;
        // Starts at the current date, so the first picker opens on today; later pickers reopen on
        // the last picked day because nothing resets this Calendar.
        calendar = Calendar.getInstance();
        errors = new ArrayList<>();
        updater = new Updater(a_context);
        session = new SessionManager(a_context);

        setupDatePicker();
        setupViews();
        setupToolbar("Create new event");
    }

    private void setupDatePicker(){
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so month is stored
                // unchanged; month 2 becomes March and is later printed as 03.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDate();
            }
        };
    }

    // this will be called to set the edit text view (to _calendar) to show current picked date
    private void updateDate(){
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits of the yyyy-MM-dd text ASCII whatever the device locale, so
        // the value sent as date has a fixed form.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        date_tv.setText(sdf.format(calendar.getTime()));
    }

    // this will setup views
    private void setupViews(){
        title = (TextView) findViewById(R.id.add_event_title);
        date_tv = (TextView) findViewById(R.id.add_event_date);
        tv_errors = (TextView) findViewById(R.id.add_event_errors);
        body = (TextView) findViewById(R.id.add_event_description);
        btn = (Button) findViewById(R.id.add_event_btn);
        scrollView = (ScrollView) findViewById(R.id.add_event_scrollview);
        loading = (ImageView) findViewById(R.id.add_event_loading);
        animation = (AnimationDrawable) loading.getDrawable();
        tv_errors.setVisibility(View.GONE);


        //Set Button Event
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateSend();
            }
        });

        //Set date picker event
        date_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every dialog reuses the single listener in date and opens on the day currently
                // held in calendar.
                new DatePickerDialog(a_context, date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    // start animation loading gif
    private void startAnimation(){
        loading.setVisibility(View.VISIBLE);
        animation.start();
    }

    // stop animation loading gif
    private void stopAnimation(){
        loading.setVisibility(View.GONE);
        animation.stop();
    }

    // This run when the send button is clicked. this will validate input
    // show errors if it is thre is any
    // or it will call @sendDataToServer() function
    private void validateSend(){
        // Clearing first means each tap reports only the current problems, not those left over
        // from an earlier tap.
        errors.clear();
        tv_errors.setVisibility(View.GONE);

        // check title is empty
        if(title.getText().toString() == null || title.getText().toString().trim().isEmpty()){
            errors.add("# Title field cannot be empty.");
        }

        // check date is not empty and valid
        if(!Validater.validDate(date_tv.getText().toString())){
            errors.add("# Invalid date.");
        }

        // check if error list has errors, if there is print otherwise sendData to server
        if(errors.size()>0){
            String text = "";
            // Each error gets its own line; with both checks failing, the text is the title
            // message, a newline, the date message and a trailing newline.
            for(int i = 0; i < errors.size(); i++){
                text+=errors.get(i)+"\n";
            }

            tv_errors.setText(text);
            tv_errors.setVisibility(View.VISIBLE);
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }else{
            // it will send data to server
            sendDataToServer();
        }
    }

    private void resetfields(){
        // Called only after the server reports success, so a failed attempt keeps the user's input
        // for another try.
        title.setText("");
        date_tv.setText("");
        body.setText("");
    }


    // this will send json object to server
    private void sendDataToServer(){
        // new json object
        JSONObject json = new JSONObject();

        try{
            //attach data to json object
            json.put("user_id", DataHolder.USER_ID);
            json.put("title", title.getText().toString());
            json.put("date",date_tv.getText().toString());
            json.put("body",body.getText().toString());

            // start animation
            startAnimation();

            // Every put call comes before this request is built, so a JSONException skips it
            // without leaving the animation running; Volley delivers both callbacks on the main
            // thread, which lets them touch views directly.
            JsonObjectRequest obj_request = new JsonObjectRequest(Request.Method.POST,
                    Config.BASE_URL + "events/create_event", json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // stop animation
                    stopAnimation();
                    boolean status = false;

                    try{
                        // getBoolean throws when status is missing or not a boolean, and the catch
                        // below reports that the same way as a false status.
                        status = response.getBoolean("status");

                        if(status){
                            Toast.makeText(a_context,"Successfully Created New Event.",Toast.LENGTH_LONG).show();
                            resetfields();
                        }else{
                            DebugHelper.makeToast(a_context,"Failed to Create");
                        }
                    }catch (Exception e){
                        DebugHelper.makeToast(a_context,"Failed to Create");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // stop animation
                    stopAnimation();
                    DebugHelper.makeToast(a_context,"Connection Error");
                }
            });

            // add the request to global queue to process
            GlobalQueue.getmInstance(a_context).addTorequestque(obj_request);

        }catch(JSONException e){
            // Reached only if a put fails; nothing is sent and the user sees no message.
            e.printStackTrace();
        }
    }

    private void setupToolbar(String title) {
        // These are the shared profile_toolbar ids, so the activity's layout must contain them;
        // the label shows the given title and the back area simply finishes the activity.
        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        TextView tv = (TextView) findViewById(R.id.profile_toolbar_Label);
        // set title
        tv.setText(title);
        setSupportActionBar(toolbar);

        RelativeLayout btn_back = (RelativeLayout) findViewById(R.id.back_btn_profile);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
