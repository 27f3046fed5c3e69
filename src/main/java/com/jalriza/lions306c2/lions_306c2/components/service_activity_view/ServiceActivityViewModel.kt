/*
 * Immutable screen state for one service activity, which the update function replaces through copy
 * as each event arrives.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_view

/**
 * Text fields start null and loaging starts true, so a freshly built model already reads as
 * loading.
 */
data class ServiceActivityViewModel(
    val title: String? = null,
    val description: String? = null,
    val images: List<String> = listOf(),
    val category_name: String? = null,
    val sub_category_name: String? = null,
    val chairman_name: String? = null,
    val club_name: String? = null,
    val final_value: String? = null,
    val qty: String? = null,
    val project_date: String? = null,
    val venue: String? = null,
    val project_hours: String? = null,
    val beneficiaries: String? = null,
    val loaging: Boolean = true,
    val error: Boolean = false
)
