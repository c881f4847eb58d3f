package app.wizard3

class PermissionActionCallback(
    private val owner: ProfileNotificationViewModel,
    private val kind: Int,
) : () -> Unit {
    // kind 0 handles the button action, any other kind starts the permission request
    override fun invoke() = when (kind) {
        0 -> owner.handleAction(MessageListDefaults)
        else -> {
            // The flag is set before the event is sent, so a later DefaultStorage or DateRange
            // action is acted on.
            owner.permissionRequested = true
            owner.actions.sendEvent(LoadingState)
        }
    }
}
