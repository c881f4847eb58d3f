/*
 * Serializable session route carrying an optional toolId and a required CameraAnalysisModel;
 * openGallery is false when omitted.
 */
package co.landero.luzia.core.navigation.usersession

import co.landero.luzia.core.navigation.camera.CameraAnalysisModel
import kotlinx.serialization.Serializable

@Serializable
data class Camera(
    val toolId: String?,
    val analysis: CameraAnalysisModel,
    val openGallery: Boolean = false
) : UserSessionRoutes()
