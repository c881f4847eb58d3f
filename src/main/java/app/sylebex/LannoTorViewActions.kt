package app.sylebex

// The object actions of the LannoTor creation flow that LannoTorViewModel.onAction handles (the
// data-carrying one, CreateLannoTor, has a file of its own).

/** Loads the flow's screens. */
internal data object ProgressSnapshot : LannoTorViewAction()

/** A step's back button: one page back, or out of the flow from the first pages. */
internal data object LoadingState : LannoTorViewAction()

/** The flow is closed: the cancel is tracked and the flow left. */
internal data object AttachmentPanelUtils : LannoTorViewAction()

/** Retries the last creation request with the same answers. */
internal data object ToggleEvent : LannoTorViewAction()
