/*
 * Loads images into ImageViews with Glide. A spinning progress drawable shows while the image
 * loads, and a fixed icon shows on failure. The data-binding adapter builds a new spinner for each
 * view and passes its URL through.
 */
package com.syvitor.czutil

import android.content.Context
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun getProgressDrawable(context: Context)
        : CircularProgressDrawable {

    // The drawable is started before it is returned, so it animates as a placeholder without any
    // further call.
    return CircularProgressDrawable(context).apply {
        strokeWidth = 10f;
        centerRadius = 50f;
        start();
    }
}

fun ImageView.loadImage(uri: String?, progressDrawable: CircularProgressDrawable) {
    val options = RequestOptions().
            placeholder(progressDrawable).
            error(R.drawable.ic_load);

    // A null uri fails the load, so the error icon is shown.
    Glide.
            with(context).
            setDefaultRequestOptions(options).
            load(uri).
            into(this);
}

@BindingAdapter("android:imageUrl")
fun loadImage(view: ImageView, url: String?) {
    view.loadImage(url, getProgressDrawable(view.context));
}
