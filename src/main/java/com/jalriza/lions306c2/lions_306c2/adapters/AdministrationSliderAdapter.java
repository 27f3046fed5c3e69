/*
 * Feeds a ViewPager with one page per Bitmap, each page inflated from image_slider_item with the
 * bitmap set on its slider_image view. The list is kept by reference, so the page count follows
 * its current size.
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

public class AdministrationSliderAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;

    private ArrayList<Bitmap> images;

    public AdministrationSliderAdapter(Context context, ArrayList<Bitmap> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated root view itself, so an identity comparison is enough;
        // the cast requires that root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without attaching and then added by hand, since the pager expects
        // instantiateItem to put the page into the container.
        View v = inflater.inflate(R.layout.image_slider_item, container, false);

        ImageView imageView = (ImageView) v.findViewById(R.id.slider_image);
        imageView.setImageBitmap(images.get(position));

        container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned; this cast also assumes a
        // LinearLayout root.
        container.removeView((LinearLayout) object);
    }
}
