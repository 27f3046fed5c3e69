/*
 * Shows the fragment_flash_screen layout and adds no behaviour of its own.
 */
package com.jalriza.lions306c2.lions_306c2.components.flash_screen

import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R

class FlashScreenFragment : Fragment(R.layout.fragment_flash_screen) {

}
