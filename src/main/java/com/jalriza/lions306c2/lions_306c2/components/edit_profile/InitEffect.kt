/*
 * Dataless singleton EditProfileEffect, matched by identity since it holds no state.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

object InitEffect : EditProfileEffect()
