/*
 * Pairs an onboarding intent id with its title string.
 */
package user.profile

data class UserIntent(
    val onboardingIntentId: String,
    val title: String,
)
