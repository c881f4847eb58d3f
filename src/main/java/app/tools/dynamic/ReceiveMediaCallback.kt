/*
 * Turns a picked media URI into a two-argument callback: once the name and size are known,
 * invoking it wraps them with the URI's string form in an event and passes that to the view
 * model's onEvent. Each call builds and sends a fresh event.
 */
package app.tools.dynamic

import android.net.Uri
import kotlin.jvm.functions.Function2

class ReceiveMediaCallback(
    private val eventSink: DynamicToolViewModel,
    private val uri: Uri,
    // 1 reports a document, any other value an image
    private val kind: Int,
) : Function2<String, Long, Unit> {

    override fun invoke(name: String, size: Long) {
        // Branch 0 and the else branch build identical image events, so any kind other than 1,
        // including negatives, behaves like 0.
        when (kind) {
            0 -> eventSink.onEvent(
                ImageReceivedEvent(
                    imageUri = uri.toString(),
                    name = name,
                    size = size,
                )
            )

            1 -> eventSink.onEvent(
                DocumentReceivedEvent(
                    docUri = uri.toString(),
                    name = name,
                    size = size,
                )
            )

            else -> eventSink.onEvent(
                ImageReceivedEvent(
                    imageUri = uri.toString(),
                    name = name,
                    size = size,
                )
            )
        }
    }
}
