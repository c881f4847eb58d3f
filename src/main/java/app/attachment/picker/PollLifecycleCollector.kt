/*
 * A produce-state body that registers a PollLifecycleObserver on the owner's lifecycle, holding
 * the scope, the context and onResult, while the producing scope lives.
 */
package app.attachment.picker

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.LifecycleOwner

internal class PollLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val onResult: (Any?) -> Unit,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(p1: ProduceStateScope<Any?>) {
        val observer = PollLifecycleObserver(p1, context, onResult, 1)
        // The same observer instance goes to PickerActions, so the dispose callback can refer to
        // it.
        lifecycleOwner.lifecycle.a(observer)
        // Suspends until the producing scope is disposed, then runs the cleanup callback.
        p1.awaitDispose(PickerActions(4, lifecycleOwner, observer))
    }
}
