/*
 * Shows each Post as a news_list_item row with title, body and image. Rows are recycled through a
 * holder kept in the row tag, and no click handling is attached.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.objs.Post;

import java.util.List;

public class PostsAdapter extends ArrayAdapter<Post> {

    private Context mContext;
    private LayoutInflater inflater;
    public PostsAdapter(@NonNull Context context, int resource, List<Post> objects) {
        super(context, resource, objects);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Post item = getItem(position);

        PostviewHolder holder;
        // Only new rows are inflated and searched for child views; recycled rows reuse the holder
        // from their tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.news_list_item, parent, false);
            holder = new PostviewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (PostviewHolder) convertView.getTag();
        }

        holder.title.setText(item.getTitle());
        holder.body.setText(item.getBody());
        // The bitmap is set on every bind, so this post's image replaces whatever a recycled row
        // showed.
        holder.img.setImageBitmap(item.getImg());

        return convertView;
    }

    /**
     * Caches the title, body and image views of one row.
     */
    class PostviewHolder {
        TextView title;
        TextView body;
        ImageView img;

        public PostviewHolder(View v){
            title = v.findViewById(R.id.news_title);
            body = v.findViewById(R.id.news_body);
            img = v.findViewById(R.id.news_img);
        }
    }
}
