package app.changegroupname

/** What the change-group-name screen asks its view model to do: [OnCreate], [OnSubmit] or [DismissAction]. */
sealed class ChangeGroupNameAction

/** The screen was dismissed without a rename. */
object DismissAction : ChangeGroupNameAction()

/** One-off event to the screen: close it (after a dismiss or a finished rename). */
object ChangeGroupNameEvent
