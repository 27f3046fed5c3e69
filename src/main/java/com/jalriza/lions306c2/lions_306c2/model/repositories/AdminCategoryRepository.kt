/*
 * Returns the DAO's getAll result for admin categories as an RxJava Single, passed through
 * unchanged with no caching or mapping.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory

import io.reactivex.Single

import javax.inject.Inject

class AdminCategoryRepository @Inject constructor(val adminCategoryDao: AdminCategoryDao){

    fun getAdminCategories(): Single<List<AdminCategory>> = adminCategoryDao.getAll()

}
