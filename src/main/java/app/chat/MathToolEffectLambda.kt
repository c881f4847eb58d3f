/*
 * Maps each MathToolEvent to a UI reaction: two events show a localized error message through the
 * notifier, and two others set a boolean through onStateChange.
 */
package app.chat

import android.content.Context
import co.landero.luzia.R
import notifier.MessageNotifier

class MathToolEffectLambda(
        private val messageSink: MessageNotifier,
        private val context: Context,
        private val onStateChange: (Boolean) -> Unit,
    ) : suspend (MathToolEvent) -> Unit {

        override suspend fun invoke(p1: MathToolEvent) {
            when (p1) {
                UploadFailed -> {
                    messageSink.show(context.getString(R.string.couldnt_upload_document_try_again))
                }

                UiState -> {
                    messageSink.show(context.getString(R.string.couldnt_process_document_try_again))
                }
                // BaseChatEvent passes false and CardScope passes true, so the caller's flag
                // follows whichever of the two arrived last.
                BaseChatEvent -> {
                    onStateChange(false)
                }

                CardScope -> {
                    onStateChange(true)
                }
            }
        }
    }
