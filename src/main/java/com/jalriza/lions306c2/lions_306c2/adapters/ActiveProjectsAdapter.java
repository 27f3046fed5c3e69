/*
 * Binds Project objects to list rows, one active_projects_list_item row per project, and opens
 * ProjectViewActivity for a tapped project. getView reuses a recycled row when one is passed in
 * and finds its child views through a holder stored in the row's tag. It then writes the project's
 * images and text into the row and sets a click listener that sends the project's id under the
 * "ID" extra.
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

import com.jalriza.lions306c2.lions_306c2.ProjectViewActivity;
import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.objs.Project;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ActiveProjectsAdapter extends ArrayAdapter<Project>{

    private Context mContext;
    private LayoutInflater inflater;
    public ActiveProjectsAdapter(@NonNull Context context, int resource, List<Project> objects) {
        super(context, resource, objects);
        mContext = context;
        // The inflater is fetched once here from the context's system service and reused for every
        // row built in getView.
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Project project = getItem(position);
        ActiveProjectviewHolder holder;
        // Only a brand-new row pays for inflation and the findViewById lookups; the holder is kept
        // in the tag so a recycled row reuses them.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.active_projects_list_item, parent, false);
            holder = new ActiveProjectviewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ActiveProjectviewHolder) convertView.getTag();
        }

        // Every field is written on each call, recycled rows included, so no value from the
        // project the row showed before is left behind.
        holder.image.setImageBitmap(project.getImage());
        holder.title.setText(project.getTitle());
        holder.club.setText(project.getClub_name());
        holder.chairman.setImageBitmap(project.getChairman_image());
        holder.date.setText(project.getProject_date());
        holder.beneficiaries.setText(project.getBeneficiaries());

        // The listener is replaced on every bind, so a recycled row opens the project now at this
        // position rather than the one it showed earlier.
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
     * Caches the row's child views so getView does not search the row again on each bind.
     */
    class ActiveProjectviewHolder {
        ImageView image;
        LinearLayout options;
        TextView title;
        TextView club;
        CircleImageView chairman;
        TextView beneficiaries;
        TextView date;


        public ActiveProjectviewHolder(View v){
            image = v.findViewById(R.id.my_projects_list_item_image);
            options = v.findViewById(R.id.my_projects_list_item_options);
            title = v.findViewById(R.id.my_projects_list_item_title);
            club = v.findViewById(R.id.my_projects_list_item_club);
            chairman = v.findViewById(R.id.project_item_chairman_image);
            beneficiaries = v.findViewById(R.id.project_item_benificiaries);
            date = v.findViewById(R.id.my_projects_list_item_date);
        }
    }
}
