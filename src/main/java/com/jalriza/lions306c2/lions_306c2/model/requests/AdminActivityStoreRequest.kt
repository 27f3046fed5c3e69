/*
 * Body for storing an admin activity; every field is nullable, and the four image fields hold Int
 * values, not files.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class AdminActivityStoreRequest(
    val title: String?,
    val type: Int?,
    val admin_type_value_id: Int?,
    val date: String?,
    val description: String?,
    val img_1: Int?,
    val img_2: Int?,
    val img_3: Int?,
    val img_4: Int?
)
