/*
 * Shows a form for a notification subject and body, checks that both are non-blank, and posts them
 * with the user id to notifications/create_notification. onCreate wires the views and toolbar, and
 * the send button runs validateSend, which either lists the errors or calls sendDataToServer. The
 * request carries a custom retry policy. Its callbacks hide the loading animation and clear both
 * fields when the server's status is true.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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

import java.util.ArrayList;

import org.json.JSONObject;

public class AddNotificationActivity extends AppCompatActivity {

    private Context a_context;
    TextView title;
    TextView tv_errors;
    TextView body;
    Button btn;
    ScrollView scrollView;

    //Arrays
    private ArrayList<String> errors;

    // for animation
    ImageView loading;
    /**
     * Taken from the loading ImageView's drawable in setupViews; the cast requires the layout to
     * supply an AnimationDrawable there.
     */
    private AnimationDrawable animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notification);

        a_context = this;
        errors = new ArrayList<>();

        // setup views here
        setupViews();
        setupToolbar("Create new notification");
    }

    // setup views
    private void setupViews(){
        title = (TextView) findViewById(R.id.add_notification_subject);
        tv_errors = (TextView) findViewById(R.id.add_notification_errors);
        body = (TextView) findViewById(R.id.add_notification_body);
        btn = (Button) findViewById(R.id.add_notification_btn);
        scrollView = (ScrollView) findViewById(R.id.add_notification_scrollview);
        loading = (ImageView) findViewById(R.id.add_notification_loading);
        animation = (AnimationDrawable) loading.getDrawable();
        tv_errors.setVisibility(View.GONE);


        //Set Button Event
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateSend();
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
        // Errors from a previous tap are cleared and hidden first, so only the present state of
        // the form is shown.
        errors.clear();
        tv_errors.setVisibility(View.GONE);

        // check title is empty
        if(title.getText().toString() == null || title.getText().toString().trim().isEmpty()){
            errors.add("# Title field cannot be empty.");
        }

        // check body is empty
        if(body.getText().toString() == null || body.getText().toString().trim().isEmpty()){
            errors.add("# Description field cannot be empty.");
        }

        // check if error list has errors, if there is print otherwise sendData to server
        if(errors.size()>0){
            String text = "";
            // With both fields blank, the two messages are joined one per line, each followed by a
            // newline.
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
        // Runs only after a true status, so a failed or rejected send leaves the typed text in
        // place.
        title.setText("");
        body.setText("");
    }

    // this will set up toolbar
    private void setupToolbar(String title) {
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

    // sends the new notification to server
    private void sendDataToServer(){
        JSONObject json = new JSONObject();

        try{
            // The subject view's text goes out under the key subject; the field name title is used
            // only inside this class.
            json.put("user_id", DataHolder.USER_ID);
            json.put("subject",title.getText().toString());
            json.put("body",body.getText().toString());

            // Started only after the JSON is built, so a failure while building it never leaves
            // the animation running.
            startAnimation();

            JsonObjectRequest obj_request = new JsonObjectRequest(Request.Method.POST,
                    Config.BASE_URL + "notifications/create_notification", json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    stopAnimation();
                    boolean status = false;

                    try{
                        // A missing or non-boolean status makes getBoolean throw, and the catch
                        // reports that the same way as false.
                        status = response.getBoolean("status");

                        if(status){
                            Toast.makeText(a_context,"Successfully Created New Notification.",Toast.LENGTH_LONG).show();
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
                    stopAnimation();
                    DebugHelper.makeToast(a_context,"Connection Error");
                }
            });

            // Volley reads this policy: 50000 ms is the socket timeout for the single attempt, and
            // retry rethrows the error at once, so a timeout or failure goes straight to the error
            // listener instead of being sent again.
            obj_request.setRetryPolicy(new RetryPolicy() {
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
            // The shared queue from GlobalQueue sends the request; the activity keeps no reference
            // to it.
            GlobalQueue.getmInstance(a_context).addTorequestque(obj_request);

        }catch (Exception e){
            // Catches any exception from building or queuing the request and only prints its stack
            // trace; the user sees no message.
            e.printStackTrace();
        }
    }
}
