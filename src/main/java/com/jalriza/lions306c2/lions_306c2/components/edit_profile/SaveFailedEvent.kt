/*
 * EditProfileEvent with a non-null message; unlike OnError, null is rejected at compile time.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

data class SaveFailedEvent(val message: String) : EditProfileEvent()
