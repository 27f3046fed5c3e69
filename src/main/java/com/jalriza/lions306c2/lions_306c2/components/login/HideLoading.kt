/*
 * Singleton login event without data, a sibling of DisplayLoading in the hierarchy.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

object HideLoading: LoginFragmentEvent()
