/*
 * Fieldless ApplicationEvent singleton whose receivers can match it by identity alone.
 */
package com.jalriza.lions306c2.lions_306c2.state

object NavigateEditProfile : ApplicationEvent()
