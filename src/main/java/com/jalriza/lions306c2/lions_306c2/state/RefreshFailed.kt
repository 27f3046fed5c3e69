/*
 * Singleton ApplicationEvent with no fields, so every send uses one instance.
 */
package com.jalriza.lions306c2.lions_306c2.state

object RefreshFailed : ApplicationEvent()
