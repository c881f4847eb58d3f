package app.navigation6

/** One page of the gamification info popup. */
class OnboardingSlide
