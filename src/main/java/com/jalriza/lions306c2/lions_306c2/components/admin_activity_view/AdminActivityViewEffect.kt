/*
 * Sealed root for the view screen's effects; subclasses must share its module and package, so when
 * expressions over them can be exhaustive.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

sealed class AdminActivityViewEffect
