/*
 * Holds a banner's text, type, action callback and optional end icon.
 */
package app.ui.status

import app.viewfinder.ListComposables

data class BannerUiModel(
    val title: String,
    val desc: String?,
    val type: ListComposables,
    val onAction: () -> Unit,
    val endIconType: StatusSeverity?,
) {
    /**
     * This shorter constructor leaves desc null and sets the end icon to StatusSeverity.CLOSE.
     */
    constructor(
        title: String,
        type: ListComposables,
        onAction: () -> Unit,
    ) : this(title, null, type, onAction, StatusSeverity.CLOSE)
}
