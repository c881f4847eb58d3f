/*
 * Two-valued visibility setting of a user profile, public or private.
 */
package user.profile

/**
 * Who can see a user profile, as the API names it.
 */
enum class ProfileVisibility {
    PUBLIC,
    PRIVATE,
}
