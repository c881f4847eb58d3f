/*
 * View action that carries the current step components for submission as an edit.
 */
package app.altetix

import flow.ui.model.FlowComponentState as StepItemUiModel
import java.util.ArrayList

data class EditLannoTor(
    val flowState: ArrayList<StepItemUiModel>
) : FlowViewAction()
