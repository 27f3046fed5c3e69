/*
 * Horizontal row pairing a small picture with a name, built entirely in code. Every constructor
 * runs initViews, so both child views exist before setName or setImage is called. Those two
 * setters just forward to the child views.
 */
package com.jalriza.lions306c2.lions_306c2.custom_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProjectParticipantView extends LinearLayout {
    private ImageView image;
    private TextView name;

    public ProjectParticipantView(Context context) {
        super(context);
        initViews();
    }

    public ProjectParticipantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProjectParticipantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setName(String name){
        this.name.setText(name);
    }
    public void setImage(Bitmap image){
        this.image.setImageBitmap(image);
    }
    /**
     * Sizes are raw pixels, not dp. The picture is a fixed 100 by 100 box filled by center
     * cropping, and the name sits 10 px to its right.
     */
    private void initViews(){
        image = new ImageView(getContext());
        name = new TextView(getContext());

        LinearLayout.LayoutParams imageparams = new LinearLayout.LayoutParams(100,100);
        image.setLayoutParams(imageparams);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setAdjustViewBounds(true);

        LinearLayout.LayoutParams nameparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        name.setLayoutParams(nameparams);
        name.setPadding(10,0,0,0);

        setOrientation(LinearLayout.HORIZONTAL);
        // Full-width, content-height params are set here. A parent that adds this view with its
        // own params replaces them.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setPadding(5,5,5,5);
        setGravity(Gravity.CENTER_VERTICAL);

        addView(image);
        addView(name);

    }
}
