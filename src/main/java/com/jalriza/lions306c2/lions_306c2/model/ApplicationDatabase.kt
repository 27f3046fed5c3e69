/*
 * Declares the app's Room database as an abstract RoomDatabase subclass. Its only members are
 * accessors, and each hands out one DAO for auth, club members, service or admin categories and
 * subcategories, or service activity lists.
 */
package com.jalriza.lions306c2.lions_306c2.model

import androidx.room.RoomDatabase

import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dao.AuthDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceActivityListDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao

@Suppress("unused")
abstract class ApplicationDatabase : RoomDatabase() {
    abstract fun authDao(): AuthDao
    abstract fun clubMemberDao(): ClubMemberDao
    abstract fun serviceCategoryDao(): ServiceCategoryDao
    abstract fun serviceSubCategoryDao(): ServiceSubCategoryDao
    /**
     * The accessor is named serviceActivityDao but returns ServiceActivityListDao, so callers
     * reach it by this method name.
     */
    abstract fun serviceActivityDao(): ServiceActivityListDao
    abstract fun adminCategoryDao(): AdminCategoryDao
    abstract fun adminSubCategoryDao(): AdminSubCategoryDao
}
