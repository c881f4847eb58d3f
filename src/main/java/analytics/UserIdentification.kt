/*
 * Holds optional user and device identifiers, all null by default, passed to AnalyticsListener
 * providers.
 */
package analytics

data class UserIdentification(
    val masterUserId: String? = null,
    val userAddId: String? = null,
    val userSessionId: String? = null,
    val externalDeviceId: String? = null,
    val email: String? = null,
    val defaultBrowser: String? = null,
)
