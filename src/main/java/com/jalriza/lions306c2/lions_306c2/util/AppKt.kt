/*
 * Helpers that reach the Dagger component through the application, get view models from its
 * factory, encode a bitmap or file as Base64 text, and build a two-button dialog.
 */
@file:JvmName("AppKt")

package com.jalriza.lions306c2.lions_306c2.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.jalriza.lions306c2.lions_306c2.di.ApplicationComponent
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.reflect.KClass

/**
 * The cast fails with ClassCastException if the application is not App; every call returns the
 * same lazily built component.
 */
val Context.component: ApplicationComponent
    get() = (this.applicationContext as App).component

@JvmName("componentOf")
fun Context.getComponent(): ApplicationComponent = component

inline fun <reified T : ViewModel,M,E>Fragment.getViewModel(type: KClass<T>):BaseViewModel<M, E> where T : BaseViewModel<M,E> {
    // Scoped to the fragment, so the view model lives as long as the fragment; context!! throws if
    // the fragment is not attached.
    return ViewModelProviders.of(this, this.context!!.component.viewModelFactory()).get(type.java)
}

inline fun <reified T : ViewModel,M,E>FragmentActivity.getViewModel(type: KClass<T>): BaseViewModel<M,E> where T : BaseViewModel<M,E> {
    return ViewModelProviders.of(this, applicationContext!!.component.viewModelFactory()).get(type.java)
}


fun bitmapToBase64(bitmap: Bitmap): String {
    val baos = ByteArrayOutputStream()
    // The bitmap is written as JPEG at quality 100, and Base64.DEFAULT inserts line breaks into
    // the encoded text.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
    val b = baos.toByteArray()
    return Base64.encodeToString(b, Base64.DEFAULT)
}

fun fileToBase64(file: File): String {
    val bytes: ByteArray = file.readBytes()
    return Base64.encodeToString(bytes, Base64.DEFAULT)
}

fun getDialog(context: Context, okText: String, cancelText: String, message: String, okListener: DialogInterface.OnClickListener, cancelListener:DialogInterface.OnClickListener): AlertDialog {
    val builder = AlertDialog.Builder(context)
        builder.setPositiveButton(okText,okListener)
    builder.setNegativeButton(cancelText,cancelListener)
    builder.setMessage(message)
    return builder.create()
}
