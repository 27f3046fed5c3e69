/*
 * Declares a data-free singleton AdminActivityCreateEffect, so every use refers to the same
 * instance.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_create

object InitEffect : AdminActivityCreateEffect()
