/*
 * Dataless singleton EditProfileEvent; no arguments, so one instance covers every use.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object ShowLoading : EditProfileEvent()
