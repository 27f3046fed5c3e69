/*
 * Shows the current user's profile from DataHolder.PROFILE_DATA and DataHolder.PROFILE_PICTURE,
 * and lets the user pick, crop and upload a new profile picture. setUpProfile runs in both
 * onCreate and onStart, so the fields are re-read each time the screen becomes visible. Tapping
 * the upload icon opens the picker through Crop. A picked image is sent to a square crop, and
 * handleCrop reads the cropped bitmap and passes it to uploadProfilePic, which posts it as Base64
 * JPEG. On a true status, Updater refreshes the shared picture and its callback shows it here.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.listeners.ProfileUpdateFinishedListener;
import com.jalriza.lions306c2.lions_306c2.objs.UserProfile;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.jalriza.lions306c2.lions_306c2.utils.Updater;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity
{
    CircleImageView image,upload_img;
    TextView name,type,club,gender,birthday,joined,address,email,mobile,home_nu,ofi_nu;
    TextView occupation,designation,employer,occu_description;
    RelativeLayout edit_button;
    private SessionManager sm;
    private static final int ACTIVITY_NUMBER = 4;
    private Bitmap no_img;
    private Context a_context = this;
    /**
     * Refreshes DataHolder's profile picture after a successful upload.
     */
    private Updater updater;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        //loading images
        no_img = BitmapFactory.decodeResource(getResources(),R.drawable.no_profile_pic);
        // Several members of the session helper are used here.
        sm = new SessionManager(ProfileActivity.this);
        updater = new Updater(a_context);

        // setup views
        setupViews();
        setupToolbar("Profile");

        // Adding content
        setUpProfile();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs again on every start so that changes made in EditProfileActivity show when the user
        // comes back.
        setUpProfile();
    }

    public void open_gallery()
    {
        Crop.pickImage(ProfileActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled picks or crops are ignored.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == Crop.REQUEST_PICK)
            {
                // The crop writes to a single cache file named "cropped", which is overwritten
                // each time; asSquare fixes the aspect ratio at 1:1.
                Crop.of(intent.getData(), Uri.fromFile(new File(getCacheDir(), "cropped"))).asSquare().start(ProfileActivity.this);
                Uri resultUri = Crop.getOutput(intent);
                // Any failure while reading the image is swallowed, and the current picture stays.
                try {

                    Bitmap 	selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(),resultUri);
                    this.image.setImageBitmap(selectedImage);

                } catch (Exception e)
                {
                    //Do nothing
                }
            }
            else if (requestCode == Crop.REQUEST_CROP)
            {
                // The finished crop is what actually leads to the upload.
                handleCrop(resultCode, intent);
            }
        }
    }
    public void handleCrop(int resultCode, Intent result)
    {
        if (resultCode == RESULT_OK)
        {
            Uri imageUri = Crop.getOutput(result);
            // If the cropped file cannot be read, nothing is uploaded and no message is shown.
            try
            {
                Bitmap 	 newEligibleBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),imageUri);
                uploadProfilePic(newEligibleBitmap);
            } catch (Exception e)
            {
                //Do nothing
            }
        }
    }
    private void uploadProfilePic(final Bitmap profile_pic)
    {
        // The whole image travels inside the JSON body as one Base64 string.
        String image_string = imageToString(profile_pic);
        final JSONObject request_body = new JSONObject();
        try {
            // The user id comes from DataHolder.USER_ID, not from the session helper.
            request_body.put("user_id", DataHolder.USER_ID);
            request_body.put("image",image_string);
            JsonObjectRequest upload_pic = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "users/upload_profile_pic", request_body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Only a true status refreshes the picture; a false status shows nothing,
                        // and a missing key throws into the "Update Failed" toast.
                        if(response.getBoolean("status"))
                        {
                            Toast.makeText(ProfileActivity.this,"Profile Picture Updated..",Toast.LENGTH_LONG).show();
                            updater.updateProfileImage(new ProfileUpdateFinishedListener() {
                                @Override
                                public void run() {
                                    image.setImageBitmap(DataHolder.PROFILE_PICTURE);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        Toast.makeText(ProfileActivity.this,"Update Failed",Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugHelper.makeToast(a_context,"Connection Error");
                }
            });
            // Gives each attempt a 50-second timeout, and retry rethrows the error at once, so a
            // timeout goes straight to the error listener without another attempt.
            upload_pic.setRetryPolicy(new RetryPolicy() {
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
            GlobalQueue.getmInstance(ProfileActivity.this).addTorequestque(upload_pic);
        } catch (JSONException e)
        {
            Toast.makeText(ProfileActivity.this,"Unable to upload image",Toast.LENGTH_LONG).show();
        }

    }

    private String imageToString(Bitmap image)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 100; Base64.DEFAULT wraps the output with line breaks.
        image.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
        String encode_img = Base64.encodeToString(byteArrayOutputStream.toByteArray(),Base64.DEFAULT);
        return encode_img;
    }
    private void setupToolbar(String tittle)
    {
        Toolbar toolbar = findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        TextView label_text = findViewById(R.id.profile_toolbar_Label);
        label_text.setText(tittle);
        RelativeLayout back = findViewById(R.id.back_btn_profile);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
    /**
     * Reads only the shared profile data and picture, so it shows whatever DataHolder holds at
     * that moment.
     */
    public void setUpProfile()
    {
        //get data from datHolder
        UserProfile profile = DataHolder.PROFILE_DATA;
        name.setText(profile.getName());
        type.setText(profile.getType());
        club.setText(profile.getClub_name());
        gender.setText(profile.getGender());
        birthday.setText(profile.getBirthday());
        joined.setText(profile.getJoined());
        address.setText(profile.getAddress());
        email.setText(profile.getEmail());
        mobile.setText(profile.getMobile());
        home_nu.setText(profile.getHome_nu());
        ofi_nu.setText(profile.getOffice_nu());
        occupation.setText(profile.getOccupation());
        designation.setText(profile.getDesignation());
        employer.setText(profile.getEmployer());
        occu_description.setText(profile.getOccupation_description());
        image.setImageBitmap(DataHolder.PROFILE_PICTURE);
    }
    private void setupViews() {
        //Assining objects
        image = findViewById(R.id.profile_pic);
        name = findViewById(R.id.profile_name);
        type = findViewById(R.id.profile_user_type);
        club = findViewById(R.id.profile_club);
        gender = findViewById(R.id.profile_gender);

        birthday = findViewById(R.id.profile_birthday);
        joined = findViewById(R.id.profile_joined);
        address = findViewById(R.id.profile_address);

        email = findViewById(R.id.profile_email);
        mobile = findViewById(R.id.profile_mobile);
        home_nu = findViewById(R.id.profile_home_nu);
        ofi_nu = findViewById(R.id.profile_office_nu);

        occupation = findViewById(R.id.profile_occupation);
        designation = findViewById(R.id.profile_designation);
        employer = findViewById(R.id.profile_employer);
        occu_description = findViewById(R.id.profile_occupation_description);

        edit_button = findViewById(R.id.edit_profile_button);

        upload_img = findViewById(R.id.pic_upload);
        // The small upload icon starts the pick-and-crop flow.
        upload_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open_gallery();
            }
        });

        // Editing happens in a separate screen; this one re-reads the data in onStart on return.
        edit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent edit_activity = new Intent(a_context,EditProfileActivity.class);
                startActivity(edit_activity);
            }
        });

    }
}
