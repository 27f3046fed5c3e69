/*
 * Dataless singleton EditProfileEvent; being an object, it carries no per-use state.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object ResetDataSaved : EditProfileEvent()
