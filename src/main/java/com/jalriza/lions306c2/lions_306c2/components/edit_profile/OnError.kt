/*
 * EditProfileEvent carrying a nullable message; data class equality compares that message.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

data class OnError(val msg: String?) : EditProfileEvent()
