/*
 * Picks a CredentialProvider for a request and also holds device helpers that all use the Context
 * given at construction. selectProvider sends the clear-restore request type straight to
 * findAvailableProvider. Otherwise, on API 34 and above, it uses CredentialManagerProvider when
 * that reports itself available and falls back to findAvailableProvider. That fallback reads class
 * names from the app's own service meta-data and builds each one by reflection. The other methods
 * clear cache files, open an image share chooser and build an ASCII-only device info string.
 */
package credential.provider

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.credentials.CredentialProvider
import app.typing.chat.ChannelCid
import java.text.Normalizer

class CredentialProviderFactory(context: Context) {

    val context = context

    /**
     * Selects the provider to use for a credential request.
     */
    fun selectProvider(request: Any): CredentialProvider? {
        if (request == "androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL") return findAvailableProvider()

        if (request is GetCredentialRequest) {
            // The request's options don't influence which provider is chosen
            for (option in request.credentialOptions) {
            }
        }

        // Default to system Credential Manager for newer Android versions, when it is available
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            CredentialManagerProvider(context).takeIf { it.isAvailableOnDevice() } ?: findAvailableProvider()
        else
            findAvailableProvider()
    }

    /**
     * With complete set, the cache directory itself is deleted with all its contents; otherwise
     * only files whose names start with Record_ or IMG_ are removed, at any depth, and directories
     * stay.
     */
    fun clearCache(complete: Boolean) {
        context.run {
            if (complete) {
                cacheDir.apply {
                    if (exists()) deleteRecursively()
                }
            } else {
                cacheDir.apply {
                    if (exists()) {
                        walkTopDown().forEach { file ->
                            if (file.isFile &&
                                (file.name.startsWith("Record_") ||
                                        file.name.startsWith("IMG_"))
                            ) {
                                file.delete() // Clear cache
                            }
                        }
                    }
                }
            }
        }
    }

    fun shareImage(uri: Uri, title: String) {
        val shareIntent =
            Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, uri)
            }
        val chooser = Intent.createChooser(shareIntent, title)
        // Assigning flags replaces any the chooser already had; NEW_TASK is needed when
        // startActivity is called from a Context that is not an Activity.
        chooser.apply { flags =
            Intent.FLAG_ACTIVITY_NEW_TASK }
        context.startActivity(chooser)  // Open Share Dialog
    }

    /**
     * Searches for the CredentialProvider registered in AndroidManifest meta-data.
     */
    fun findAvailableProvider(): CredentialProvider? {

        val pm = context.packageManager

        val flags = PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        val packageInfo = pm.getPackageInfo(context.packageName, flags)

        // Collect provider class names from AndroidManifest meta-data
        val providerNames =
            packageInfo.services
                ?.mapNotNull { it.metaData?.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY") }
                ?.toList()
                .orEmpty()
        if (providerNames.isEmpty()) return null

        // Only one available provider is allowed; if a second one is available, none is returned
        var provider: CredentialProvider? = null
        for (className in providerNames) {
            // Any Throwable from loading, constructing, casting or checking a class skips that
            // name, so with names A and B where A throws and B is available, B is returned.
            try {
                val candidate =
                    Class.forName(className).getConstructor(Context::class.java).newInstance(context) as CredentialProvider
                if (!candidate.isAvailableOnDevice()) continue
                if (provider == null) {
                    provider = candidate
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (e: Throwable) {
                continue
            }
            // Reached only when a second available candidate follows a stored one, since every
            // other path through the loop body continues.
            return null
        }
        return provider
    }

    /**
     * Output is the prefix joined to a fixed tag, then |key=value pairs for OS, API level, device,
     * offline flag, app label and version. The string is then NFD-normalized and every non-ASCII
     * character removed, so Café becomes Cafe, while characters with no ASCII base are dropped.
     */
    fun buildDeviceInfo(): String =
        buildString {
            append("${ChannelCid.current.prefix()}6.14.0")
            val deviceModel = Build.MODEL
            val deviceBrand = Build.MANUFACTURER
            val apiVersion = Build.VERSION.SDK_INT
            append("|os=${"Android " + Build.VERSION.RELEASE}")
            append("|api_version=$apiVersion")
            append("|device_model=$deviceBrand $deviceModel")
            append("|offline_enabled=${ChannelCid.offlineEnabled}")
            append("|app=${getAppLabel()}")
            append("|app_version=${getAppVersion()}")
        }
            .let { Normalizer.normalize(it, Normalizer.Form.NFD).replace("[^\\p{ASCII}]".toRegex(), "") }

    /**
     * A non-zero labelRes is resolved as a string resource; otherwise the non-localized label is
     * used, and UnknownApp covers the rest.
     */
    fun getAppLabel(): String =
        context
            .applicationInfo
            ?.let { app ->
                when {
                    app.labelRes != 0 -> context.getString(app.labelRes) ?: "UnknownApp"
                    app.nonLocalizedLabel != null -> app.nonLocalizedLabel.toString()
                    else -> "UnknownApp"
                }
            } ?: "UnknownApp"

    /**
     * A failed lookup and a null versionName both fall back to nameNotFound.
     */
    fun getAppVersion(): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
            .getOrNull() ?: "nameNotFound"
}
