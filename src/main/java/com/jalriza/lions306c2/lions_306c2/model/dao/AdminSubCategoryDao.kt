/*
 * Room access to sub_categories_admin, which adds a filter on admin_type to the same insert,
 * lookup, listing and wipe operations.
 */
package com.jalriza.lions306c2.lions_306c2.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory
import io.reactivex.Single

@Dao
interface AdminSubCategoryDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg adminSubCategory: AdminSubCategory): List<Long>

    @Query("SELECT * FROM sub_categories_admin WHERE id=:itemId")
    fun find(itemId: Int): Single<AdminSubCategory>

    @Query("SELECT * FROM sub_categories_admin ORDER BY lower(title) ASC")
    fun getAll(): Single<List<AdminSubCategory>>

    /**
     * Only rows whose admin_type equals categoryId are returned, sorted case-insensitively by
     * title, so a row with a null admin_type never matches.
     */
    @Query("SELECT * FROM sub_categories_admin WHERE admin_type=:categoryId ORDER BY lower(title) ASC")
    fun getSubCategories(categoryId: Int): Single<List<AdminSubCategory>>

    @Query("DELETE FROM sub_categories_admin")
    suspend fun deleteAll()

}
