/*
 * Holds the twelve text fields of a stored service activity as nullable strings, which Moshi reads
 * and writes through ServiceActivityStoreResponseJsonAdapter.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceActivityStoreResponse(
    val title: String?,
    val description: String?,
    val category_name: String?,
    val sub_category_name: String?,
    val chairman_name: String?,
    val club_name:String?,
    val final_value: String?,
    val qty: String?,
    val project_date: String?,
    val venue: String?,
    val project_hours: String?,
    val beneficiaries:String?
)
