/*
 * ProfileDao binds userType?.name at placeholder 15, so null stays NULL.
 */
package app.database2

/**
 * Stored form of a profile's UserType; the column holds the constant's name.
 */
enum class UserType {
    GUEST,
    GUEST_PLUS,
    FULL_USER,
    VIP,
}
