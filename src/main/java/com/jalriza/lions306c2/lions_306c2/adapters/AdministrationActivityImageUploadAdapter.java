/*
 * Shows a list of Image entries as thumbnails and passes upload and delete taps to the hosting
 * context through the AdminImageUploader callback. An entry whose id is 0 acts as an upload slot:
 * tapping its image calls onUploadImage, and its delete button is hidden. Any other entry shows a
 * delete button that calls onDeleteImage. Each call carries the row's list position, so the host
 * works from the same list it gave this adapter.
 */
package com.jalriza.lions306c2.lions_306c2.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.objs.Image;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdministrationActivityImageUploadAdapter extends ArrayAdapter<Image> {

    private LayoutInflater inflater;
    private Context mContext;
    private final int REQUEST_CODE = 1314;
    private AdminImageUploader uploader;

    public AdministrationActivityImageUploadAdapter(@NonNull Context context, int resource, List<Image> objects) {
        super(context, resource, objects);
        mContext = context;
        // The context is expected to implement AdminImageUploader; if the cast throws, the
        // exception is caught and uploader is left null.
        try {
            uploader = (AdminImageUploader) context;
        }catch (Exception ex){
            // context does not implement AdminImageUploader
        }
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Image image = getItem(position);

        AdministrationImageHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.administration_activity_image_upload_list_item, parent, false);
            holder = new AdministrationImageHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (AdministrationImageHolder) convertView.getTag();
        }


        holder.image.setImageBitmap(image.getImage());
        // Both listeners capture the position of this bind and are set again on every call, so a
        // recycled row reports its current position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on images with a nonzero id do nothing.
                if (image.getId() == 0){
                    uploader.onUploadImage(position);
                }
            }
        });

        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploader.onDeleteImage(position);
            }
        });

        // Visibility is set in both branches because the row may be recycled from an entry of the
        // other kind.
        if (image.getId() == 0){
            holder.delete_btn.setVisibility(View.GONE);
        } else {
            holder.delete_btn.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Implemented by the host context, which carries out the upload or deletion for the given
     * position.
     */
    public interface AdminImageUploader {
         void onUploadImage(int position);
         void onDeleteImage(int position);
    }

    /**
     * Opens the system picker for content of any image type, and the result goes to the activity's
     * onActivityResult with REQUEST_CODE 1314. mContext must be an Activity, or the cast throws.
     */
    private void selectImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Holds the thumbnail and its round delete button, found once per inflated row.
     */
    class AdministrationImageHolder{
        ImageView image;
        CircleImageView delete_btn;

        public AdministrationImageHolder(View v){
            delete_btn = v.findViewById(R.id.admin_image_delete_btn);
            image = v.findViewById(R.id.admin_upload_image);

        }
    }
}
