/*
 * Argument-free serializable session route, declared as a data object with one instance.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object FavoritesSignupModal : UserSessionRoutes()
