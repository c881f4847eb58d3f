/*
 * Serializable singleton route DorreRel, taking no arguments, under UserSessionRoutes.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data object DorreRel : UserSessionRoutes()
