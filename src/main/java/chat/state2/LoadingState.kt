package chat.state2

/**
 * The client is connecting.
 */
data object LoadingState : ClientState()
