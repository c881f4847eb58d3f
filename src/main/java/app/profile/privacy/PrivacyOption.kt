/*
 * ProfileStateUpdater maps a PRIVATE visibility to PRIVATE and any other visibility to PUBLIC.
 */
package app.profile.privacy

/**
 * The profile visibility the user picks on the privacy step.
 */
enum class PrivacyOption {
    PUBLIC,
    PRIVATE,
}
