/*
 * Stateless ApplicationEvent singleton, so receivers match it without inspecting any data.
 */
package com.jalriza.lions306c2.lions_306c2.state

object RefreshToken : ApplicationEvent()
