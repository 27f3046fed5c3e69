/*
 * Stand-in for the denzcoskun ImageSlider library (not served by the registry): one slide.
 */
package com.denzcoskun.imageslider.models

class SlideModel(val imageUrl: String?)
