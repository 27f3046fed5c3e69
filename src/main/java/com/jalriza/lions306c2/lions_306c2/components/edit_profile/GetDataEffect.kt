/*
 * Dataless singleton EditProfileEffect; all references share one instance, compared by identity.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object GetDataEffect : EditProfileEffect()
