/*
 * Glide image loading with a spinning placeholder and a fallback image, a data-binding adapter for
 * image URLs, date text formatting, and dp/pixel conversion by system density. The date helpers
 * swallow parse errors.
 */
@file:JvmName("HelperKt")

package com.jalriza.lions306c2.lions_306c2.util

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jalriza.lions306c2.lions_306c2.R
import java.text.SimpleDateFormat
import java.util.Calendar

fun getProgressDrawable(context:Context):CircularProgressDrawable{
    return CircularProgressDrawable(context).apply {
        strokeWidth = 10f
        centerRadius = 50f
        start()
    }
}

fun ImageView.loadImage(uri:String?, progressDrawable:CircularProgressDrawable){
    // The fallback image shows at once, then Glide shows the spinner, the loaded image, or no_img
    // on error; skipping the disk cache means every load fetches again.
    setImageResource(R.drawable.no_img)
    val options = RequestOptions()
        .placeholder(progressDrawable)
        .error(R.drawable.no_img)
    Glide.with(context).setDefaultRequestOptions(options).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).into(this)

}

fun ImageView.showLoader(context:Context){
    val cpd:CircularProgressDrawable = getProgressDrawable(context)
    setImageDrawable(cpd)
}

fun ImageView.loadImageBackgroud(uri:String?){
    Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).into(this)


}




/**
 * Each bind creates a new spinner.
 */
@BindingAdapter("android:imageUrl")
fun loadImage(view: ImageView, url:String?){
    view.loadImage(url, getProgressDrawable(view.context))
}

fun simpleDate(date:String): String? {


    var monthInString:String? = null

    try {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val parsedDate = sdf.parse(date)
        // The month is spelled out in the default locale, and any parse failure leaves null as the
        // result.
        monthInString = SimpleDateFormat("dd MMMM yyyy").format(parsedDate)


    }catch (e: Exception){

    }


    return monthInString
}

fun formatTimeAgo(date1: String): String {
    var stringTimeAgo: String? = ""
    try {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Formatting now and parsing it back drops the milliseconds, so both dates have second
        // precision.
        val currentDate = sdf.format(Calendar.getInstance().time).toString()
        val firstDate = sdf.parse(date1)
        val sencondDate = sdf.parse(currentDate)
        val diff = sencondDate.time - firstDate.time
        val cSeconds = (diff / 1000)
        val cMinutes = (diff / (60 * 1000))
        val cHours = (diff / (60 * 60 * 1000))
        val cDays = (diff / (24 * 60 * 60 * 1000))
        // Picks the largest unit above one: a 90-minute gap gives cHours 1, so the result is "90
        // min ago"; a future date gives negatives and an empty string.
        stringTimeAgo = if (cDays > 1L) {
            cDays.toString() + " days "
        } else if (cHours > 1L) {
            cHours.toString() + " hours "
        } else if (cMinutes > 1L) {
            cMinutes.toString() + " min "
        } else if (cSeconds > 1L) {
            cSeconds.toString() + " sec "
        } else {
            ""
        }





    }catch (e:Exception){
        stringTimeAgo = ""
    }

    if (stringTimeAgo != ""){
        stringTimeAgo += "ago"
    }

    return stringTimeAgo!!
}

fun dpToPixels(value: Int):Int{
    // Truncates toward zero: at density 2.5, 10 dp gives 25 px and 3 dp gives 7.
    return (value * Resources.getSystem().displayMetrics.density).toInt()
}

fun pixelToDp(value: Int):Int{
    return (value / Resources.getSystem().displayMetrics.density).toInt()
}
