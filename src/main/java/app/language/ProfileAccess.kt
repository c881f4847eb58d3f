/*
 * withProfile stores one of these as hideProfileReason, or null.
 */
package app.language

/** Why another user's profile is hidden: it is private, or its owner is blocked. */
enum class ProfileAccess {
    PRIVATE_PROFILE,
    BLOCKED_BY_USER,
}
