/*
 * A payload-free singleton event; its effect counterpart is the separate HideProcessingEffect
 * object.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

object HideProcessing : AdminActivityEditEvent()
