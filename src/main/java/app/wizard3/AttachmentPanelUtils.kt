package app.wizard3

import app.challenges.StateBase

/**
 * One-off events of the notification permission step.
 */
sealed class AttachmentPanelUtils : StateBase

/** Asks for the notification permission (or opens the system settings). */
data object LoadingState : AttachmentPanelUtils()

/** The permission step is done; the wizard moves on. */
data object ContinueEvent : AttachmentPanelUtils()
