package app.fenrino

/**
 * Text shown on the flow summary; isEdition distinguishes editing from a new entry.
 */
data class FenriNoSummaryExtraData(
    val isEdition: Boolean,
    val subtitle: String,
    val buttonText: String
)
