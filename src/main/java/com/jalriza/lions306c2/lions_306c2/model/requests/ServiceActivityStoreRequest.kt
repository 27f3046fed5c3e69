/*
 * Bundles the fields that describe one service activity, and only description may be null.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class ServiceActivityStoreRequest(
    val title: String,
    val chairman_id: Int,
    val project_image: Int,
    val project_type: Int,
    val project_type_value_id: Int,
    val project_date: String,
    val beneficiaries: Int,
    val funds_donated: String,
    val rc_participated: Int,
    val qty: Int,
    val images: List<Int>,
    val venue: String,
    val project_hours: Int,
    val description: String?
)
