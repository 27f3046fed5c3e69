/*
 * Room access to service_categories: bulk insert that skips clashing ids, lookup by id, a title
 * listing and a full wipe.
 */
package com.jalriza.lions306c2.lions_306c2.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory
import io.reactivex.Single

@Dao
interface ServiceCategoryDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg serviceCategory: ServiceCategory): List<Long>

    @Query("SELECT * FROM service_categories WHERE id=:itemId")
    fun find(itemId: Int): Single<ServiceCategory>

    /**
     * lower(title) makes the order case-insensitive, so "apple" sorts before "Banana", whereas a
     * plain ORDER BY title would put uppercase titles first.
     */
    @Query("SELECT * FROM service_categories ORDER BY lower(title) ASC")
    fun getAll(): Single<List<ServiceCategory>>

    @Query("DELETE FROM service_categories")
    suspend fun deleteAll()

}
