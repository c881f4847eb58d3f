/*
 * Holds version strings and banned versions, compared by value.
 */
package app.version2

data class AppVersionData(
    val minimumSupportedVersion: String,
    val latestVersion: String,
    val bannedVersions: List<String>
)
