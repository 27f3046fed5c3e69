/*
 * Shows a list of bitmaps as swipeable pages in a ViewPager, one page per bitmap, in list order.
 * Each page is inflated from image_slider_item, and that root view is also the key object the
 * pager uses to match and remove pages.
 */
package com.jalriza.lions306c2.lions_306c2.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.ArrayList;

public class ProjectSliderAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Bitmap> images;

    public ProjectSliderAdapter(Context context, ArrayList<Bitmap> images) {
        this.context = context;
        this.images = images;
        // The inflater is taken once from the context so each page creation reuses it.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes the root of image_slider_item is a LinearLayout, since instantiateItem
        // returns the inflated root as the page key.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.image_slider_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.slider_image);
        imageView.setImageBitmap(images.get(position));
        // The page must be added to the container before it is returned, or the pager shows
        // nothing.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view from instantiateItem, so removing it detaches the whole
        // page.
        container.removeView((LinearLayout) object);
    }
}
