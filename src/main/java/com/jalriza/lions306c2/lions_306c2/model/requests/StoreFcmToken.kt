/*
 * Wraps one non-null token string, the class's only property.
 */
package com.jalriza.lions306c2.lions_306c2.model.requests

data class StoreFcmToken(
    val token: String
)
