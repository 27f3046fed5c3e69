/*
 * EditProfileEvent with a non-null message; equal messages make two instances equal.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

data class SaveSuccessEvent(val message: String) : EditProfileEvent()
