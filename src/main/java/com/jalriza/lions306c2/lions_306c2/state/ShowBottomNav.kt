/*
 * ApplicationEvent with one Boolean, show, so two instances are equal when flags match.
 */
package com.jalriza.lions306c2.lions_306c2.state

data class ShowBottomNav(val show: Boolean) : ApplicationEvent()
