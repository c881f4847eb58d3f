/*
 * View event asking the intent handler to open the step detail route for this id.
 */
package app.altetix

data class NavigateToStepDetail(
    val id: String,
) : FlowViewEvent()
