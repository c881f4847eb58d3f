package groupimage

/** What the user does on the change-group-image screen; GroupImageViewModel.onAction handles each. */
abstract class MessageListDefaults
