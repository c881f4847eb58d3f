package app.sylebex

// The object events of the LannoTor creation flow that LannoTorViewModel / LannoTorCreator emit and
// NavigationEventHandler handles (the data-carrying ones have files of their own).

/** Back pressed on the second page: the handler raises the loading flag. */
internal data object NavigateBackEvent : LannoTorEvent()

/** Back pressed on the first page: the flow submits the steps chosen so far. */
internal data object DismissEvent : LannoTorEvent()

/** Creating one more LannoTor is not allowed: the creation modal opens. */
internal data object CardScope : LannoTorEvent()

/** The LannoTor could not be created: the error message is shown. */
internal data object DismissRequestType : LannoTorEvent()

/** The flow restarts on the creation route. */
internal data object ActionReceiver : LannoTorEvent()

/** The flow is left: the navigator goes back. */
internal data object ContentLayout : LannoTorEvent()
