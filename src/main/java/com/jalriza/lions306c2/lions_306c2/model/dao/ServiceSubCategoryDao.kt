/*
 * Room access to sub_categories_services, which adds a filter on service_type to the usual insert,
 * lookup, listing and wipe.
 */
package com.jalriza.lions306c2.lions_306c2.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory
import io.reactivex.Single

@Dao
interface ServiceSubCategoryDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg serviceSubCategory: ServiceSubCategory): List<Long>

    @Query("SELECT * FROM sub_categories_services WHERE id=:itemId")
    fun find(itemId: Int): Single<ServiceSubCategory>

    @Query("SELECT * FROM sub_categories_services ORDER BY lower(title) ASC")
    fun getAll(): Single<List<ServiceSubCategory>>

    /**
     * Returns rows whose service_type equals categoryId, sorted case-insensitively by title; an id
     * with no matching rows gives an empty list rather than the error that find gives.
     */
    @Query("SELECT * FROM sub_categories_services WHERE service_type=:categoryId ORDER BY lower(title) ASC")
    fun getSubCategories(categoryId: Int): Single<List<ServiceSubCategory>>

    @Query("DELETE FROM sub_categories_services")
    suspend fun deleteAll()

}
