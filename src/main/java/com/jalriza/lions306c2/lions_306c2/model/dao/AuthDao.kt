/*
 * Room access to the auth table; reads and updates touch only the row with id 1, and insert
 * replaces any row with the same key.
 */
package com.jalriza.lions306c2.lions_306c2.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalriza.lions306c2.lions_306c2.model.dto.AuthDto
import io.reactivex.Completable
import io.reactivex.Single

@Dao
abstract class AuthDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(authDto: AuthDto): Completable

    @Query("SELECT * FROM auth WHERE id=1")
    abstract fun getProduct(): Single<AuthDto>

    /**
     * Updates nothing until a row with id 1 exists, so an insert must come first.
     */
    @Query("UPDATE auth SET name=:name, email=:email, token=:token WHERE id=1")
    abstract fun update(name : String,email:String,token:String) : Completable
}
