/*
 * Dataless singleton EditProfileEffect; one shared instance, carrying no data at all.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object UnauthenticatedEffect : EditProfileEffect()
