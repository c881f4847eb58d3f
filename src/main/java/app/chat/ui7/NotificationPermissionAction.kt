/*
 * Declares the screen's inputs as NotificationPermissionAction subtypes and its one-off effects as
 * StateBase objects.
 */
package app.chat.ui7

import app.challenges.StateBase

/** What the user does on the notification permission screen (NotificationPermissionViewModel.onAction). */
sealed class NotificationPermissionAction

/**
 * The three Fake events carry no data, so a handler tells them apart by type alone.
 */
data object FakeNotificationAllowEvent : NotificationPermissionAction()

data object FakeNotificationDenyEvent : NotificationPermissionAction()

data object FakeNotificationCancelEvent : NotificationPermissionAction()

/** Asks the system for the permission (or opens the app's notification settings); see NotificationPermissionEffect. */
data object RequestPermissionEvent : StateBase

/** Leaves the screen. */
data object CloseEvent : StateBase
