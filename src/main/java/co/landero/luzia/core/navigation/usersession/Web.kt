package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.Serializable

/**
 * Both fields are serialized; the secondary constructor fills title with an empty string.
 */
@Serializable
data class Web(
    val title: String,
    val url: String,
) : UserSessionRoutes() {
    // Opens the page with an empty title
    constructor(url: String) : this("", url)
}
