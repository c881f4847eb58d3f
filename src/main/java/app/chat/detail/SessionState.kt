package app.chat.detail

import app.challenges.StateBase

/**
 * One-off events of the Stream chat detail screen; UserSessionEffectHandler handles each kind.
 */
sealed class SessionState : StateBase
