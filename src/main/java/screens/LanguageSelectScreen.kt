/*
 * Lists the app's five languages by name, each name written in the device's current default locale
 * with its first letter capitalized. Tapping one passes that locale's language tag to
 * setAppLocale, then goes back. Each row's test tag is built from the same language tag, so tests
 * can find it.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.locale.setAppLocale
import co.landero.luzia.R
import java.util.Locale

/** The app's languages: Spanish, English, Italian, French and Brazilian Portuguese. */
private val appLanguages = listOf(Locale("es"), Locale("en"), Locale("it"), Locale("fr"), Locale("pt", "BR"))

/**
 * The LanguageSelect route: the app's languages by name; choosing one makes it the app's locale
 * (setAppLocale, as the sign-in's UpdateDeviceLanguage does) and goes back.
 */
@Composable
fun LanguageSelectScreen(onBack: () -> Unit) {
    // The context is captured here because setAppLocale is called from a click lambda, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_language)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack,
                    stringResource(R.string.settings_back)) } },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Rows follow appLanguages' order, not an alphabetical one.
            items(appLanguages) { locale ->
                ListItem(
                    headlineContent = { Text(locale.displayName.replaceFirstChar { it.uppercase() }) },
                    modifier = Modifier.testTag("language_" + locale.toLanguageTag()).clickable {
                        // toLanguageTag gives "es" for Locale("es") and "pt-BR" for Locale("pt",
                        // "BR"). The same string is used in the row's test tag.
                        setAppLocale(context, locale.toLanguageTag())
                        // Goes back right after setAppLocale returns.
                        onBack()
                    },
                )
            }
        }
    }
}
