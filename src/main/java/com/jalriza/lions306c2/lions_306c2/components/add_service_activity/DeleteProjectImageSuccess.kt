/*
 * Event object without data; a single instance is reused for every occurrence.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

object DeleteProjectImageSuccess : AddServiceActivityFragmentEvent()
