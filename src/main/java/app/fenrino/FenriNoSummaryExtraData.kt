/*
 * Summary text and button label, plus a flag marking edit mode.
 */
package app.fenrino

data class FlowSummaryExtraData(
    val isEdition: Boolean,
    val subtitle: String,
    val buttonText: String,
    val title: String,
)
