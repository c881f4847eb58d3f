/*
 * Returns a state reducer that replaces only the selected style id.
 */
package app.navigation.retry

internal fun selectedStyleUpdate(styleId: String): (ResponseStylesViewState) -> ResponseStylesViewState =
    { it.copy(selectedStyleId = styleId) }
