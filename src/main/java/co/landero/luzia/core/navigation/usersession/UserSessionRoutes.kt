/*
 * Sealed serializable base, so each subclass is also a BottomSheetRoute.
 */
package co.landero.luzia.core.navigation.usersession

import navigation.BottomSheetRoute
import kotlinx.serialization.Serializable

@Serializable
sealed class UserSessionRoutes : BottomSheetRoute
