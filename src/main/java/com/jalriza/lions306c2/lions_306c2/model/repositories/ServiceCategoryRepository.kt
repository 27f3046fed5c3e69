/*
 * Supplies the service categories stored in the local database by passing
 * ServiceCategoryDao.getAll straight through, so callers receive the whole stored list in one
 * emission.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories

import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceCategory
import io.reactivex.Single
import javax.inject.Inject

class ServiceCategoryRepository @Inject constructor(val serviceCategoryDao: ServiceCategoryDao) {

    fun getServiceCategories(): Single<List<ServiceCategory>> {
        return serviceCategoryDao.getAll()
    }
}
