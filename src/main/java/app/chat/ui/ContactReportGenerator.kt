/*
 * Builds a plain-text diagnostic file from the package info, Build fields and default locale, one
 * item per line. It returns the file for the caller to attach.
 */
package app.chat.ui

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import java.io.File
import java.util.Locale

/**
 * Writes the report that the contact-us e-mail attaches: the app's version and the device's
 * details, in cache/reports (the FileProvider's "reports" path). Each report replaces the last.
 */
class ContactReportGenerator(private val context: Context) {
    fun createContactReport(): File {
        // Flags 0 asks only for the basic package info; a null versionName prints as "null".
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // mkdirs creates the directory on first use and does nothing afterwards.
        val dir = File(context.cacheDir, "reports").apply { mkdirs() }
        return File(dir, "report.txt").apply {
            // joinToString leaves no newline after the last line.
            writeText(
                listOf(
                    "App: ${context.packageName} ${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})",
                    "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
                    "Device: ${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL}",
                    "Language: ${Locale.getDefault().toLanguageTag()}",
                ).joinToString("\n"),
            )
        }
    }
}
