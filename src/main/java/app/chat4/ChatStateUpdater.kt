/*
 * Builds a ChatDetailViewState updater that copies the state with the given send flag and file
 * state. The constructor's kind decides whether, and how, a present webSearch is replaced.
 */
package app.chat4

import vision.text.RecognizedText
import app.fontscale.PendingFile

class ChatStateUpdater(
    private val isSendEnabled: Boolean,
    private val showDismissButton: RecognizedText,
    private val kind: Int
) : (ChatDetailViewState) -> ChatDetailViewState {

    /**
     * This constructor always picks kind 1, which casts the file state to PendingFile, so passing
     * any other RecognizedText throws when invoke runs.
     */
    constructor(showDismissButton: RecognizedText, isSendEnabled: Boolean) : this(isSendEnabled, showDismissButton, 1)

    override fun invoke(state: ChatDetailViewState): ChatDetailViewState {
        return when (kind) {
            // Kinds 0 and 1 differ only in the second WebSearchViewState flag, true versus false.
            // A null webSearch stays null in both.
            0 -> state.copy(
                isSendEnabled = isSendEnabled,
                fileState = showDismissButton,
                webSearch = state.webSearch?.let {
                    WebSearchViewState(false, true)
                }
            )

            1 -> {
                state.copy(
                    isSendEnabled = isSendEnabled,
                    fileState = showDismissButton as PendingFile,
                    webSearch = state.webSearch?.let {
                        WebSearchViewState(false, false)
                    }
                )
            }

            else -> {
                // Any other kind leaves webSearch untouched.
                state.copy(
                    isSendEnabled = isSendEnabled,
                    fileState = showDismissButton
                )
            }
        }
    }
}
