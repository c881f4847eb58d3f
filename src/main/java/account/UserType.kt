/*
 * Names the four account kinds a session can have, each without extra data.
 */
package account

/**
 * The kind of account a user session belongs to.
 */
enum class UserType {
    GUEST,
    GUEST_PLUS,
    FULL_USER,
    VIP,
}
