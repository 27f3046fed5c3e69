/*
 * Singleton login event with no data, one case of the sealed event hierarchy.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

object DisplayLoading : LoginFragmentEvent()
