/*
 * Lists clubs by name, phone, region and zone, one clubs_list_item row each, and opens
 * ClubViewActivity with the club's id under the "ID" extra when a row is tapped. Rows are recycled
 * through a holder stored in the row tag, so inflation and view lookups happen only for new rows.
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
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.ClubViewActivity;
import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.objs.Club;

import java.util.List;

public class ClubsAdapter extends ArrayAdapter<Club> {

    private Context mContext;
    private LayoutInflater inflater;
    public ClubsAdapter(@NonNull Context context, int resource, List<Club> objects) {
        super(context, resource, objects);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Club club = getItem(position);

        ClubHolder holder;
        // A null convertView means no row is free for reuse, so a new one is inflated and given a
        // holder; otherwise the holder comes from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.clubs_list_item, parent, false);
            holder = new ClubHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ClubHolder) convertView.getTag();
        }

        // All four fields are overwritten on each bind so a recycled row shows only this club.
        holder.name.setText(club.getName());
        holder.phone.setText(club.getPhone());
        holder.region.setText(club.getRegion());
        holder.zone.setText(club.getZone());

        // Replaced on every bind so the id sent matches the club now shown, not the one the
        // recycled row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClubViewActivity.class);
                intent.putExtra("ID", club.getId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Keeps the four text views found once per row.
     */
    class ClubHolder {
        TextView name, phone, region, zone;

        public ClubHolder(View v) {
            name = v.findViewById(R.id.clubs_list_item_name);
            phone = v.findViewById(R.id.clubs_list_item_phone);
            region = v.findViewById(R.id.clubs_list_item_region);
            zone = v.findViewById(R.id.clubs_list_item_zone);
        }
    }
}
