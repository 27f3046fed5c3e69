/*
 * Loads one administration activity record from the server, using the id passed in the launching
 * intent, and fills an edit form with its title, date, description, type and up to four images.
 * The user can then edit and resubmit it. The four image slots live in img_list and are shown
 * through a grid adapter, which calls back into onUploadImage and onDeleteImage for a given slot.
 * An upload goes from the system picker through onActivityResult, resizing and a POST; the server
 * returns an image path, which is fetched and placed into the matching slot. All requests go
 * through the shared Volley queue, and the on_request flag blocks a second save while one is
 * pending.
 */
package com.jalriza.lions306c2.lions_306c2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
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
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.AdministrationActivityImageUploadAdapter;
import com.jalriza.lions306c2.lions_306c2.adapters.ServiceCategoryDropdownAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.config.Option;
import com.jalriza.lions306c2.lions_306c2.custom_views.ExpandableHeightGridView;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.GeneralHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.Validater;
import com.jalriza.lions306c2.lions_306c2.objs.Image;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.util.FilePath;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;
import com.jalriza.lions306c2.lions_306c2.utils.Updater;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import me.echodev.resizer.Resizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's uploader interface so that each grid cell's upload and delete taps
 * arrive here with that cell's position.
 */
public class EditAdministration extends AppCompatActivity implements AdministrationActivityImageUploadAdapter.AdminImageUploader{

    private EditText title, project_date,description;
    private ScrollView scrollView;
    private ImageView image,loading;
    private TextView tv_errors,upload_btn;
    private Spinner project_type;
    private Button btn;
    Context a_context;
    private ArrayList<String> errors;
    ServiceCategoryDropdownAdapter typeAdapter;
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener date;

    /**
     * Request code for the image picker, checked in onActivityResult to match the picker's result
     * to this call.
     */
    private final int IMG_REQUEST = 1;
    /**
     * Holds the field name of the slot last tapped for upload; it stays empty until the first tap.
     */
    private String current_upload_field = "";
    private ExpandableHeightGridView image_grid;
    private AdministrationActivityImageUploadAdapter gridAdapter;
    /**
     * Always holds four slots after onCreate, each keyed by its field name; id 0 marks a slot
     * showing the placeholder, and addImageToGrid sets id 1 once a server image is loaded.
     */
    private ArrayList<Image> img_list;
    private Bitmap default_img;
    private Bitmap img_bitmap;
    private SessionManager session;
    private Updater updater;
    /**
     * Record id from the intent extra "ID", or 0 when the extra is absent; every request sends it
     * as "id".
     */
    private int project_id;
    /**
     * True from the moment a save is queued until its response or error arrives.
     */
    private boolean on_request = false;
    private AnimationDrawable animation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_administration);
        default_img = BitmapFactory.decodeResource(getResources(), R.drawable.upload_image);

        a_context = this;
        calendar = Calendar.getInstance();
        errors = new ArrayList<>();
        updater = new Updater(a_context);
        session = new SessionManager(a_context);
        project_id = getIntent().getIntExtra("ID",0);

        img_list = new ArrayList<>();
        // Builds slots with fields img_1 to img_4, the same names initProject reads from the
        // record and that upload and delete requests send as "field".
        for (int i = 0; i < 4; i++) {
            Image img = new Image(0, null, default_img);
            img.setField("img_" + String.valueOf(i + 1));
            img_list.add(img);
        }
        // image upload grid init
        gridAdapter = new AdministrationActivityImageUploadAdapter(EditAdministration.this, R.layout.administration_activity_image_upload_list_item, img_list);

        setupDatePicker();
        setupToolbar("Update Administration Activity");
        setupViews();
        // The record is requested last, because its response writes into views found by setupViews
        // and selects a spinner entry, which needs the adapter set there.
        getProjectData();

    }

    @Override
    public void onUploadImage(int position) {
        // A second pick overwrites this value. Each upload copies it when its request is built,
        // and its response uses that copy.
        current_upload_field = img_list.get(position).getField();
        // The picker result comes back later in onActivityResult, which starts the upload for this
        // slot.
        selectImage();
    }

    @Override
    public void onDeleteImage(final int position) {
        // Only the positive button runs deleteImage; the negative button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Delete Image")
                .setMessage("Do you really want to delete image?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteImage(position);
                    }
                }).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Asks the server to clear one slot's image for this record. On a true status, the slot goes
     * back to the placeholder with id 0 and the grid redraws. On a false status, only a toast is
     * shown.
     */
    public void deleteImage(final int position) {
        JSONObject json = new JSONObject();
        try {
            json.put("field", img_list.get(position).getField());
            json.put("id", project_id);

            // The loading animation starts before the request is queued, and both listeners stop
            // it.
            startAnimation();
            JsonObjectRequest json_req = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "administration_activities/delete_image", json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            stopAnimation();
                            try {
                                // A response without a boolean "status" throws here and leaves the
                                // slot unchanged.
                                if (response.getBoolean("status")) {
                                    Toast.makeText(a_context, "Deleted", Toast.LENGTH_SHORT).show();
                                    img_list.get(position).setImage(default_img);
                                    img_list.get(position).setId(0);
                                    gridAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(a_context, "Failed to delete image", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugHelper.makeToast(a_context, "Connection Error");
                    stopAnimation();

                }
            });
            GlobalQueue.getmInstance(a_context).addTorequestque(json_req);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the record id to the view endpoint; a true status hands the "data" object to
     * initProject, and any other status shows a generic error toast.
     */
    private void getProjectData() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", project_id);
            JsonObjectRequest json_req = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "administration_activities/view", json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                if (response.getBoolean("status")) {
                                    initProject(response.getJSONObject("data"));
                                } else {
                                    Toast.makeText(a_context,"Error",Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    DebugHelper.makeToast(a_context, "Connection Error");

                }
            });
            GlobalQueue.getmInstance(a_context).addTorequestque(json_req);
        } catch (JSONException e) {

        }
    }

    /**
     * Fetches a bitmap from a URL and puts it into the slot with the given field. Max width and
     * height of 0 tell Volley not to scale the image down. A failed fetch is only printed, so the
     * slot keeps its current image.
     */
    public void getImage(String url, final String field){
        ImageRequest ir = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                addImageToGrid(response,field);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        GlobalQueue.getmInstance(a_context).addTorequestque(ir);
    }

    /**
     * Scans for the slot whose field matches and stops at the first hit; if no slot matches,
     * nothing changes. With field "img_3", the third slot gets the bitmap and id 1.
     */
    private void addImageToGrid(Bitmap bitmap,String field){
        for(int i = 0; i < img_list.size(); i++){
            if(img_list.get(i).getField().equals(field)){
                img_list.get(i).setId(1);
                img_list.get(i).setImage(bitmap);
                gridAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    private void selectImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, IMG_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, a null intent and other request codes are ignored, so no upload starts.
        if (requestCode == IMG_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri imgPath = data.getData();
            try {
                // The content Uri is turned into a file path by the FilePath helper, and the
                // Resizer library scales the file to a target length of 1200. Any exception here,
                // including one from a null path given to File, is printed and stops the upload.
                String filePath = FilePath.getPath(this, imgPath);
                File imgFile = new File(filePath);
                img_bitmap = new Resizer(this)
                        .setTargetLength(1200)
                        .setSourceImage(imgFile)
                        .getResizedBitmap();
                // The upload reads the resized bitmap from img_bitmap, which is set just above.
                upload_project_image();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the resized image, as a string from GeneralHelper, with the record id and the slot
     * field. On success, the server's "img_path" is fetched by getImage into the slot named by
     * upload_field. On failure, only a toast is shown.
     */
    private void upload_project_image() {
        JSONObject json = new JSONObject();
        try {
            startAnimation();
            json.put("image", GeneralHelper.imageToString(img_bitmap));
            json.put("id", project_id);
            json.put("field", current_upload_field);
            final String upload_field = current_upload_field;
            JsonObjectRequest json_req = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "administration_activities/update_project_image", json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            stopAnimation();
                            try {
                                if (response.getBoolean("status")) {
                                    DebugHelper.makeToast(a_context, "Image updated");
                                    getImage(response.getString("img_path"),upload_field);

                                } else {
                                    DebugHelper.makeToast(a_context, "Image update failed");

                                }
                            } catch (JSONException e) {
                                DebugHelper.makeToast(a_context, "Connection Error");

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugHelper.makeToast(a_context, "Connection Error");
                    stopAnimation();

                }
            });

            // Allows 50000 ms for the large image body. Because retry rethrows the error, Volley
            // does not retry, and a timeout goes straight to the error listener.
            json_req.setRetryPolicy(new RetryPolicy() {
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
            GlobalQueue.getmInstance(a_context).addTorequestque(json_req);
        } catch (JSONException e) {

        }
    }


    /**
     * Clears earlier errors and hides their text before checking, so only the current problems are
     * shown.
     */
    private void validateSend() {
        errors.clear();
        tv_errors.setVisibility(View.GONE);


        if (title.getText().toString() == null || title.getText().toString().trim().isEmpty()) {
            errors.add("# Title field cannot be empty.");
        }

        // The date text is checked by Validater, whether it came from the picker or was loaded
        // from the record.
        if (!Validater.validDate(project_date.getText().toString())) {
            errors.add("# Invalid date.");
        }

        // errors checking
        if (errors.size() > 0) {
            String err_text = "";
            for (int i = 0; i < errors.size(); i++) {
                err_text += errors.get(i) + "\n";
            }
            tv_errors.setText(err_text);
            tv_errors.setVisibility(View.VISIBLE);
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        } else {
            sendDataToServer();
        }

    }

    /**
     * Fills the form from the server record. getString throws when a key is absent, so a missing
     * key ends the method there; for example, no "img_2" key skips the img_3 and img_4 fetches and
     * the type selection.
     */
    private void initProject(JSONObject project){
        try {
            title.setText(project.getString("title"));
            project_date.setText(project.getString("date"));
            description.setText(project.getString("description"));

            // "0" marks an empty image slot
            if(!"0".equals(project.getString("img_1"))){
                getImage(project.getString("img_1"),"img_1");
            }
            if(!"0".equals(project.getString("img_2"))){
                getImage(project.getString("img_2"),"img_2");
            }
            if(!"0".equals(project.getString("img_3"))){
                getImage(project.getString("img_3"),"img_3");
            }
            if(!"0".equals(project.getString("img_4"))){
                getImage(project.getString("img_4"),"img_4");
            }

            // The stored type key is turned into a spinner position through the same options array
            // that the spinner shows.
            String category = project.getString("type");
            if(category != null){
                project_type.setSelection(getcategoryPosition(category));
            }


        }catch (JSONException e){

        }
    }

    /**
     * Searches Config.ADMINISTRATION_TYPES linearly for a matching key. A key held by the third
     * option returns 2, and a key with no match returns 0, which selects the first option.
     */
    private int getcategoryPosition(String category){
        Option list[] = Config.ADMINISTRATION_TYPES;
        int pos = 0;
        for(int i = 0; i < list.length; i++){
            if(category.equals(list[i].key)){
                pos = i;
                break;
            }
        }
        return pos;
    }

    private void setupViews() {
        title = (EditText) findViewById(R.id.edit_admin_activity_title);
        project_date = (EditText) findViewById(R.id.edit_admin_activity_date);
        description = (EditText) findViewById(R.id.edit_admin_activity_description);
        tv_errors = (TextView) findViewById(R.id.edit_admin_activity_errors);
        btn = (Button) findViewById(R.id.edit_admin_activity_btn);
        scrollView = (ScrollView) findViewById(R.id.edit_admin_activity_scrollview);
        project_type = (Spinner) findViewById(R.id.edit_admin_activity_type);

        image_grid = (ExpandableHeightGridView) findViewById(R.id.edit_admin_activity_upload_grid);
        image_grid.setExpanded(true);
        image_grid.setAdapter(gridAdapter);

        loading = (ImageView) findViewById(R.id.edit_admin_activity_loading);
        // The loading view's drawable is cast to AnimationDrawable, so its layout must give it an
        // animation drawable or this cast throws.
        animation = (AnimationDrawable) loading.getDrawable();
        tv_errors.setVisibility(View.GONE);



        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while a save is pending do nothing, so two update requests are not sent for
                // one edit.
                if (!on_request) {
                    validateSend();
                }
            }
        });

        project_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the calendar's value, which is today until the user picks a
                // date; it does not start from the loaded record date.
                new DatePickerDialog(a_context, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The spinner shows the same array that getcategoryPosition and sendDataToServer index, so
        // a position means the same option in all three.
        typeAdapter = new ServiceCategoryDropdownAdapter(EditAdministration.this,R.layout.service_category_list_item, Config.ADMINISTRATION_TYPES);
        project_type.setAdapter(typeAdapter);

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
     * Sends the edited fields with the record id and the user id from DataHolder. The type is sent
     * as the key of the selected option, not its position.
     */
    private void sendDataToServer() {
        JSONObject json = new JSONObject();

        try {
            json.put("user_id", DataHolder.USER_ID);
            json.put("title", title.getText().toString());
            json.put("type", Config.ADMINISTRATION_TYPES[project_type.getSelectedItemPosition()].key);
            json.put("date", project_date.getText().toString());
            json.put("description", description.getText().toString());
            json.put("id",project_id);

            startAnimation();
            // Set before the request is queued, and cleared in both listeners, so the save button
            // works again after any outcome.
            on_request = true;
            JsonObjectRequest json_req = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "administration_activities/update", json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            stopAnimation();
                            on_request = false;

                            try {
                                // Success only shows a toast; the activity stays open with the
                                // edited values.
                                if (response.getBoolean("status")) {
                                    Toast.makeText(a_context, "Successfully Updated Project.", Toast.LENGTH_LONG).show();

                                } else {
                                    DebugHelper.makeToast(a_context, "Failed to Update");
                                }
                            } catch (Exception e) {
                                DebugHelper.makeToast(a_context, "Failed to Update");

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

            // Same policy as the image upload: a long timeout, and a rethrow in retry so failures
            // reach the error listener at once.
            json_req.setRetryPolicy(new RetryPolicy() {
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
            GlobalQueue.getmInstance(a_context).addTorequestque(json_req);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the picked date into the shared calendar and then rewrites the date field.
     * monthOfYear is zero-based like Calendar.MONTH, so it is stored without adjustment.
     */
    private void setupDatePicker(){
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDate();
            }
        };
    }

    /**
     * Formats the calendar as yyyy-MM-dd with zero padding, so the fifth day of March ends in
     * "-03-05". Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private void updateDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        project_date.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Sets the toolbar label to the given text and makes the back area close this activity.
     */
    private void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_Label = (TextView) findViewById(R.id.profile_toolbar_Label);
        toolbar_Label.setText(title);
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back_btn_profile);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
