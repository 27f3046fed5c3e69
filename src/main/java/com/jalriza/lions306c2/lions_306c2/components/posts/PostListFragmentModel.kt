/*
 * Immutable state that the post list fragment renders.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity

/**
 * The defaults start in loading, with an empty list, page 0 and 15-item pages.
 */
data class PostListFragmentModel(
    val list : List<ServiceActivity> = emptyList(),
    val page: Int = 0 ,
    val error_message: String? = null ,
    val error_gettting_data: Boolean = false ,
    val init : Boolean = false ,
    val loading : Boolean = true,
    val page_size: Int = 15 ,
    val total: Int = 0 ,
    val refreshing: Boolean = false
)
