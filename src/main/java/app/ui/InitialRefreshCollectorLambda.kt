/*
 * Emits exactly one value, false, because the compared state is a fixed null.
 */
package app.ui

import kotlinx.coroutines.flow.FlowCollector

class InitialRefreshCollectorLambda : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        val state: InitialRefreshMode? = null
        collector.emit(state == InitialRefreshMode.LAUNCH_INITIAL_REFRESH)
    }
}
