/*
 * Lists AdministrationActivity records with title, category, description, date and a pending or
 * confirmed status label. Tapping a row opens AdministrationView, and the edit button opens
 * EditAdministration; both pass the record's id under the "ID" extra. The edit button is hidden
 * once getSecretary_approval() returns 1. Rows are reused through a view holder kept in the row
 * tag. Every bind sets each label, visibility and listener anew, so recycled rows carry nothing
 * over from their last record.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.AdministrationView;
import com.jalriza.lions306c2.lions_306c2.EditAdministration;
import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.objs.AdministrationActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdministrationListAdapter extends ArrayAdapter<AdministrationActivity> {
    private Context mContext;
    private LayoutInflater inflater;

    public AdministrationListAdapter(@NonNull Context context, int resource, List<AdministrationActivity> objects) {
        super(context, resource, objects);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final AdministrationActivity project = getItem(position);
        AdministrationViewHolder holder;
        // New rows are inflated and their child views looked up once; recycled rows get the same
        // holder back from their tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.administrtion_list_item, parent, false);
            holder = new AdministrationViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (AdministrationViewHolder) convertView.getTag();
        }

        holder.title.setText(project.getTitle());
        holder.category.setText(project.getCategory());
        holder.description.setText(project.getDescription());

        // Set on each bind so a recycled row edits the record at its current position.
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditAdministration.class);
                intent.putExtra("ID", project.getId());
                mContext.startActivity(intent);
            }
        });

        // A status of 0 shows the pending label; any other value, such as 1 or 2, shows the
        // confirmed label, so exactly one of the two is visible after each bind.
        if (project.getStatus() == 0) {
            holder.status_pending.setVisibility(View.VISIBLE);
            holder.status_confired.setVisibility(View.GONE);
        } else {
            holder.status_pending.setVisibility(View.GONE);
            holder.status_confired.setVisibility(View.VISIBLE);
        }

        // Only the value 1 hides the edit button; 0 or any other value leaves it visible. Both
        // branches are needed because a recycled row may come from a record with the other value.
        if (project.getSecretary_approval() == 1) {
            holder.edit_btn.setVisibility(View.GONE);
        } else {
            holder.edit_btn.setVisibility(View.VISIBLE);
        }

        holder.date.setText(project.getDate());


        // A tap anywhere else on the row opens AdministrationView for the same id, while the edit
        // button's own listener handles taps on that button.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdministrationView.class);
                intent.putExtra("ID", project.getId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views; status_confired holds the confirmed label.
     */
    class AdministrationViewHolder {
        CircleImageView edit_btn;
        LinearLayout options;
        TextView title;
        TextView status_pending;
        TextView status_confired;
        TextView category;
        TextView description;
        TextView date;
        
        public AdministrationViewHolder(View v){
            edit_btn = v.findViewById(R.id.administration_list_item_edit_btn);
            options = v.findViewById(R.id.administration_list_item_options);
            title = v.findViewById(R.id.administration_list_item_title);
            status_confired = v.findViewById(R.id.administration_list_item_status_confirmed);
            status_pending = v.findViewById(R.id.administration_list_item_status_pending);
            category = v.findViewById(R.id.administration_list_item_category);
            description = v.findViewById(R.id.administration_list_item_description);
            date = v.findViewById(R.id.administration_list_item_date);
        }
    }
}
