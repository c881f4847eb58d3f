/*
 * Pronoun options whose value string repeats the constant's own name exactly.
 */
package user.profile

/**
 * Pronouns of a user profile as the API names them; value is the text sent and stored.
 */
enum class Pronouns(val value: String) {
    HE_HIM("HE_HIM"),
    SHE_HER("SHE_HER"),
    THEY_THEM("THEY_THEM"),
    OTHER("OTHER"),
}
