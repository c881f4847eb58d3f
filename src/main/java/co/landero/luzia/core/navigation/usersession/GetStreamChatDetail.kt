package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

/**
 * Getstream routes
 * */
@Serializable
data class GetStreamChatDetail(val channelId: String) :
  UserSessionRoutes()
