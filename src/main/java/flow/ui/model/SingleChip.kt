/*
 * Lists titled chip options, passing singleChipId up as the UiModel id.
 */
package flow.ui.model

import java.util.ArrayList

data class SingleChipUiModel(
    val singleChipId: String,
    val title: String,
    val options: List<OptionModel>
): UiModel(singleChipId)
