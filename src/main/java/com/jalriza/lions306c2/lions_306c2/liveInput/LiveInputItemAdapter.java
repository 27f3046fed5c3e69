/*
 * Dropdown adapter for LiveInput's suggestions, backed by the same list LiveInput refills from the
 * server. Its filter does no filtering: every query returns the whole list, so server results are
 * shown as they are.
 */
package com.jalriza.lions306c2.lions_306c2.liveInput;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

public class LiveInputItemAdapter extends ArrayAdapter<LIItem> {
    private List<LIItem> listFull;
    private Context m_context;

    public LiveInputItemAdapter(Context context, List<LIItem> list){
        super(context, 0, list);
        listFull = list;
        m_context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LIItem item = getItem(position);

        // A fresh LIListItemView is built on each call, and convertView is never reused.
        LIListItemView itemView = new LIListItemView(m_context);
        itemView.setText(item.getTitle());

        return itemView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            results.values = listFull;
            results.count = listFull.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            notifyDataSetChanged();
        }
        // AutoCompleteTextView writes this string into the box when a suggestion is picked, so the
        // input is emptied after each choice.
        public CharSequence convertResultToString(Object resultValue) {
            return "";
        }

    };
}
