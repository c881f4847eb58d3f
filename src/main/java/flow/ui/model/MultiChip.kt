package flow.ui.model

import java.util.ArrayList

/**
 * Chip group whose UiModel id is multiChipId; maxSelection caps how many options are chosen.
 */
data class MultiChip(
    val multiChipId: String,
    val maxSelection: Int,
    val options: ArrayList<OptionModel>
): UiModel(multiChipId)
