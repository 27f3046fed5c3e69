/*
 * Event that sets the model's loading flag to true.
 */
package com.jalriza.lions306c2.lions_306c2.state

object DisplayLoading: ApplicationEvent()
