package app.onboarding2

/**
 * What happened on the birthday step.
 */
abstract class BirthdayViewEvent
