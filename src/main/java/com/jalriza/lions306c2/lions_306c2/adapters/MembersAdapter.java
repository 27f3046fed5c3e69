/*
 * Lists members with name, rank, club and picture, and opens UserProfileActivity when a row is
 * tapped. The member's name goes under "USERNAME" and the id under "ID". Rows are recycled through
 * a holder kept in the row tag.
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
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.UserProfileActivity;
import com.jalriza.lions306c2.lions_306c2.objs.Member;

import java.util.List;

public class MembersAdapter extends ArrayAdapter<Member> {

    private Context mContext;
    private LayoutInflater inflater;
    public MembersAdapter(@NonNull Context context, int resource, List<Member> objects) {
        super(context, resource, objects);

        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Member member = getItem(position);

        MemberviewHolder holder;
        // Only new rows are inflated and searched for their child views; recycled rows get their
        // holder back from the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.members_list_item, parent, false);
            holder = new MemberviewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (MemberviewHolder) convertView.getTag();
        }

        holder.name.setText(member.getName());
        holder.rank.setText(member.getRank());
        // The club name is prefixed, so a club value of "Central" shows as "Lions Club of
        // Central".
        holder.club.setText("Lions Club of " + member.getClub());
        // Setting the bitmap on every bind replaces the picture left by the row's earlier member.
        holder.img.setImageBitmap(member.getImage());

        // Set again on each bind so a recycled row opens the profile of the member now at this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("USERNAME", member.getName());
                intent.putExtra("ID", member.getId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }
    /**
     * Holds the row's name, rank, club and image views.
     */
    class MemberviewHolder {
        TextView name;
        TextView rank;
        TextView club;
        ImageView img;

        public MemberviewHolder(View v){
            name = v.findViewById(R.id.member_name);
            rank = v.findViewById(R.id.member_rank);
            club = v.findViewById(R.id.member_club);
            img = v.findViewById(R.id.member_image);
        }
    }
}
