package pagerender

/** The schoolmates screen was opened: load the referral flag and the schoolmates. */
internal data object ThreadAction : SchoolMateAction()

/** The user confirmed the screen's dialog. */
internal data object ConfirmAction : SchoolMateAction()

/** The user dismissed the screen. */
internal data object DismissAction : SchoolMateAction()

/** One-off event: run the screen's confirm callback. */
internal data object ConfirmEvent : RenderBase()

/** One-off event: close the screen. */
internal data object DismissEvent : RenderBase()
