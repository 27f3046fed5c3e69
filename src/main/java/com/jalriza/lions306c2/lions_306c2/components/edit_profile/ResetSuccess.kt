/*
 * Dataless singleton EditProfileEvent; all references point to one instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object ResetSuccess : EditProfileEvent()
