/*
 * Decides whether the running app must be updated from the remote config fetched for the current
 * session, and publishes the result to updateRequired.
 */
package appversion

import app.version2.AppVersionData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.analytics4.getOrNull

class AppVersionCheck(
    private val manager: AppVersionDependencies,
) {

    suspend fun check() {
        // Keeps only the part before any hyphen, so a suffix never reaches the comparison.
        val clientVersion = "4.26.0".split("-")[0]
        val userSession = manager.userSessionManager.sessionFlow.first()
        val config =
            manager.sessionApi.fetchConfig(userSession?.deviceKey.orEmpty()).getOrNull()?.let {
                AppVersionData(
                    minimumSupportedVersion = it.settings.versionAppConfig.versionAppConfig.minimumSupportedVersion,
                    latestVersion = it.settings.versionAppConfig.versionAppConfig.latestVersion,
                    bannedVersions = it.settings.versionAppConfig.versionAppConfig.bannedVersions,
                )
            }
        // An update is required when the client is older than the minimum supported version or is banned.
        manager.updateRequired.update {
            config?.let {
                // Both versions must have three dot-separated numeric parts; otherwise toInt or
                // indexing throws out of check.
                val minimum = it.minimumSupportedVersion.split(".")
                val minMajor = minimum[0].toInt()
                val minMinor = minimum[1].toInt()
                val minPatch = minimum[2].toInt()

                val current = clientVersion.split(".")
                val currentMajor = current[0].toInt()
                val currentMinor = current[1].toInt()
                val currentPatch = current[2].toInt()
                // Holds when current is at or above minimum: against minimum 4.27.0, client 4.26.0
                // fails every clause, so an update is required, while against 4.25.9 the minor 26
                // > 25 passes.
                val isOkVersion =
                    currentMajor > minMajor || (currentMajor >= minMajor && currentMinor > minMinor) || (currentMajor >= minMajor && currentMinor >= minMinor && currentPatch > minPatch) || (currentMajor >= minMajor && currentMinor >= minMinor && currentPatch >= minPatch)

                !isOkVersion || it.bannedVersions.contains(clientVersion)
            } ?: false
        }

    }


}
