/*
 * Composables that show legal pages in a web view screen. LegalWebScreen passes the URL and close
 * callback to WebScreen with an empty title. The other three each fix one URL: combined terms and
 * privacy, privacy only, or terms only. All of them return through onNavigateBack.
 */
package valbenex

import androidx.compose.runtime.Composable
import app.ui.screens.WebViewScreen as WebScreen

const val DEFAULT_INDEX = 0

@Composable
fun LegalWebScreen(
    url: String,
    onNavigateBack: () -> Unit
) {
    WebScreen(title = "", url = url, onClose = onNavigateBack)
}

@Composable
fun TermsAndPrivacyScreen(onNavigateBack: () -> Unit) {
    LegalWebScreen(
        url = "https://www.assistant.example/terminos-y-politica-de-privacidad-app",
        onNavigateBack = onNavigateBack
    )
}

@Composable
fun PrivacyScreen(onNavigateBack: () -> Unit) {
    LegalWebScreen(
        url = "https://www.assistant.example/politica-de-privacidad-app",
        onNavigateBack = onNavigateBack
    )
}

@Composable
fun TermsScreen(onNavigateBack: () -> Unit) {
    LegalWebScreen(
        url = "https://www.assistant.example/terminos-y-condiciones-app",
        onNavigateBack = onNavigateBack
    )
}
