/*
 * Dataless singleton EditProfileEvent, compared by identity because it holds nothing.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object ResetError : EditProfileEvent()
