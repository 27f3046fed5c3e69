/*
 * Singleton ApplicationEvent with no properties, so a sender passes the object itself.
 */
package com.jalriza.lions306c2.lions_306c2.state

object InitAuth : ApplicationEvent()
