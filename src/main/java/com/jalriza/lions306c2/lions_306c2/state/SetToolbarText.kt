/*
 * ApplicationEvent holding one non-null string, text, which data class equality compares.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class SetToolbarText(val text: String) : ApplicationEvent()
