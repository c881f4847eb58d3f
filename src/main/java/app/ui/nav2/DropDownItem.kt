/*
 * Holds a dropdown row's headline text, leading painter setup and click handler.
 */
package app.ui.nav2

data class LuziaDropDownItem(
    val headlineText: String,
    val leadingItem: PainterConfig,
    val onClick: () -> Unit,
)
