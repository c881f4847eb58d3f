package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

/**
 * The vision tool's camera screen; openGallery opens the picker instead of the camera.
 * Kotlin twin of VisionRoute.java (Java cannot extend the sealed route class).
 */
@Serializable
data class Vision(val openGallery: Boolean = false) : UserSessionRoutes()
