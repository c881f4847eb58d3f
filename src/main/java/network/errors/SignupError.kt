/*
 * Network and Timeout are shared singletons with a null code, so they compare by identity.
 */
package network.errors

/**
 * Why a sign-up challenge failed: the server's error [code] (only read for a 401), or one of the
 * transport failures [Network] and [Timeout].
 */
open class SignupError(val code: String?) : BaseApiError() {
    object Network : SignupError(null)

    object Timeout : SignupError(null)
}
