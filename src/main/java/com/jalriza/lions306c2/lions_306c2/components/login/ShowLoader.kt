/*
 * Effect that shows or hides the application-wide loader via the handler.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

data class ShowLoader(val visible: Boolean): LoginFragmentEffect()
