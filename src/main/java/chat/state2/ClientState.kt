package chat.state2

/**
 * State of the connected Stream chat client: not started, connecting, failed or ready.
 */
sealed class ClientState
