/*
 * Callback that ImageUploader fires when its empty image area is tapped.
 */
package com.jalriza.lions306c2.lions_306c2.custom_views

interface ImageUploadSelectImageListener {
    fun onSelect()
}
