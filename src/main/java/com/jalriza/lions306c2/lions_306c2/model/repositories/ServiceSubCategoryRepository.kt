/*
 * Supplies the stored service sub-categories by passing ServiceSubCategoryDao.getAll straight
 * through as a Single, so callers receive the full list in one emission.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceSubCategory
import io.reactivex.Single
import javax.inject.Inject

class ServiceSubCategoryRepository @Inject constructor(val serviceSubCategoryDao: ServiceSubCategoryDao) {

    fun getServiceSubCategories(): Single<List<ServiceSubCategory>> {
        return serviceSubCategoryDao.getAll()
    }
}
