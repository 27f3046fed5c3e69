/*
 * Data-free event singleton; matching uses identity because it holds no fields.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view

object Init : AdminActivityViewEvent()
