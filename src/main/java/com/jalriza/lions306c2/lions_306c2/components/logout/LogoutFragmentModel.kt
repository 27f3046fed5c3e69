package com.jalriza.lions306c2.lions_306c2.components.logout

/**
 * Stateless model: logout keeps no data, so one shared object serves as the model.
 */
object LogoutFragmentModel
