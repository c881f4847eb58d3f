/*
 * Pulses a message's color when selection animation is enabled.
 */
package app.chat3

import chat.message.MessageContainerData
import kotlinx.coroutines.delay
import m0.e_2
import m0.f_2
import m1.q_2

suspend fun PulseSequence(containerData: MessageContainerData, colorAnimatable: e_2, highlightColor: Long, restingColor: Long) {
    // If animateItemSelection is false, the animatable is never touched.
    if (!containerData.animateItemSelection) return
    val highlightTarget = q_2(highlightColor)
    val highlightSpec = f_2.i(750, 0, null, 6)
    colorAnimatable.c(highlightTarget, highlightSpec)
    // Waits 1000 ms after the first c call returns before switching to restingColor.
    delay(1000L)
    val restingTarget = q_2(restingColor)
    val restingSpec = f_2.i(750, 0, null, 6)
    colorAnimatable.c(restingTarget, restingSpec)
}
