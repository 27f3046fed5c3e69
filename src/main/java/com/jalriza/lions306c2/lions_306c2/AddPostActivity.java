/*
 * Lets the user pick an image from another app, add a title and description, and post all three to
 * posts/create_post, with the image sent as text produced by GeneralHelper.imageToString.
 * selectImage launches the picker, and onActivityResult decodes the returned content into
 * img_bitmap. validateSend then requires that bitmap along with non-blank text fields. The
 * on_request flag is set when a request is queued and cleared in both callbacks, so the create
 * button ignores taps while a send is pending. On a true status, resetfields empties the form and
 * puts the placeholder image back.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.jalriza.lions306c2.lions_306c2.helpers.GeneralHelper;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPostActivity extends AppCompatActivity {

    private Context a_context;
    private ImageView iv_image;
    private TextView iv_select;
    private TextView tv_title;
    private TextView tv_description;
    private TextView tv_errors;
    private Button btn_create;
    private ImageView iv_loading;
    private ScrollView sv_scroll;

    private ArrayList<String> errors;
    private AnimationDrawable animation;
    /**
     * Holds the decoded picked image; it stays null until a pick succeeds and is set back to null
     * when decoding fails or the form is reset, which is what validateSend checks.
     */
    private Bitmap img_bitmap;
    /**
     * Placeholder decoded once in onCreate and shown whenever there is no usable picked image.
     */
    private Bitmap no_img;

    /**
     * Request code that lets onActivityResult tell the picker's result apart from any other.
     */
    private final int IMG_REQUEST = 1;
    /**
     * True from queuing a request until either callback runs; the click listener skips
     * validateSend while it is set.
     */
    private boolean on_request = false;

    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);

        a_context = this;

        // setup arraylist
        errors = new ArrayList<>();
        // setup session
        session = new SessionManager(a_context);

        // set default no image
        no_img = BitmapFactory.decodeResource(getResources(),R.drawable.upload_image);

        setupToolbar("Create Post");

        setupViews();
    }

    /* this method call image intent to select image
    in activty result we reieve that image */
    private void selectImage(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(intent,IMG_REQUEST);
    }


    /* this method is called after user selected the image
    it reruens the selected image. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns a result code other than RESULT_OK and is ignored, leaving any
        // earlier image in place.
        if(requestCode == IMG_REQUEST && resultCode == RESULT_OK && data != null){
            Uri path = data.getData();
            try{
                /* saves the path as bitmap so that we can use
                it to upload or set to imageview */
                img_bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),path);
                iv_image.setImageBitmap(img_bitmap);

            }catch(Exception | OutOfMemoryError e){
                e.printStackTrace();
                // Dropping the bitmap and restoring the placeholder keeps the preview in step with
                // img_bitmap, so validation will ask for another image.
                img_bitmap = null;
                iv_image.setImageBitmap(no_img);
                Toast.makeText(a_context,"Could not load the selected image.",Toast.LENGTH_LONG).show();
            }
        }
    }

    // setup views in activty
    private void setupViews(){
        iv_image = (ImageView) findViewById(R.id.add_post_image);
        iv_select = (TextView) findViewById(R.id.add_post_upload_btn);
        iv_loading = (ImageView) findViewById(R.id.add_post_loading);
        tv_title = (TextView) findViewById(R.id.add_post_title);
        tv_description = (TextView) findViewById(R.id.add_post_description);
        tv_errors = (TextView) findViewById(R.id.add_post_errors);
        sv_scroll = (ScrollView) findViewById(R.id.add_post_scrollview);
        btn_create = (Button) findViewById(R.id.add_post_btn);


        // event listner when user clicks on browse button
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        // The cast needs the loading view's drawable in the layout to be an AnimationDrawable.
        animation = (AnimationDrawable) iv_loading.getDrawable();
        tv_errors.setVisibility(View.GONE);

        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a request is pending the tap does nothing, so the same post cannot be
                // queued twice.
                if(!on_request){
                    validateSend();
                }
            }
        });
    }

    private void validateSend(){
        errors.clear();
        tv_errors.setVisibility(View.GONE);

        // check title is empty
        if(tv_title.getText().toString() == null || tv_title.getText().toString().trim().isEmpty()){
            errors.add("# Title field cannot be empty.");
        }

        // check body is empty
        if(tv_description.getText().toString() == null || tv_description.getText().toString().trim().isEmpty()){
            errors.add("# Description field cannot be empty.");
        }


        // check image is selected
        if(img_bitmap == null){
            errors.add("# Please Select a image");
        }

        // check if error list has errors, if there is print otherwise sendData to server
        if(errors.size()>0){
            String text = "";
            for(int i = 0; i < errors.size(); i++){
                text+=errors.get(i)+"\n";
            }

            tv_errors.setText(text);
            tv_errors.setVisibility(View.VISIBLE);
            sv_scroll.fullScroll(ScrollView.FOCUS_UP);
        }else{
            // it will send data to server
            sendDataToServer();
        }
    }

    // sends the new post with its image to server
    private void sendDataToServer(){
        JSONObject json = new JSONObject();

        try{
            json.put("user_id", DataHolder.USER_ID);
            json.put("title", tv_title.getText().toString());
            json.put("body",tv_description.getText().toString());
            // The image goes inside the JSON body as the string GeneralHelper.imageToString
            // returns for img_bitmap, which validation has already ensured is not null.
            json.put("image", GeneralHelper.imageToString(img_bitmap));

            startAnimation();
            // Set only after the JSON is built, so a JSONException here leaves the button usable.
            on_request = true;

            JsonObjectRequest obj_request = new JsonObjectRequest(Request.Method.POST,
                    Config.BASE_URL + "posts/create_post", json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    stopAnimation();
                    // Cleared before the status is read, so the user can send again whether the
                    // post succeeded, failed or came back malformed.
                    on_request = false;
                    boolean status = false;

                    try{
                        status = response.getBoolean("status");

                        if(status){
                            Toast.makeText(a_context,"Successfully Created New Post.",Toast.LENGTH_LONG).show();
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
                    on_request = false;
                    DebugHelper.makeToast(a_context,"Connection Error");
                }
            });

            // The 50000 ms timeout covers the single attempt, and retry rethrows at once, so
            // Volley hands any failure to the error listener rather than resending the post.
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
            GlobalQueue.getmInstance(a_context).addTorequestque(obj_request);

        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    // reset all field
    private void resetfields(){
        tv_title.setText("");
        tv_description.setText("");
        iv_image.setImageBitmap(no_img);
        // Nulling the bitmap makes the next validateSend require a new image, matching the
        // placeholder just shown.
        img_bitmap = null;
    }

    // start animation loading gif
    private void startAnimation(){
        iv_loading.setVisibility(View.VISIBLE);
        animation.start();
    }

    // stop animation loading gif
    private void stopAnimation(){
        iv_loading.setVisibility(View.GONE);
        animation.stop();
    }

    private void setupToolbar(String title) {
        // These are the shared profile_toolbar ids, so this layout must include that toolbar; the
        // back area finishes the activity.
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
