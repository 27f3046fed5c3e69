/*
 * Signs a member in against the users/login endpoint, or enters guest mode, and then opens the
 * next screen. The guest label writes a guest session with zero ids and goes straight to
 * HomeActivity. The login button first runs CheckEditTextIsEmptyOrNot, which stores the trimmed
 * inputs and the CheckEditText flag, and only after that calls UserLogin, which reads those stored
 * values. A positive reply becomes a session, then Updater.updateUserData runs, and its listener
 * closes the progress dialog and opens NewsActivity. A refusal or a malformed reply dismisses the
 * dialog and shows a toast; a network error dismisses it and reports through DebugHelper.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.GeneralHelper;
import com.jalriza.lions306c2.lions_306c2.listeners.ProfileUpdateFinishedListener;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.jalriza.lions306c2.lions_306c2.utils.Updater;
import com.jalriza.lions306c2.lions_306c2.config.UserType;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    /**
     * Built once per instance from Config.BASE_URL; UserLogin posts to it.
     */
    String HttpUrl = Config.BASE_URL + "users/login";
    Button LoginButton;
    EditText Email, Password;
    /**
     * Snapshots of the trimmed field text taken at validation time; UserLogin sends these, not the
     * live EditText contents, so validation must run first.
     */
    String EmailHolder, PasswordHolder;
    /**
     * Boxed flag that stays null until CheckEditTextIsEmptyOrNot first runs; the click handler
     * unboxes it right after that call, which is what keeps the unboxing from failing.
     */
    Boolean CheckEditText;
    RequestQueue requestQueue ;
    Context a_context;
    ProgressDialog progressDialog;
    SessionManager session;
    private TextView tv_geast_login;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        a_context = this;
        tv_geast_login=(TextView)findViewById(R.id.guest_login);
        Email = (EditText)findViewById(R.id.login_user_id);
        Password = (EditText)findViewById(R.id.login_password);
        LoginButton = (Button)findViewById(R.id.button_login);
        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);
        session = new SessionManager(this);

        tv_geast_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments follow the same order as the member path: id, type, club, region,
                // zone. A guest gets 0 for every id.
                session.createSession(0,UserType.GUEST,0,0,0);
                // Only the constructor runs here; unlike the member path, updateUserData is not
                // called, so the home screen opens without waiting for a callback.
                new Updater(LoginActivity.this);
                // Finishing first takes the login screen off the back stack, so back from
                // HomeActivity does not return here.
                finish();
                Intent intent  = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });
        LoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckEditTextIsEmptyOrNot();
                if(CheckEditText){
                    // When isNetworkAvailable returns false, no request is sent and this handler
                    // itself shows nothing.
                    if (GeneralHelper.isNetworkAvailable(LoginActivity.this)){
                        UserLogin();
                    }
                }
                else {
                    Toast.makeText(LoginActivity.this,"Please fill all form fields.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the device home screen instead of calling super, so this activity is
        // not finished and the user cannot back out into an app screen without logging in.
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        startActivity(a);
    }

    public void UserLogin() {
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        JSONObject obj = new JSONObject();
        try {
            // The request body is {member_id, password}; the value in member_id comes from the
            // field held in Email.
            obj.put("member_id", EmailHolder);
            obj.put("password", PasswordHolder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, HttpUrl, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Key spelled "loging" as the server sends it; if it is missing,
                            // getBoolean throws and the catch below reports a failed login.
                            boolean status = response.getBoolean("loging");
                            if(status)
                            {
                                JSONObject user_data = response.getJSONObject("data");
                                JSONObject club_data = response.getJSONObject("club");
                                int id = user_data.getInt("id");
                                // The default type is USER; is_admin true changes it to ADMIN.
                                int type= UserType.USER;
                                // is_admin is read from the top level of the reply, not from the
                                // data object.
                                boolean is_admin = response.getBoolean("is_admin");
                                if(is_admin){
                                    type= UserType.ADMIN;
                                }
                                // The club id comes from the user object, while zone and region
                                // come from the separate club object.
                                int club_id = user_data.getInt("club");
                                int zone_id = club_data.getInt("zone_id");
                                int region_id = club_data.getInt("region_id");
                                // Every key is read before this call, so any missing or mistyped
                                // field throws earlier and no session is written.
                                session.createSession(id,type,club_id,region_id,zone_id);
                                // The dialog stays open until the listener runs; navigation to
                                // NewsActivity waits for the profile update instead of following
                                // the login reply.
                                new Updater(LoginActivity.this).updateUserData(
                                        new ProfileUpdateFinishedListener() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                finish();
                                                Intent intent = new Intent(LoginActivity.this,NewsActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                );
                            }
                            else{
                                progressDialog.dismiss();
                                Toast.makeText(LoginActivity.this, "Invalid Member Id or Password", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "Login failed. Please try again.", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Runs for transport failures and non-success HTTP replies; the dialog is
                        // dismissed so the user can try again.
                        progressDialog.dismiss();
                        DebugHelper.makeToast(a_context, "Connection Error");
                        error.printStackTrace();
                    }
                });
        // Queued on the shared GlobalQueue instance, not on the requestQueue field created in
        // onCreate.
        GlobalQueue.getmInstance(LoginActivity.this).addTorequestque(jsonObjectRequest);
    }

    public void CheckEditTextIsEmptyOrNot(){
        EmailHolder = Email.getText().toString().trim();
        PasswordHolder = Password.getText().toString().trim();
        // Because both values are trimmed first, whitespace-only input counts as empty: "   "
        // becomes "" and sets the flag to false.
        if(TextUtils.isEmpty(EmailHolder) || TextUtils.isEmpty(PasswordHolder))
        {

            CheckEditText = false;
        }
        else {

            CheckEditText = true ;
        }

    }

}
