/*
 * ProfileDao binds privacy?.name at placeholder 11, so null stays NULL.
 */
package app.database2

/**
 * Stored form of a profile's Privacy; the column holds the constant's name.
 */
enum class Privacy {
    PUBLIC,
    PRIVATE,
}
