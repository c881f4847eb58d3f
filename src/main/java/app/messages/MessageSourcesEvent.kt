package app.messages

/** One-off navigation the message sources sheet asks for. */
sealed class MessageSourcesEvent
