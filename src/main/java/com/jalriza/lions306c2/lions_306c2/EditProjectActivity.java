/*
 * Lets a user edit an existing project record and manage its photos. onCreate reads the project id
 * from the launching intent, builds a six-slot image grid filled with a placeholder bitmap, wires
 * the form views, then asks the server separately for the project's fields and for its images. The
 * fields response fills the form through initProject. Each image URL is fetched as a bitmap and
 * dropped into the first empty grid slot; the one whose file id matches the server's project image
 * is also shown in the header image. Grid callbacks drive upload, delete and set-as-project-image
 * requests, while the submit button runs validateSend, which either lists errors or posts the
 * whole form to the update endpoint.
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
import android.widget.ArrayAdapter;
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
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.adapters.ServiceActivityImgageUploadAdapter;
import com.jalriza.lions306c2.lions_306c2.adapters.ServiceCategoryDropdownAdapter;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.config.Option;
import com.jalriza.lions306c2.lions_306c2.custom_views.ExpandableHeightGridView;
import com.jalriza.lions306c2.lions_306c2.helpers.DebugHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.GeneralHelper;
import com.jalriza.lions306c2.lions_306c2.helpers.Validater;
import com.jalriza.lions306c2.lions_306c2.liveInput.LIItem;
import com.jalriza.lions306c2.lions_306c2.liveInput.LiveInput;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The grid adapter calls back into this activity through the ServiceImageUploader interface,
 * passing the slot position that was tapped, so all network work for images stays in this class.
 */
public class EditProjectActivity extends AppCompatActivity implements ServiceActivityImgageUploadAdapter.ServiceImageUploader {

    Context a_context;
    private EditText title, project_date, venue, beneficiareis, description, lionHours, qty, projectValue;
    private Button btn;
    private ScrollView scrollView;
    private TextView tv_errors;
    private ArrayList<String> errors;
    private ImageView loading;
    private AnimationDrawable animation;
    /**
     * Set to true just before sendDataToServer queues the update and reset by both its listeners;
     * the submit button checks it to ignore presses while an update is pending. Image requests do
     * not touch it.
     */
    private boolean on_request = false;

    //Date
    private Calendar calendar;
    /**
     * Built in setupDatePicker and handed to each DatePickerDialog opened from the date field; it
     * writes the picked day into calendar and the text field.
     */
    private DatePickerDialog.OnDateSetListener date;

    private Updater updater;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult, so results
     * from other launches are ignored.
     */
    private final int IMG_REQUEST = 1;
    private ImageView image;
    private Spinner project_type;
    private LiveInput participants, chairman;
    private SessionManager session;
    private CheckBox unlimited_beneficiaries, rc_participation;
    ServiceCategoryDropdownAdapter typeAdapter;
    ArrayAdapter<String> beniAdapter;

    //Image grid
    private ArrayList<Image> img_list;
    private ExpandableHeightGridView image_grid;
    private ServiceActivityImgageUploadAdapter gridAdapter;
    /**
     * Server id of the project being edited, taken from the "ID" intent extra, or 0 when the extra
     * is absent.
     */
    private int project_id;

    /**
     * Holds the resized picked image between onActivityResult and upload_project_image, which
     * encodes it for the request.
     */
    private Bitmap img_bitmap;
    /**
     * Placeholder shown in empty slots and in the header; a slot counts as empty by its id being
     * 0, not by this bitmap.
     */
    private Bitmap default_img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_project);
        a_context = this;
        calendar = calendar.getInstance();
        // Decoded once; the same Bitmap object is shared by every empty slot and reused when a
        // slot is cleared after a delete.
        default_img = BitmapFactory.decodeResource(getResources(), R.drawable.upload_image);

        errors = new ArrayList<>();
        updater = new Updater(a_context);
        session = new SessionManager(a_context);
        // 0 here means no id was passed; getProjectData still sends it, but the image fetch below
        // is skipped.
        project_id = getIntent().getIntExtra("ID", 0);
        img_list = new ArrayList<>();

        // The grid always has exactly six slots, each starting with id 0; addImageToGrid fills
        // them and never adds more.
        for (int i = 0; i < 6; i++) {
            img_list.add(new Image(0, null, default_img));
        }

        // The adapter must exist before setupViews, which attaches it to the grid view.
        gridAdapter = new ServiceActivityImgageUploadAdapter(this, R.layout.service_activity_image_upload_list_item, img_list);

        setupDatePicker();
        setupToolbar("Update Project Info");
        setupViews();
        // The field fetch and the image fetch are independent requests, so the form and the photos
        // can arrive in either order.
        getProjectData();

        if (project_id != 0) {
            getProjectImage(project_id);
        }

    }


    /**
     * Posts {"id": project_id}; when "status" is true the "data" object goes to initProject. A
     * false status and a network error both show "Connection Error", while a response missing keys
     * is only logged.
     */
    private void getProjectData() {
        JSONObject data = new JSONObject();
        try {
            data.put("id", project_id);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "projects/get_project_data", data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        if (response.getBoolean("status")) {
                            JSONObject responseData = response.getJSONObject("data");
                            initProject(responseData);

                        } else {
                            DebugHelper.makeToast(a_context, "Connection Error");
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

            // GlobalQueue gives one shared request queue for the app; the request runs
            // asynchronously and its listeners fire later.
            GlobalQueue.getmInstance(a_context).addTorequestque(jsonObjectRequest);

        } catch (JSONException e) {

        }
    }


    /**
     * Expects "project_image", the file id of the header image, and an "images" array of objects
     * with "url" and "file_id". Each entry starts its own getImage request, so photos reach the
     * grid in the order their downloads finish, not array order.
     */
    public void getProjectImage(int project_id) {

        JSONObject data = new JSONObject();

        try {
            data.put("id", project_id);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "projects/get_project_pic", data
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (response.getBoolean("status")) {
                            int project_image_id = response.getInt("project_image");
                            JSONArray images = response.getJSONArray("images");
                            for (int i = 0; i < images.length(); i++) {
                                JSONObject img_obj = images.getJSONObject(i);
                                // Example: project_image 12 and images with file ids 10 and 12
                                // give two requests, and only the second also replaces the header
                                // image.
                                getImage(img_obj.getString("url"), img_obj.getInt("file_id"), img_obj.getInt("file_id") == project_image_id);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Failures are ignored here, so the grid simply keeps its placeholders.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            GlobalQueue.getmInstance(a_context).addTorequestque(request);

        } catch (JSONException e) {

        }

    }


    public void getImage(String url, final int file_id, final boolean isProjectImage) {

        // A maximum width and height of 0 tell Volley's ImageRequest not to downscale, so the
        // bitmap is decoded at full size and cropped only when displayed.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // The file id travels with the bitmap so later delete and set-project-image calls
                // can name the server file for this slot.
                addImageToGrid(response, file_id);
                if (isProjectImage) {
                    image.setImageBitmap(response);
                }

            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        GlobalQueue.getmInstance(a_context).addTorequestque(request);
    }


    /**
     * Sends the slot's file id with the project id. On success the slot gets the placeholder and
     * id 0 again, which lets addImageToGrid reuse it for the next upload.
     */
    public void deleteImage(final int position) {
        JSONObject data = new JSONObject();
        try {
            data.put("file_id", img_list.get(position).getId());
            data.put("project_id", project_id);
            startAnimation();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "projects/delete_image", data
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    stopAnimation();
                    try {
                        if (response.getBoolean("status")) {
                            Toast.makeText(a_context, "Deleted", Toast.LENGTH_SHORT).show();
                            // The server reports whether the removed file was the header image;
                            // only then does the header fall back to the placeholder.
                            if (response.getBoolean("is_project_image")) {
                                image.setImageBitmap(default_img);
                            }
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

            GlobalQueue.getmInstance(a_context).addTorequestque(request);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to make the slot's file the project image. The header is changed only after
     * the server confirms, using the bitmap already held in that slot instead of downloading it
     * again.
     */
    public void setProjectImage(final int position) {
        JSONObject data = new JSONObject();
        try {
            data.put("file_id", img_list.get(position).getId());
            data.put("project_id", project_id);
            startAnimation();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "projects/set_project_image", data
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    stopAnimation();
                    try {
                        if (response.getBoolean("status")) {
                            Toast.makeText(a_context, "Project image updated", Toast.LENGTH_SHORT).show();
                            image.setImageBitmap(img_list.get(position).getImage());
                        } else {
                            Toast.makeText(a_context, "Failed to update project image", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        DebugHelper.makeToast(a_context, e.getMessage().toString());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugHelper.makeToast(a_context, "Connection Error");
                    stopAnimation();
                }
            });

            GlobalQueue.getmInstance(a_context).addTorequestque(request);

        } catch (JSONException e) {
            e.printStackTrace();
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
        // A cancelled pick, a missing result Intent or another request code does nothing.
        if (requestCode == IMG_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri path = data.getData();

            try {
                // The Uri is turned into a filesystem path and the file is scaled by the Resizer
                // library with a target length of 1200 before upload; any exception along the way
                // is only logged and nothing is sent.
                String filePath = FilePath.getPath(this, path);
                File imgFile = new File(filePath);
                img_bitmap = new Resizer(this).setTargetLength(1200).setSourceImage(imgFile).getResizedBitmap();
                upload_project_image();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The tapped position is not used: after upload the returned image goes into the first empty
     * slot, which may differ from the tapped one.
     */
    @Override
    public void onUploadImage(int position) {
        selectImage();
    }

    /**
     * Asks for confirmation first; the No button has a null listener, so it only closes the
     * dialog.
     */
    @Override
    public void onDeleteImage(final int position) {
        new AlertDialog.Builder(this)
                .setTitle("Delete Image")
                .setMessage("Do you really want to delete image?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteImage(position);
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    @Override
    public void onSetProjectImage(final int position) {
        new AlertDialog.Builder(this)
                .setTitle("Set Project Image")
                .setMessage("Set this image as project image?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        setProjectImage(position);
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * The bitmap is encoded to a string by GeneralHelper.imageToString and posted with the project
     * id. On success the server's "img_path" and "file_id" are fetched back through getImage, so
     * the grid shows the stored copy, and the false flag keeps the header unchanged.
     */
    private void upload_project_image() {
        JSONObject data = new JSONObject();
        try {
            startAnimation();
            data.put("image", GeneralHelper.imageToString(img_bitmap));
            data.put("id", project_id);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "projects/update_project_image", data, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    stopAnimation();
                    try {
                        if (response.getBoolean("status")) {
                            DebugHelper.makeToast(a_context, "Image updated");
                            getImage(response.getString("img_path"), response.getInt("file_id"), false);
                        } else {
                            DebugHelper.makeToast(a_context, "Image update failed");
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
            // Gives the upload a 50-second timeout, and retry rethrows the error, so a failed
            // attempt goes to the error listener instead of being resent.
            jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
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
            GlobalQueue.getmInstance(a_context).addTorequestque(jsonObjectRequest);

        } catch (JSONException e) {

        }
    }


    /**
     * Fills the first slot whose id is 0. Example: ids [10, 0, 0, 0, 0, 0] and file 15 put the
     * image in slot 1; when all six ids are nonzero the bitmap is discarded and the grid stays as
     * it is.
     */
    private void addImageToGrid(Bitmap img, int file_id) {
        for (int i = 0; i < img_list.size(); i++) {
            if (img_list.get(i).getId() == 0) {
                img_list.get(i).setId(file_id);
                img_list.get(i).setImage(img);
                gridAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Gathers every failed rule into errors before deciding, so the user sees all problems at once
     * instead of one per press.
     */
    private void validateSend() {
        errors.clear();
        tv_errors.setVisibility(View.GONE);

        if (title.getText().toString() == null || title.getText().toString().trim().isEmpty()) {
            errors.add("# Title field cannot be empty.");
        }

        // The chairman input returns its selected tags as a JSON array; an empty array means
        // nobody was chosen.
        if (chairman.getResultJson().length() == 0) {
            errors.add("# You must select project chairman");
        }

        if (!Validater.validDate(project_date.getText().toString())) {
            errors.add("# Invalid date.");
        }

        // Beneficiaries are checked only when the unlimited box is unchecked, since checking it
        // clears and disables that field.
        if (!unlimited_beneficiaries.isChecked()) {
            if (beneficiareis.getText().toString() == null || beneficiareis.getText().toString().trim().isEmpty() || !Validater.isInteger(beneficiareis.getText().toString(), 10)) {
                errors.add("# Invalid number of beneficiaries");
            }
        }

        if (!Validater.isInteger(lionHours.getText().toString(), 10)) {
            errors.add("# Lion Hours must be a number");
        }

        if (!Validater.isInteger(qty.getText().toString(), 10)) {
            errors.add("# Quantity field must be a number");
        }

        if (!Validater.isDouble(projectValue.getText().toString())) {
            errors.add("# project value is invalid");
        }


        // Example: a blank title and a bad date give "# Title field cannot be empty.\n# Invalid
        // date.\n". The scroll to the top brings the error text into view; nothing is sent until
        // the list is empty.
        if (errors.size() > 0) {
            String erros_str = "";
            for (int i = 0; i < errors.size(); i++) {
                erros_str += errors.get(i) + "\n";
            }
            tv_errors.setText(erros_str);
            tv_errors.setVisibility(View.VISIBLE);
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        } else {
            sendDataToServer();
        }
    }


    /**
     * Fills the form from the server's project object. A missing or mistyped key throws and ends
     * the method, so fields set before it keep their values and the later ones, such as chairman,
     * participants, type and checkboxes, stay untouched.
     */
    private void initProject(JSONObject responseData) {
        try {

            title.setText(responseData.getString("title"));
            project_date.setText(responseData.getString("project_date"));
            venue.setText(responseData.getString("venue"));
            beneficiareis.setText(responseData.getString("beneficiaries"));
            lionHours.setText(responseData.getString("project_hours"));
            projectValue.setText(responseData.getString("funds_donated"));
            qty.setText(responseData.getString("qty"));
            description.setText(responseData.getString("description"));
            responseData.getInt("project_image");


            JSONObject chairman_obj = responseData.getJSONObject("chairman");
            // A chairman id of 0 means none is assigned, and the chairman input is left without
            // tags.
            if (chairman_obj.getInt("id") != 0) {
                LIItem chairman_item = new LIItem(chairman_obj.getInt("id"), chairman_obj.getString("username"));
                ArrayList<LIItem> chairman_data = new ArrayList<>();
                chairman_data.add(chairman_item);
                chairman.setTags(chairman_data);
            }

            JSONArray participants_arr = responseData.getJSONArray("participants");
            ArrayList<LIItem> participants_items = new ArrayList<>();
            for (int i = 0; i < participants_arr.length(); i++) {
                JSONObject o = participants_arr.getJSONObject(i);
                LIItem item = new LIItem(o.getInt("id"), o.getString("username"));
                participants_items.add(item);
            }

            participants.setTags(participants_items);


            String project_type_str = responseData.getString("project_type");
            if (project_type_str != null) {
                // An unknown type string maps to position 0, the first entry in
                // Config.PROJECT_TYPES.
                project_type.setSelection(getcategoryPosition(project_type_str));
            }

            if (responseData.getInt("rc_participated") == 1) {
                rc_participation.setChecked(true);
            }

            // Checking the box fires the listener set in setupViews, which empties and disables
            // the beneficiaries field filled a few lines above.
            if (responseData.getInt("unlimited_beneficiaries") == 1) {
                unlimited_beneficiaries.setChecked(true);
            }


        } catch (JSONException e) {

        }
    }

    /**
     * Linear search comparing each option's key with the server string; returns the first match,
     * or 0 when none matches. Example: a key held at index 3 returns 3.
     */
    private int getcategoryPosition(String project_type_str) {
        int position = 0;
        Option[] options = Config.PROJECT_TYPES;
        for (int i = 0; i < options.length; i++) {
            if (project_type_str.equals(options[i].key)) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Binds every form view, then sets up the checkbox behaviour, the two live-search inputs, the
     * loading animation and the click handlers.
     */
    private void setupViews() {

        title = (EditText) findViewById(R.id.edit_project_title);
        chairman = (LiveInput) findViewById(R.id.edit_project_chairman);

        project_date = (EditText) findViewById(R.id.edit_project_date);
        venue = (EditText) findViewById(R.id.edit_project_venue);
        beneficiareis = (EditText) findViewById(R.id.edit_project_beneficiaries);
        lionHours = (EditText) findViewById(R.id.edit_project_lion_hours);
        projectValue = (EditText) findViewById(R.id.edit_project_value);

        qty = (EditText) findViewById(R.id.edit_project_qty);

        description = (EditText) findViewById(R.id.edit_project_description);
        tv_errors = (TextView) findViewById(R.id.edit_project_errors);
        btn = (Button) findViewById(R.id.edit_project_btn);
        scrollView = (ScrollView) findViewById(R.id.edit_project_scrollview);

        project_type = (Spinner) findViewById(R.id.edit_project_type);
        participants = (LiveInput) findViewById(R.id.edit_project_participants);

        unlimited_beneficiaries = (CheckBox) findViewById(R.id.edit_project_unlimited_beneficiaries);
        rc_participation = (CheckBox) findViewById(R.id.edit_project_rc_participation);

        image_grid = (ExpandableHeightGridView) findViewById(R.id.ser_upload_grid);
        image_grid.setExpanded(true);
        image_grid.setAdapter(gridAdapter);

        image = (ImageView) findViewById(R.id.edit_project_image);


        unlimited_beneficiaries.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Disabling keeps the user from typing a count that would be sent while
                // "unlimited" is on; unchecking only re-enables the field and does not restore
                // earlier text.
                if (unlimited_beneficiaries.isChecked()) {
                    beneficiareis.setText("");
                    beneficiareis.setEnabled(false);
                } else {
                    beneficiareis.setEnabled(true);
                }
            }
        });


        //Live Search
        chairman.setDataUrl(Config.BASE_URL + "users/get_suggetions");
        chairman.setLIHint("Chairman");
        // The chairman input accepts one tag while participants accept up to 50; both query the
        // same suggestion endpoint.
        chairman.setTagsLimit(1);


        participants.setDataUrl(Config.BASE_URL + "users/get_suggetions");
        participants.setLIHint("Participants");
        participants.setTagsLimit(50);


        loading = (ImageView) findViewById(R.id.add_project_loading);
        // The cast requires the loading view's drawable to be an AnimationDrawable, and
        // startAnimation and stopAnimation reuse this one instance.
        animation = (AnimationDrawable) loading.getDrawable();

        tv_errors.setVisibility(View.GONE);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses during a pending update are dropped, so the same edit is not queued
                // twice.
                if (!on_request) {
                    validateSend();
                }

            }
        });

        project_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at calendar's current value, which starts as the time the
                // screen opened and moves with each date picked here.
                new DatePickerDialog(a_context, date, calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH)).show();
            }
        });

        // Spinner positions follow the order of Config.PROJECT_TYPES, which getcategoryPosition
        // and sendDataToServer both rely on when turning positions and keys into each other.
        typeAdapter = new ServiceCategoryDropdownAdapter(this, R.layout.service_category_list_item, Config.PROJECT_TYPES);
        project_type.setAdapter(typeAdapter);

    }


    /**
     * Shared by every request in this activity; each started request calls stopAnimation in both
     * its success and error paths.
     */
    private void startAnimation() {
        loading.setVisibility(View.VISIBLE);
        animation.start();
    }

    private void stopAnimation() {
        loading.setVisibility(View.GONE);
        animation.stop();
    }

    /**
     * Builds the update payload from the form and session. Numeric fields go as the typed strings,
     * the checkboxes as 1 or 0, and chairman_id and participants as the JSON arrays of selected
     * tags.
     */
    private void sendDataToServer() {
        JSONObject data = new JSONObject();
        try {
            data.put("id", project_id);
            data.put("user_id", DataHolder.USER_ID);
            data.put("title", title.getText().toString());
            data.put("chairman_id", chairman.getResultJson());

            // Turns the selected spinner position back into the type key through the same array
            // the adapter shows.
            String category = Config.PROJECT_TYPES[project_type.getSelectedItemPosition()].key;
            data.put("project_type", category);

            data.put("project_date", project_date.getText().toString());
            data.put("venue", venue.getText().toString());
            data.put("description", description.getText().toString());
            data.put("beneficiaries", beneficiareis.getText().toString());

            if (unlimited_beneficiaries.isChecked()) {
                data.put("unlimited_beneficiaries", 1);
            } else {
                data.put("unlimited_beneficiaries", 0);
            }

            data.put("project_hours", lionHours.getText().toString());
            data.put("funds_donated", projectValue.getText().toString());

            if (rc_participation.isChecked()) {
                data.put("rc_participated", 1);
            } else {
                data.put("rc_participated", 0);
            }

            data.put("qty", qty.getText().toString());
            data.put("club_id", session.getClubId());
            data.put("region_id", session.getRegionId());
            data.put("zone_id", session.getZoneId());
            data.put("participants", participants.getResultJson());
            // getString(0) throws when no chairman is selected, which skips to the catch before
            // the request is queued; validateSend already rejects that case.
            chairman.getResultJson().getString(0);


            startAnimation();
            // The flag is raised before queueing and cleared in both listeners, so the submit
            // button unlocks whatever the outcome.
            on_request = true;

            // Request a json response from the provided URL using jsonobject
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "projects/update_project", data
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    stopAnimation();
                    on_request = false;
                    try {
                        // On success the activity stays open with the edited values still in the
                        // form.
                        if (response.getBoolean("status")) {
                            Toast toast = Toast.makeText(a_context, "Successfully Updated Project.", Toast.LENGTH_LONG);
                            toast.show();

                        } else {
                            DebugHelper.makeToast(a_context, "Failed to Update");
                        }

                    } catch (Exception ex) {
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


            // Same policy as the image upload: a 50-second timeout, and a failure goes straight to
            // the error listener without a resend.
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

            // Add the request to the RequestQueue.
            GlobalQueue.getmInstance(a_context).addTorequestque(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Stores the listener in the date field for use by each dialog opened from the date input.
     */
    private void setupDatePicker() {
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                updateDate();
            }

        };
    }

    /**
     * Writes the date as yyyy-MM-dd with Locale.US, so the digits and layout do not depend on the
     * device's language settings.
     */
    private void updateDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        project_date.setText(sdf.format(calendar.getTime()));

    }

    /**
     * Installs the custom toolbar as the action bar, shows the given title in its label and makes
     * the back area close this screen without saving.
     */
    private void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        TextView name_label = (TextView) findViewById(R.id.profile_toolbar_Label);
        name_label.setText(title);

        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_btn_profile);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
