/*
 * Dataless singleton EditProfileEvent; it holds no fields and is shared everywhere.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object ShowProcessing : EditProfileEvent()
