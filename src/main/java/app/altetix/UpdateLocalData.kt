package app.altetix

import app.lannotor.model.StepItemUiModel

/**
 * Steps to append to the local flow state.
 */
data class UpdateLocalData(
    val lannoTorData: List<StepItemUiModel>
) : FlowViewEvent()
