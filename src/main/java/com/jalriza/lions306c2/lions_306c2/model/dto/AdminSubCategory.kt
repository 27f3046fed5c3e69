/*
 * The row and JSON shape of an admin sub-category in sub_categories_admin; admin_type is the value
 * that getSubCategories matches against categoryId, and it may be null, like code.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "sub_categories_admin")
data class AdminSubCategory(

        @PrimaryKey
        @ColumnInfo(name = "id", index = true)
        @Json(name = "id")
        val id: Int,

        @ColumnInfo(name = "title")
        @Json(name = "title")
        val title: String,

        @ColumnInfo(name = "code")
        @Json(name = "code")
        val code: String?,

        @ColumnInfo(name = "admin_type")
        @Json(name = "admin_type")
        val admin_type: Int?

)
