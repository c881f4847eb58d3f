/*
 * View event whose step components the intent handler appends to the shared step list.
 */
package app.altetix

import flow.ui.model.FlowComponentState as StepItemUiModel

data class UpdateLocalData(
    val lannoTorData: List<StepItemUiModel>
) : FlowViewEvent()
