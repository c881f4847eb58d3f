package app.flow2

/**
 * What the user did on a dynamic flow screen, handed from the flow's views to the screen's
 * view model.
 */
sealed class UserAction

/** Leave the flow from its close button. */
data object CloseAction : UserAction()

/** Try the failed request of the flow again. */
data object RetryAction : UserAction()

/** Close the flow from a step's cancel button. */
data object CloseFlow : UserAction()

/** Go back one step from a step's back button. */
data object CancelFlow : UserAction()

/** Move past the current step without answering it. */
data object SkipStep : UserAction()

/** Go on from the step whose button (FlowAction.NEXT) was tapped. */
data class NextStep(val stepId: String) : UserAction()

/** Send the flow's answers from the last step's button (FlowAction.SUBMIT). */
data object SubmitFlow : UserAction()
