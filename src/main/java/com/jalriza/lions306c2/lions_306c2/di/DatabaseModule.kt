/*
 * Dagger module that opens one Room database named "application" and provides its DAOs as
 * singletons. Every DAO provider takes the same ApplicationDatabase, so all DAOs work on the same
 * database instance. The Context comes from the component builder. Each DAO is fetched once and
 * cached by Dagger, so repositories asking for the same DAO type receive the same object.
 */
package com.jalriza.lions306c2.lions_306c2.di

import android.content.Context

import androidx.room.Room

import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dao.AuthDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceActivityListDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object DatabaseModule {
    @JvmStatic
    @Provides
    @Singleton
    fun applicationDatabase(context: Context) : ApplicationDatabase {
        // No migrations or fallback are added, so if the schema version changes without a
        // migration, Room throws when the database is opened. Room's default ban on main-thread
        // queries also stays in effect.
        return Room.databaseBuilder(context,ApplicationDatabase::class.java,"application").build()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun authDao(database:ApplicationDatabase) : AuthDao {
        return database.authDao()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun serviceActivityDao(database:ApplicationDatabase) : ServiceActivityListDao {
        return database.serviceActivityDao()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun clubMemberDao(database:ApplicationDatabase) : ClubMemberDao {
        return database.clubMemberDao()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun serviceCategoryDao(database:ApplicationDatabase) : ServiceCategoryDao {
        return database.serviceCategoryDao()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun serviceSubCategoryDao(database:ApplicationDatabase) : ServiceSubCategoryDao {
        return database.serviceSubCategoryDao()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun adminCategoryDao(database:ApplicationDatabase) : AdminCategoryDao {
        return database.adminCategoryDao()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun adminSubCategoryDao(database:ApplicationDatabase) : AdminSubCategoryDao {
        return database.adminSubCategoryDao()
    }
}
