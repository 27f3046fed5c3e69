/*
 * Room access to the services table: bulk insert that skips clashing ids, lookup by id, an
 * id-ordered listing and a full wipe.
 */
package com.jalriza.lions306c2.lions_306c2.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity
import io.reactivex.Single

@Dao
interface ServiceActivityListDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg serviceActivity: ServiceActivity): List<Long>

    @Query("SELECT * FROM services WHERE id=:itemId")
    fun find(itemId: Int): Single<ServiceActivity>

    @Query("SELECT * FROM services ORDER BY id ASC")
    fun getAll(): Single<List<ServiceActivity>>

    /**
     * insertAll ignores existing ids, so clearing first is what lets fresh data replace stale
     * rows.
     */
    @Query("DELETE FROM services")
    suspend fun deleteAll()

}
