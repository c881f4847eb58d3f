/*
 * Resets the elapsed holder to d_2(0L), then, while recording, repeatedly calls H_2.n(1000L) and
 * folds one SECONDS unit into the value through d_2.i.
 */
package app.pinned

import Bs.d_2
import Bs.f_2
import Bs.g_2
import Es.H_2
import T0.c0_2
import T0.r0_2
import app.audio.PinState

class TimerTickJob(
    private val stateFlag: c0_2<PinState>
) : suspend (r0_2<d_2>) -> Unit {

    override suspend fun invoke(timerState: r0_2<d_2>) {
        timerState.value = d_2(0L)

        if (!stateFlag.value.isRecording) {
            return
        }
        H_2.n(1000L)

        while (true) {
            timerState.value = d_2(d_2.i(timerState.value.a, f_2.g(1, g_2.SECONDS)))

            // The check follows the update, so the pass that first sees recording ended still adds
            // its unit.
            if (!stateFlag.value.isRecording) {
                break
            }
            H_2.n(1000L)
        }
    }
}
