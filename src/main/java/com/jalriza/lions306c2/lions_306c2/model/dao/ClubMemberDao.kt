/*
 * Room access to club_members: bulk insert that skips clashing ids, lookup by id, a listing in
 * ascending id order and a full wipe.
 */
package com.jalriza.lions306c2.lions_306c2.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalriza.lions306c2.lions_306c2.model.dto.ClubMember
import io.reactivex.Single

@Dao
interface ClubMemberDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(vararg clubMember: ClubMember): List<Long>

    /**
     * The Single ends with an error instead of emitting when no row has that id.
     */
    @Query("SELECT * FROM club_members WHERE id=:itemId")
    fun find(itemId: Int): Single<ClubMember>

    @Query("SELECT * FROM club_members ORDER BY id ASC")
    fun getAll(): Single<List<ClubMember>>

    @Query("DELETE FROM club_members")
    suspend fun deleteAll()

}
