/*
 * A sealed base type, so every edit-profile effect subclass is known at compile time.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

sealed class EditProfileEffect
