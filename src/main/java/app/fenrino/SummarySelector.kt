/*
 * A summary selector marker that holds UI model items.
 */
package app.fenrino

import flow.ui.model.UiModel

data class SummarySelector(
    val id: String,
    val items: List<UiModel>,
) : FlowMarker()
