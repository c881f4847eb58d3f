package chat.state2

/**
 * No connection has been asked for yet.
 */
data object ClientStateInitial : ClientState()
