/*
 * Display fields for one response style, as mapped in loadPersonality.
 */
package app.navigation.retry

data class ResponseStyleUiModel(
    val styleId: String,
    val title: String,
    val description: String,
    val isDefault: Boolean,
)
