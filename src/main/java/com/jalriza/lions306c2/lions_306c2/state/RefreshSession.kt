/*
 * Fieldless ApplicationEvent object whose one shared instance is the entire message.
 */
package com.jalriza.lions306c2.lions_306c2.state

object RefreshSession : ApplicationEvent()
