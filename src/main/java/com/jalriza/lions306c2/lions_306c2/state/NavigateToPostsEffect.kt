/*
 * ApplicationEffect singleton with no data, so its identity alone is the message.
 */
package com.jalriza.lions306c2.lions_306c2.state

object NavigateToPostsEffect: ApplicationEffect()
