/*
 * A check status made of one idle value and three outcomes.
 */
package app.profile.username

/**
 * Where the availability check of the typed username stands.
 */
enum class DocumentType {
    IDLE,
    ERROR,
    TAKEN,
    AVAILABLE,
}
