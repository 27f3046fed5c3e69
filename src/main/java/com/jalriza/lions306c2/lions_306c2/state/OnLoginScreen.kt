/*
 * ApplicationEvent holding one Boolean; as a data class, equality compares only value.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class OnLoginScreen(val value: Boolean) : ApplicationEvent()
