/*
 * A one-argument function that accepts each RumEvent and discards it.
 */
package rum.event

import rumcore.RumEvent
import kotlin.jvm.internal.Lambda

internal object NoOpEventConsumer : Lambda<Unit>(1), Function1<RumEvent, Unit> {
    override fun invoke(event: RumEvent) = Unit
}
