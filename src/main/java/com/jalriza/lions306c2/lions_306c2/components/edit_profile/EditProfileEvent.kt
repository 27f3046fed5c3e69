/*
 * A sealed base for edit-profile events, so `when` checks over them can be exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile

sealed class EditProfileEvent
