/*
 * Passes the DAO's getAll query for admin subcategories straight through as an RxJava Single, with
 * no caching or mapping of its own.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory

import io.reactivex.Single

import javax.inject.Inject

class AdminSubCategoryRepository @Inject constructor(val adminSubCategoryDao: AdminSubCategoryDao){

    fun getAdminSubCategories(): Single<List<AdminSubCategory>> = adminSubCategoryDao.getAll()

}
