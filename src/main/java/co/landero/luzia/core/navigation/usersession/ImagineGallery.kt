/*
 * UserSessionRoutes destination with no arguments; as a data object it is one serializable
 * instance.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object ImagineGallery: UserSessionRoutes()
