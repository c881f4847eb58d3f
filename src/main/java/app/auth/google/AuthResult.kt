/*
 * Holds the ID token and optional profile fields produced by a sign-in.
 */
package app.auth.google

data class AuthResult(
    val idToken: String,
    val name: String?,
    val picture: String?,
    val email: String?
)
