/*
 * A singleton AdminActivityEditEffect, paired by name with the HideProcessing event object.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit

object HideProcessingEffect : AdminActivityEditEffect()
