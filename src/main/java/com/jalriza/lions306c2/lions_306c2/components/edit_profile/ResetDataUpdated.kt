/*
 * Dataless singleton EditProfileEvent; one shared instance serves every dispatch of it.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object ResetDataUpdated : EditProfileEvent()
