/*
 * Builds a producer that registers a mode-0 MediaPermissionObserver on the given lifecycle for as
 * long as the produced state is active. The observer is removed only when the scope is disposed.
 */
package app.attachment.picker

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import uiruntime.ProducedStateScope

fun mediaAccessProducer(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    onChanged: (Any?) -> Unit
): suspend ProducedStateScope.() -> Unit = {
    val observer = MediaPermissionObserver(this, context, onChanged, 0)
    lifecycleOwner.lifecycle.addObserver(observer)
    awaitDisposal { lifecycleOwner.lifecycle.removeObserver(observer) }
}
