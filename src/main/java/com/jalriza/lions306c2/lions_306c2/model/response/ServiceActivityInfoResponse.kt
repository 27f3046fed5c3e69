/*
 * Holds one service activity record decoded from a JSON response; each property name is used as
 * its JSON key unchanged, and the class carries data only.
 */
package com.jalriza.lions306c2.lions_306c2.model.response

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at compile time, and because images is a non-null list, decoding
 * fails when that key is absent or null, while every other property is declared nullable.
 */
@JsonClass(generateAdapter = true)
data class ServiceActivityInfoResponse(
    val id: Int?,
    val images :List<String>,
    val title:String?,
    val description: String?,
    val category_name : String?,
    val sub_category_name: String?,
    val chairman_name: String?,
    val club_name: String?,
    val final_value:String?,
    val qty: String?,
    val project_date:String?,
    val venue : String?,
    val project_hours:String?,
    val beneficiaries:String?,
    val club_secretary_approval: Int?,
    val rc_zc_approval : Int?,
    val rc_approval : Int?,
    val cpe_approval: Int?,
    val created_uid :Int?,
    val zone_id: Int?,
    val region_id: Int?,
    val reject_msg:String?,
    val image_1_id:Int?,
    val image_1_url:String?,
    val image_2_id:Int?,
    val image_2_url:String?,
    val image_3_id:Int?,
    val image_3_url:String?,
    val image_url:String?,
    val project_image: Int?,
    val funds_donated: String?,
    val rc_participated:Int?,
    val image_src: String?,
    val project_type: Int?,
    val project_type_value_id: Int?,
    val chairman_id: Int?
)
