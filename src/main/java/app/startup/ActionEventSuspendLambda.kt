package app.startup

/** Runs the callback that matches the received launch event. */
class ActionEventSuspendLambda(
    private val onAuthStateEvent: () -> Unit,
    private val onDismissEvent: () -> Unit,
) : suspend (ActionEvent2) -> Unit {

    override suspend fun invoke(event: ActionEvent2) {
        // The when has no else branch, so each ActionEvent2 value needs a branch here.
        when (event) {
            AuthStateEvent -> onAuthStateEvent()
            DismissEvent -> onDismissEvent()
        }
    }
}
