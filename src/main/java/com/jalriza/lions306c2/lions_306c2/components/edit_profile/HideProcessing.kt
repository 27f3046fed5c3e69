/*
 * Dataless singleton EditProfileEvent; one shared instance, so any reference matches it.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object HideProcessing : EditProfileEvent()
