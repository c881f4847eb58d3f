package app.flow2

import flow.ui.model.FlowComponentState

/** The answers of a flow for its analytics events: each component's id with the value the user gave. */
fun List<FlowComponentState>.answersAsMap(): Map<String, Any> = associate { it.componentId to it.value }
