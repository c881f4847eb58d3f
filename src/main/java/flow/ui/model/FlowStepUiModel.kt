/*
 * Groups one step's ordered UI components with its flow type and id.
 */
package flow.ui.model

import java.util.ArrayList

data class FlowStepUiModel(
    val flowType: String,
    val id: String,
    val components: List<UiModel>,
)
