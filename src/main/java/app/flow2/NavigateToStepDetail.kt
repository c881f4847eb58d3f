/*
 * A UserAction that carries the id of the step to navigate to.
 */
package app.flow2

data class NavigateToStepDetail(val stepId: String) : UserAction()
