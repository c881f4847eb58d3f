/*
 * ProfileDao binds pronouns?.name at placeholder 10, so null stays NULL.
 */
package app.database2

/**
 * Stored form of a profile's Pronouns; the column holds the constant's name.
 */
enum class Pronouns {
    HE_HIM,
    SHE_HER,
    THEY_THEM,
    OTHER,
}
