package app.wizard2

import app.challenges.StateBase

/**
 * The intents step finished loading or saving; the screen confirms and moves on.
 */
data object MessageListDefaults : StateBase
