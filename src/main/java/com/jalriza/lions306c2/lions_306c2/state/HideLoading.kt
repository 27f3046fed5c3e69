/*
 * Fieldless singleton ApplicationEvent whose single shared instance is the whole message.
 */
package com.jalriza.lions306c2.lions_306c2.state

object HideLoading : ApplicationEvent()
