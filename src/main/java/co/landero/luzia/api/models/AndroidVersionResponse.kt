package co.landero.luzia.api.models

import Ad.o_2
import Ad.r_2

import K4.b_2

@r_2(generateAdapter = true)
data class AndroidVersionResponse (
    @o_2(name = "android")
    val versionAppConfig: AppVersionResponse,
) {
    /**
     * Passes the arguments by position, so their order must match the b_2 constructor.
     */
    fun toDomain() = b_2(
        versionAppConfig.minimumSupportedVersion,
        versionAppConfig.latestVersion,
        versionAppConfig.bannedVersions,
    )
}
