package app.fenrino

/**
 * maxSelections limits how many items may be chosen.
 */
data class SelectorButtons(
    val id: String,
    val title: String,
    val items: List<MathFeature.PrefilledTemplateDefs>,
    val maxSelections: Int,
) : FlowMarker()
