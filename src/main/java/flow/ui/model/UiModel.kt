package flow.ui.model

/**
 * Base of the flow components shown on a step; id names the component inside its step.
 */
abstract class UiModel(val id: String)
