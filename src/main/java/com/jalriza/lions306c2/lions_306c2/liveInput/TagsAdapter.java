/*
 * Adapter for LiveInput's chosen tags. Each row is a bordered white box with the label on the left
 * and a remove icon on the right. Tapping the icon removes that item from the backing list and
 * notifies observers, which lets LiveInput resize its list and show the input again.
 */
package com.jalriza.lions306c2.lions_306c2.liveInput;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.List;

public class TagsAdapter extends ArrayAdapter<LIItem> {
    /**
     * Field initializers run after the ArrayAdapter constructor, so getContext is already set
     * here.
     */
    final float scale = getContext().getResources().getDisplayMetrics().density;
    private Context mContext;

    public TagsAdapter(Context context, List<LIItem> list){
        super(context, 0, list);

        mContext = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LIItem item = getItem(position);

        RelativeLayout listItem = new RelativeLayout(mContext);
        TextView title = new TextView(mContext);

        title.setPadding(10, 10, 20, 10);
        GradientDrawable border = new GradientDrawable();
        border.setColor(0xFFFFFFFF);
        border.setStroke(1, 0xFFDDDDDD);
        if (Build.VERSION.SDK_INT < 16) {
            listItem.setBackgroundDrawable(border);
        }else {
            listItem.setBackground(border);
        }
        title.setText(item.getTitle());

        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.ic_drawer_exit);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove(getItem(position));
                notifyDataSetChanged();
            }
        });
        listItem.addView(title);
        listItem.addView(imageView);
        // This cast works only because addView has just given the icon default RelativeLayout
        // params, so the addView calls must come first.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
        // Converts dp to px with rounding: at density 1.5 the margin is 15*1.5+0.5 = 23 px, and
        // the icon is 20*1.5+0.5 = 30.5, truncated to 30 px square.
        imageParams.rightMargin = (int) (15 * scale + 0.5f);
        imageParams.height = (int) (20 * scale+0.5f);
        imageParams.width = (int) (20 * scale+0.5f);
        imageView.setLayoutParams(imageParams);



        return listItem;
    }
}
