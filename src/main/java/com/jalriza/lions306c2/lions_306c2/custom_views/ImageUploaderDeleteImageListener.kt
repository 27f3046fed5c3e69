/*
 * Callback fired when deletion is confirmed in ImageUploader's dialog.
 */
package com.jalriza.lions306c2.lions_306c2.custom_views

interface ImageUploaderDeleteImageListener {
    fun onDelete()
}
