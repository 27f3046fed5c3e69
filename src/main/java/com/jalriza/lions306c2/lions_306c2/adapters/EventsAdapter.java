/*
 * Shows each Event as an events_list_item row with its date, title and body. Rows are recycled
 * through a holder in the row tag, and no click handling is set here.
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
import com.jalriza.lions306c2.lions_306c2.objs.Event;

import java.util.List;

public class EventsAdapter extends ArrayAdapter<Event> {
    private Context mContext;
    private LayoutInflater inflater;
    public EventsAdapter(@NonNull Context context, int resource, List<Event> objects) {
        super(context, resource, objects);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Event item = getItem(position);

        EventviewHolder holder;
        // New rows are inflated and their text views looked up once; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.events_list_item, parent, false);
            holder = new EventviewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (EventviewHolder) convertView.getTag();
        }

        // All three texts are set each time, so a recycled row shows nothing of its previous
        // event.
        holder.date.setText(item.getDate());
        holder.title.setText(item.getTitle());
        holder.body.setText(item.getBody());

        return convertView;
    }

    /**
     * Caches the three text views found in a row.
     */
    class EventviewHolder {
        TextView date;
        TextView title;
        TextView body;

        public EventviewHolder(View v){
            date = v.findViewById(R.id.event_date);
            title = v.findViewById(R.id.event_title);
            body = v.findViewById(R.id.event_body);
        }
    }
}
