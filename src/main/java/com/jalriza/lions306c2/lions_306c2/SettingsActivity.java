/*
 * Settings screen with a toolbar and two rows: one opens profile editing and the other opens the
 * password change screen.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SettingsActivity extends AppCompatActivity {
    private LinearLayout
            ll_change_password,ll_edit_profile;
    private Context a_context;

    /**
     * Binds the two rows from activity_settings; each click starts its screen on top of this one
     * without finishing it, so back returns here.
     */
    private void setupViews(){
        ll_change_password=findViewById(R.id.settings_change_password);
        ll_edit_profile=findViewById(R.id.settings_edit_profile);
        ll_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(a_context,EditProfileActivity.class);
                startActivity(intent);
            }
        });
        ll_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(a_context,ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Same toolbar setup as the other screens: it sets the label and makes the back area finish
     * this activity.
     */
    private void setupToolbar(String label){
        Toolbar toolbar=findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        TextView tv=findViewById(R.id.profile_toolbar_Label);
        tv.setText(label);
        RelativeLayout back_btn=findViewById(R.id.back_btn_profile);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Assigned before setupViews so the click listeners have a context for their intents.
        a_context=this;
        setupToolbar("Settings");
        setupViews();
    }
}
