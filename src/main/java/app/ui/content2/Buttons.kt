/*
 * Content item pairing a title and link callback with tool-action buttons.
 */
package app.ui.content2

import java.util.ArrayList

data class Buttons(
    val title: String,
    val onLinkClicked: (String) -> Unit,
    val buttons: ArrayList<ButtonsUiModel>,
) : ContentItem()
