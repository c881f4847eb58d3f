package app.altetix

// The object events and actions of the custom-bestie edit flow (the data-carrying ones have files
// of their own).

/** The flow is loading: the step store is emptied. */
data object ClearLocalData : FlowViewEvent()

/** The flow could not be loaded: the error is shown. */
data object ShowErrorMessage : FlowViewEvent()

/** The server refuses another edit: the edition modal opens. */
data object ShowEditionModal : FlowViewEvent()

/** The summary's button: the store's answers are sent for saving (EditLannoTor). */
data object SubmitEdit : FlowViewEvent()

/** The flow's retry button: the last save is tried again (RetryFlowAction). */
data object Retry : FlowViewEvent()

/** The flow is left. */
data object NavigateBack : FlowViewEvent()

/** Leaves the flow. */
data object CloseFlowAction : FlowViewAction()

/** Saves the last saved answers again. */
data object RetryFlowAction : FlowViewAction()
