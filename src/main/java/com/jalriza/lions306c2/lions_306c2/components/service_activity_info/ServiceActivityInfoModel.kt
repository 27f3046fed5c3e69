/*
 * Holds one service activity record together with screen state: location ids, descriptive text,
 * images, approval values from several levels, a rejection message, and loading, processing and
 * error flags with a message and permission ids.
 */
package com.jalriza.lions306c2.lions_306c2.components.service_activity_info

/**
 * Every property is a read-only val with a default, so a no-argument instance starts with loaging
 * true and changes are made through copy().
 */
data class ServiceActivityInfoModel(
    val user_id: Int? = null,
    val user_club_id: Int?=null,
    val user_zone_id: Int?=null,
    val user_region_id: Int?=null,
    val zone_id: Int?=null,
    val region_id: Int?=null,
    val title: String?=null,
    val description: String?=null,
    val images:List<String> = emptyList(),
    val category_name: String?=null,
    val sub_category_name: String?=null,
    val chairman_name: String?=null,
    val club_name: String?=null,
    val final_value: String?=null,
    val qty: String?=null,
    val project_date: String?=null,
    val venue: String? = null,
    val project_hours: String?=null,
    val beneficiaries: String?=null,
    val club_secretary_approval: Int?=null,
    val rc_zc_approval: Int?=null,
    val rc_approval: Int?=null,
    val cpe_approval: Int?=null,
    val reject_msg: String?=null,

    val loaging:Boolean = true,
    val processing:Boolean = false,
    val error:Boolean = false,
    val message: String? = null,
    val permissions:List<Int> = emptyList(),
    val created_uid: Int?=null

)
