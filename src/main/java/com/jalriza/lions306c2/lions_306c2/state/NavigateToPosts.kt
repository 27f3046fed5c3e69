/*
 * Fieldless singleton ApplicationEvent, so handlers match it without reading any properties.
 */
package com.jalriza.lions306c2.lions_306c2.state

object NavigateToPosts: ApplicationEvent()
