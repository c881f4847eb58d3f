package app.haptics

/** The haptic feedback of the chat's taps; the chat view model takes it and calls nothing on it. */
class HapticFeedbackManager
