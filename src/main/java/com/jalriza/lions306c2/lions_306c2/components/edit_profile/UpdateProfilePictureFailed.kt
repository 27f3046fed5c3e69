/*
 * Event object signalling that a profile-picture update did not succeed.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object UpdateProfilePictureFailed : EditProfileEvent()
