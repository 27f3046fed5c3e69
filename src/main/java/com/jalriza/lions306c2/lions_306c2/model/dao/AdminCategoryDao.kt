/*
 * Room access to admin_categories: bulk insert that skips clashing ids, lookup by id, a title
 * listing and a full wipe.
 */
package com.jalriza.lions306c2.lions_306c2.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory
import io.reactivex.Single

@Dao
interface AdminCategoryDao {

    /**
     * Rows whose id already exists are kept, not overwritten, and each skipped row yields -1 in
     * the returned list.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg adminCategory: AdminCategory): List<Long>

    @Query("SELECT * FROM admin_categories WHERE id=:itemId")
    fun find(itemId: Int): Single<AdminCategory>

    @Query("SELECT * FROM admin_categories ORDER BY lower(title) ASC")
    fun getAll(): Single<List<AdminCategory>>

    @Query("DELETE FROM admin_categories")
    suspend fun deleteAll()

}
