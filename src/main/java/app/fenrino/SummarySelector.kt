package app.fenrino

/**
 * Step for choosing among the summary items.
 */
data class SummarySelector(
    val id: String,
    val items: List<AiPinnedKeyboardRow>,
) : FlowMarker()
