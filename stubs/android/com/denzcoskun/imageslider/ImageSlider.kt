/*
 * Stand-in for the denzcoskun ImageSlider library (not served by the registry): the slides side
 * by side in a horizontal scroller, each image loaded with Glide.
 */
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

class ImageSlider(context: Context, attributeSet: AttributeSet?) : HorizontalScrollView(context, attributeSet) {
    private val row = LinearLayout(context).also { addView(it) }

    fun setImageList(imageList: List<SlideModel>, scaleType: ScaleTypes) {
        row.removeAllViews()
        for (slide in imageList) {
            val image = ImageView(context)
            image.scaleType = scaleType.scaleType
            image.layoutParams = LinearLayout.LayoutParams(resources.displayMetrics.widthPixels, LayoutParams.MATCH_PARENT)
            image.contentDescription = slide.imageUrl
            Glide.with(image).load(slide.imageUrl).into(image)
            row.addView(image)
        }
    }
}
