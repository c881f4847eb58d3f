/*
 * Lists chip options with a maxSelection limit, passing multiChipId up as the UiModel id.
 */
package flow.ui.model

import java.util.ArrayList

data class MultiChipUiModel(
    val multiChipId: String,
    val maxSelection: Int,
    val options: List<OptionModel>
): UiModel(multiChipId)
