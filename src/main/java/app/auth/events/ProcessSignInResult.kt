/*
 * Forwards the auth result carried by a dismiss event to handleGoogleSignIn.
 */
package app.auth.events

internal suspend fun AuthLandingViewModel.processSignInResult(result: DismissEvent) {
    handleGoogleSignIn(authResult = result.authResult)
}
