/*
 * Normalises a language code into a full tag and then applies it by platform level: the system
 * LocaleManager from API 33, AppCompat plus the JVM default below that.
 */
package app.locale

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * Applies the given language tag as the app locale; a bare language such as "es" is expanded to
 * "es-ES" and an empty tag changes nothing.
 */
fun setAppLocale(context: Context, countryCode: String) {
    if (countryCode.isEmpty()) return
    // Examples: "pt-BR" is kept as given, and "de" becomes "de-DE" through uppercasing.
    val tag = if (countryCode.contains("-")) countryCode else "$countryCode-${countryCode.uppercase()}"
    // From API 33 the system LocaleManager keeps the per-app locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // If the service is missing, the safe call applies nothing and the function still returns
        // here.
        context.getSystemService(LocaleManager::class.java)?.applicationLocales = LocaleList.forLanguageTags(tag)
        return
    }
    // Before API 33 AppCompat applies it, and the JVM default follows so formatting agrees.
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
    val parts = tag.split("-")
    // Example: "pt-BR" splits into two parts and gives Locale("pt", "BR"); a tag with a single
    // part gives a language-only Locale.
    Locale.setDefault(if (parts.size >= 2) Locale(parts[0], parts[1]) else Locale(parts[0]))
}
