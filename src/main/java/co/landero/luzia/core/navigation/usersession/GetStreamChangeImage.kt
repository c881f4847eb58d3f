/*
 * Serializable session route pairing a channelId with a url string, both required.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

@Serializable
data class GetStreamChangeImage(
    val channelId: String,
    val url: String
) : UserSessionRoutes()
