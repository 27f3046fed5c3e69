/*
 * Singleton ApplicationEvent with no data, so every use shares one instance.
 */
package com.jalriza.lions306c2.lions_306c2.state

object HideProcessing : ApplicationEvent()
