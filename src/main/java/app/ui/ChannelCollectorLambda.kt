/*
 * Passes the source's channel and an ItemTransform to Hs.z_2 and collects the result into a
 * DateField wrapping the collector and an int reference.
 */
package app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ChannelCollectorLambda(private val source: ChannelSource) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val ref = Ref.IntRef()
        // The shared int reference starts at Int.MIN_VALUE before any item reaches the DateField.
        ref.element = Int.MIN_VALUE
        val ch = source.getChannel()
        val fm = Hs.z_2(ch, ItemTransform(), 3)
        fm.collect(DateField(collector, ref))
    }
}
