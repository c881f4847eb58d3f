package app.fenrino

/**
 * Step offering a list of animated selector items.
 */
data class ExtendedSelectorButtons(
    val id: String,
    val items: List<AnimatedSelectorItem>,
) : FlowMarker()
