/*
 * Groups the settings screen's navigation callbacks so handlers can trigger each destination
 * without holding navigation state.
 */
package app.chat.ui

data class SettingsScreenNavigation(
    val onNavigateToAccount: () -> Unit,
    val onNavigateToSignUp: (Boolean) -> Unit,
    val onNavigateToLanguage: () -> Unit,
    val onNavigateToChangeTheme: () -> Unit,
    val onNavigateToPrivacyPolicyAndTermsAndConditions: () -> Unit,
    val onNavigateToReferralCode: () -> Unit,
    val onNavigateBack: () -> Unit,
)
