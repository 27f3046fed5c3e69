/*
 * Shows a list of Image items as tiles with delete and set buttons, and sends each tap to the
 * hosting context through the ServiceImageUploader callbacks. An item with id 0 acts as an add
 * slot: its tile asks for an upload and its buttons are hidden. Items with any other id show both
 * buttons, and taps on their image do nothing.
 */
package com.jalriza.lions306c2.lions_306c2.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.objs.Image;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ServiceActivityImgageUploadAdapter extends ArrayAdapter<Image> {

    private ServiceImageUploader uploader;
    private Context mContext;
    /**
     * Request code that selectImage passes to startActivityForResult.
     */
    private final int REQUEST_CODE = 1313;
    private LayoutInflater inflater;

    public ServiceActivityImgageUploadAdapter(Context context, int resource, List<Image> objects) {
        super(context, resource, objects);
        mContext = context;
        try {
            // The hosting context must implement ServiceImageUploader to receive clicks; if the
            // cast fails the exception is caught and uploader stays null.
            uploader = (ServiceImageUploader) context;
        } catch (Exception e) {
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Image image = getItem(position);
        ServiceImageHolder holder;
        // Only newly inflated rows get a holder; recycled rows reuse the one stored in their tag,
        // which saves repeated findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.service_activity_image_upload_list_item, parent, false);
            holder = new ServiceImageHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ServiceImageHolder) convertView.getTag();
        }

        holder.image.setImageBitmap(image.getImage());
        // Listeners are set again on every call because a recycled row would otherwise keep the
        // position and item of its earlier use.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (image.getId() == 0) {
                    uploader.onUploadImage(position);
                }
            }
        });

        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploader.onDeleteImage(position);
            }
        });
        holder.set_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploader.onSetProjectImage(position);
            }
        });

        // Visibility must be set in both branches because a recycled row may still carry the state
        // of another item.
        if (image.getId() == 0) {
            holder.set_btn.setVisibility(View.GONE);
            holder.delete_btn.setVisibility(View.GONE);
        } else {
            holder.set_btn.setVisibility(View.VISIBLE);
            holder.delete_btn.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ServiceImageHolder {

        CircleImageView delete_btn, set_btn;
        ImageView image;

        public ServiceImageHolder(View view) {
            delete_btn = (CircleImageView) view.findViewById(R.id.service_image_delete_btn);
            set_btn = (CircleImageView) view.findViewById(R.id.service_image_set_btn);
            image = (ImageView) view.findViewById(R.id.upload_image);
        }
    }

    /**
     * Each callback gets the adapter position, which the host uses to find the Image in its own
     * list.
     */
    public interface ServiceImageUploader {
        void onUploadImage(int pos);

        void onDeleteImage(int pos);

        void onSetProjectImage(int pos);
    }

    /**
     * Opens a picker for any image type; mContext must be an Activity, and the result comes back
     * to that Activity under REQUEST_CODE.
     */
    private void selectImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
    }
}
