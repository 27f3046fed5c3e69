/*
 * Lists Project entries with image, title, chairman picture, date, beneficiaries, a pending or
 * confirmed status label and an edit button. Tapping the row opens ProjectViewActivity, and
 * tapping the edit button opens EditProjectActivity; both send the project's id under the "ID"
 * extra. The edit button is hidden once getSecretary_approval() returns 1. Rows are recycled
 * through a holder in the row tag. Each bind resets every label, visibility and listener, so
 * nothing carries over from the row's earlier project.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.EditProjectActivity;
import com.jalriza.lions306c2.lions_306c2.ProjectViewActivity;
import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.objs.Project;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyProjectsAdapter extends ArrayAdapter<Project> {

    private Context mContext;
    private LayoutInflater inflater;

    public MyProjectsAdapter(@NonNull Context context, int resource, List<Project> objects) {
        super(context, resource, objects);

        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Project project = getItem(position);

        MyProjectviewHolder holder;
        // Inflation and findViewById happen only for new rows; recycled rows get their holder from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_project_list_item, parent, false);
            holder = new MyProjectviewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyProjectviewHolder) convertView.getTag();
        }

        holder.image.setImageBitmap(project.getImage());
        holder.title.setText(project.getTitle());
        // Replaced on each bind so a recycled row edits the project now at this position.
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditProjectActivity.class);
                intent.putExtra("ID", project.getId());
                mContext.startActivity(intent);
            }
        });

        // A status of 0 shows the pending label and any other value the confirmed one, so exactly
        // one of them is visible after each bind.
        if (project.getStatus() == 0) {
            holder.status_pending.setVisibility(View.VISIBLE);
            holder.status_confired.setVisibility(View.GONE);
        } else {
            holder.status_pending.setVisibility(View.GONE);
            holder.status_confired.setVisibility(View.VISIBLE);
        }

        // Only 1 hides the edit button, and every other value shows it. Both branches run because
        // the recycled row may have shown a project with the other value.
        if (project.getSecretary_approval() == 1) {
            holder.edit_btn.setVisibility(View.GONE);
        } else {
            holder.edit_btn.setVisibility(View.VISIBLE);
        }

        holder.chairman.setImageBitmap(project.getChairman_image());
        holder.date.setText(project.getProject_date());
        holder.beneficiaries.setText(project.getBeneficiaries());

        // Taps on the row outside the edit button open the project view for the same id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectViewActivity.class);
                intent.putExtra("ID", project.getId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views, found once per inflated row; status_confired holds the
     * confirmed label.
     */
    class MyProjectviewHolder {
        ImageView image;
        CircleImageView edit_btn;
        LinearLayout options;
        TextView title;
        TextView status_pending;
        TextView status_confired;
        CircleImageView chairman;
        TextView beneficiaries;
        TextView date;


        public MyProjectviewHolder(View v) {
            image = v.findViewById(R.id.my_projects_list_item_image);
            edit_btn = v.findViewById(R.id.my_projects_list_item_edit_btn);
            options = v.findViewById(R.id.my_projects_list_item_options);
            title = v.findViewById(R.id.my_projects_list_item_title);
            status_confired = v.findViewById(R.id.my_projects_list_item_status_confirmed);
            status_pending = v.findViewById(R.id.my_projects_list_item_status_pending);
            chairman = v.findViewById(R.id.project_item_chairman_image);
            beneficiaries = v.findViewById(R.id.project_item_benificiaries);
            date = v.findViewById(R.id.my_projects_list_item_date);
        }
    }
}
