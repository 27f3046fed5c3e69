/*
 * Dataless singleton EditProfileEffect; as an object it needs no construction or arguments.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object HideProcessingEffect : EditProfileEffect()
