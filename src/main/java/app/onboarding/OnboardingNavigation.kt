package app.onboarding

/** How a wizard step moves on once it is done. */
class OnboardingNavigation(val onNext: () -> Unit)
