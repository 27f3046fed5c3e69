/*
 * Boolean-carrying ApplicationEvent in which visibility alone decides equality, hashing and
 * toString.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class ShowDrawer(val visibility: Boolean) : ApplicationEvent()
