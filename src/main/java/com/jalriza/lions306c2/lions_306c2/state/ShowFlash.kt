/*
 * ApplicationEvent holding a single visibility flag, compared by value as a data class.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class ShowFlash(val visibility: Boolean) : ApplicationEvent()
