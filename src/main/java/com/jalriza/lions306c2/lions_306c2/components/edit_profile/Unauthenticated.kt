/*
 * Dataless singleton EditProfileEvent; every reference is the same object.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object Unauthenticated : EditProfileEvent()
