/*
 * Shows each Notification as a notifications_list_item row with title, body and time. Rows are
 * recycled through a holder in the row tag, and no click handling is attached.
 */
package com.jalriza.lions306c2.lions_306c2.adapters;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.objs.Notification;

import java.util.List;

public class NotificationsAdapter extends ArrayAdapter<Notification>{

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The list is handed to ArrayAdapter, which serves its items to getView through getItem.
     */
    public NotificationsAdapter(@NonNull Context context, int resource, @NonNull List<Notification> objects) {
        super(context, resource, objects);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Notification item = getItem(position);

        NotificationHolder holder;
        // New rows are inflated and their text views looked up once; recycled rows reuse the tag's
        // holder.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.notifications_list_item, parent, false);
            holder = new NotificationHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (NotificationHolder) convertView.getTag();
        }

        // Each field is overwritten on every bind so recycled rows show only the current
        // notification.
        holder.title.setText(item.getTitle());
        holder.body.setText(item.getBody());
        holder.time.setText(item.getTime());

        return convertView;
    }

    /**
     * Holds the three text views of a row.
     */
    class NotificationHolder {
        TextView title;
        TextView body;
        TextView time;

        public NotificationHolder(View v){
            title = v.findViewById(R.id.notification_title);
            body = v.findViewById(R.id.notification_body);
            time = v.findViewById(R.id.notification_time);
        }
    }
}
