/*
 * Three shared no-argument functions each return a fixed log message chosen by kind, and the
 * private constructor keeps these the only instances.
 */
package mobile.metric

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class MobileMetricMessage private constructor(private val kind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> "[Mobile Metric] Batch Closed"
        1 -> "[Mobile Metric] Batch Deleted"
        else -> "[Mobile Metric] Method Called"
    }

    companion object {
        /**
         * Kind 2 reaches the else branch.
         */
        val METHOD_CALLED = MobileMetricMessage(2)
        val BATCH_CLOSED = MobileMetricMessage(0)
        val BATCH_DELETED = MobileMetricMessage(1)
    }
}
