/*
 * Serializable profile-fill route whose only argument is a ProfileFillPolicy value.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy

@Serializable
data class ProfileFill(val policy: ProfileFillPolicy) : UserSessionRoutes()
