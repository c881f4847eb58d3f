package co.landero.luzia.api.models

import Ad.o_2
import Ad.r_2

@r_2(generateAdapter = true)
data class AppVersionResponse (
    @o_2(name = "minimumSupportedVersion")
    val minimumSupportedVersion: kotlin.String,
    @o_2(name = "latestVersion")
    val latestVersion: kotlin.String,
    @o_2(name = "bannedVersions")
    val bannedVersions: kotlin.collections.List<kotlin.String>,
)
