/*
 * Stateless model for the add screen; no update ever replaces it.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

object AddFragmentModel
