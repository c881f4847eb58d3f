/*
 * Holds the immutable state of the chat detail screen as a ScreenMarker. Updaters change it only
 * through copy, which yields a new instance. A null webSearch is preserved by those updaters, and
 * adDescription defaults to null.
 */
package app.chat4

import app.challenges.ScreenMarker
import vision.text.RecognizedText
import app.search.SearchViewState
import personality.PersonalityModel

data class ChatDetailViewState(
    val personalityModel: PersonalityModel?,
    val isSendEnabled: Boolean,
    val actionsEnabled: Boolean,
    val isCameraEnabled: Boolean,
    val actionSink: (Any?) -> Unit,

    val searchState: SearchViewState,
    val maxPromptLength: Int?,

    val showRedDotInPersonalityProfile: Boolean,
    val isResponseStylesEnabled: Boolean,
    val shouldAnimateResponseStyles: Boolean,
    val isTextToSpeechEnabled: Boolean,

    val isLannoTor: Boolean,

    val fileState: RecognizedText,

    val input: String,
    val draft: String,
    val adDescription: Any? = null,

    val webSearch: WebSearchViewState?,
    val tooltips: List<Any?>
) : ScreenMarker
