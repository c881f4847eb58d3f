package app.altetix

import app.errors.LannoTorOption
import flow.ui.model.FlowComponentState

// The answers of a flow's component, found by its step and component ids.

private fun List<FlowComponentState>.find(stepId: String, componentId: String) =
    firstOrNull { it.stepId == stepId && it.componentId == componentId }

/** The picked option (its id and shown value), or null when none is picked. */
fun List<FlowComponentState>.findSingleSelectValue(stepId: String, componentId: String): LannoTorOption? =
    find(stepId, componentId)?.takeIf { it.valueId.isNotEmpty() }?.let { LannoTorOption(it.valueId, it.value) }

/** The text entered, empty when none. */
fun List<FlowComponentState>.findSingleTextValue(stepId: String, componentId: String): String =
    find(stepId, componentId)?.value.orEmpty()

/** The picked options of a multiple choice (its comma-joined ids), or null when the component is absent. */
fun List<FlowComponentState>.findMultiSelectValues(stepId: String, componentId: String): List<LannoTorOption>? =
    find(stepId, componentId)?.valueId?.split(",")?.filter { it.isNotEmpty() }?.map { LannoTorOption(it, it) }
