/*
 * Dataless singleton EditProfileEvent; every use refers to the same single instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object Init : EditProfileEvent()
