package chat.state2

/**
 * The client could not connect.
 */
data object FailedState : ClientState()
