/*
 * Holds all app-wide UI and login state as one immutable value, and applicationUpdate makes each
 * new state by copying it with some fields changed.
 */
package com.jalriza.lions306c2.lions_306c2.state

/**
 * The defaults describe the state before any auth check: logged out, not initialized, with the
 * splash shown.
 */
data class ApplicationModel(
    val loading: Boolean = false,
    val waiting: Boolean = false,
    val initialized: Boolean = false,
    val user_name: String? = null,
    val user_id: Int = 0,
    val email: String? = null,
    val token: String? = null,
    val is_logged_in: Boolean = false,
    val permissions: List<Int> = listOf(),
    val roles: List<Int> = listOf(),
    val ranks: List<Int> = listOf(),
    val show_bottom_nav: Boolean = false,
    val show_flash: Boolean = true,
    val toolbar_text: String = "",
    val show_navigation_drawer: Boolean = false,
    val is_in_login_screen: Boolean = false,
    val exp: String? = null,
    val image: String? = null
)
