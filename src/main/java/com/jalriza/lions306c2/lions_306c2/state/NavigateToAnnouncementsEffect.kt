/*
 * Stateless ApplicationEffect object whose single instance is shared by all emitters.
 */
package com.jalriza.lions306c2.lions_306c2.state

object NavigateToAnnouncementsEffect: ApplicationEffect()
