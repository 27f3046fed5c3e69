/*
 * Fills a spinner from an array of Option entries, showing each entry's value field in the
 * category_title text of service_category_list_item. The closed view and the dropdown rows use the
 * same layout.
 */
package com.jalriza.lions306c2.lions_306c2.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalriza.lions306c2.lions_306c2.R;
import com.jalriza.lions306c2.lions_306c2.config.Option;

public class ServiceCategoryDropdownAdapter extends ArrayAdapter<Option> {
    LayoutInflater flater;

    public ServiceCategoryDropdownAdapter(Activity context, int resource, Option[] categories) {
        super(context, resource, categories);
        flater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Option rowItem = getItem(position);

        // A new row is inflated on each call and convertView is not reused; with a null parent,
        // the true attach flag has no effect.
        View rowview = flater.inflate(R.layout.service_category_list_item, null, true);
        TextView txtTitle = (TextView) rowview.findViewById(R.id.category_title);

        txtTitle.setText(rowItem.value);
        return rowview;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows reuse convertView when one is given, so only the title text is set again.
        if (convertView == null) {
            convertView = flater.inflate(R.layout.service_category_list_item, parent, false);
        }

        Option rowItem = getItem(position);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.category_title);
        txtTitle.setText(rowItem.value);
        return convertView;
    }
}
