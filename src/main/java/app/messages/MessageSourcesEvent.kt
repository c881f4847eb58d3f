package app.messages

/** One-off navigation the message sources sheet asks for. */
sealed class MessageSourcesEvent

/** Closes the sheet. */
data object ProgressSnapshot : MessageSourcesEvent()

/** What the message sources sheet hands to [MessageSourcesViewModel.handleAction]. */
sealed class DateRange

/** The sheet opened: tracks it and lists the sources of the payload. */
data object OnLoad : DateRange()

/** The user closed the sheet. */
data object OnBack : DateRange()
