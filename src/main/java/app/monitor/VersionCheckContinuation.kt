/*
 * Suspends while it saves the app version name and then the version code, each under its own
 * VersionField key.
 */
package app.monitor

import storage.VersionStore
import versions.VersionField

suspend fun checkVersion(
    repository: VersionStore,
    versionName: String,
    versionCode: String
) {
    repository.save(VersionField.APP_VERSION, versionName)
    repository.save(VersionField.APP_BUILD, versionCode)
}
