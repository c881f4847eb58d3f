package app.auth.events

/**
 * What the native Google sign-in reported back to the landing screen.
 */
abstract class ChatAction
