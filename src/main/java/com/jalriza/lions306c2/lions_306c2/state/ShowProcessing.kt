/*
 * Fieldless singleton ApplicationEvent, so matching it relies on identity, not properties.
 */
package com.jalriza.lions306c2.lions_306c2.state

object ShowProcessing : ApplicationEvent()
