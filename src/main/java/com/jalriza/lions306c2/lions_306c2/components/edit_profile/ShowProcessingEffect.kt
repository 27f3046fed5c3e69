/*
 * Dataless singleton EditProfileEffect; identity comparison suffices since it holds no state.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object ShowProcessingEffect : EditProfileEffect()
