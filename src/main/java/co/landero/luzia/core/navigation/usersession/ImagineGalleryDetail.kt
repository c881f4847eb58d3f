package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

/**
 * One picture of the imagine gallery, by its index in the gallery list.
 * Kotlin twin of ImagineGalleryDetailRoute.java.
 */
@Serializable
data class ImagineGalleryDetail(val index: Int) : UserSessionRoutes()
