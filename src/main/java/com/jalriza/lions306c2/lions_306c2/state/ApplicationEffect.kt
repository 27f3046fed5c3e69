/*
 * Base type for the side effects that the application loop asks to have carried out.
 */
package com.jalriza.lions306c2.lions_306c2.state

sealed class ApplicationEffect
