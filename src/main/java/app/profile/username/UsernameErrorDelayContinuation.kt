/*
 * Acts only when the state captured at construction has ERROR status, then calls G0_2.a with the
 * clock and 1_000 minus clock.a.f().
 */
package app.profile.username

import m0.n0_2
import n0.N0
import r0.G0_2

class UsernameErrorDelayContinuation(
    private val state: ProfileUsernameViewState,
    private val clock: N0,
) {

    suspend operator fun invoke() {
        if (state.usernameStatus == DocumentType.ERROR) {
            G0_2.a(
                clock,
                1_000 - clock.a.f(),
                n0_2(null, 7)
            )
        }
    }
}
