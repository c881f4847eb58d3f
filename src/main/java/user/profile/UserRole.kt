/*
 * Four account kinds, from guest through full user to VIP.
 */
package user.profile

/**
 * The kind of account a profile belongs to, as the API names it.
 */
enum class UserRole {
    GUEST,
    GUEST_PLUS,
    FULL_USER,
    VIP,
}
