/*
 * The row and JSON shape of an admin category, which Room maps to admin_categories and Moshi
 * handles through a generated adapter; id is the primary key, and only code may be null.
 */
package com.jalriza.lions306c2.lions_306c2.model.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "admin_categories")
@JsonClass(generateAdapter = true)
data class AdminCategory(

        @PrimaryKey
        @ColumnInfo(name = "id", index = true)
        @Json(name = "id")
        val id: Int,

        @ColumnInfo(name = "title")
        @Json(name = "title")
        val title: String,

        @ColumnInfo(name = "code")
        @Json(name = "code")
        val code: String?

)
