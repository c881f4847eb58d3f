package app.chat4

import app.attachments.AttachmentState
import app.database.query.PersonalityEntity
import app.popup.Tooltip
import app.search.SearchState
import personality.ResponseStyle

/** The chat composer's state: the personality, what may be sent, the attachment, the text and the tooltips. */
data class ComposerState(
    val personalityModel: PersonalityEntity?,
    val isSendEnabled: Boolean,
    val actionsEnabled: Boolean,
    val isCameraEnabled: Boolean,
    val actionSink: (Any?) -> Unit,
    val searchState: SearchState,
    val responseStyle: ResponseStyle?,
    val showRedDotInPersonalityProfile: Boolean,
    val isResponseStylesEnabled: Boolean,
    val shouldAnimateResponseStyles: Boolean,
    val isTextToSpeechEnabled: Boolean,
    val isOffline: Boolean,
    val attachment: AttachmentState,
    val inputText: String,
    val draft: String,
    val webSearch: WebSearchState?,
    val tooltips: List<Tooltip>
)
