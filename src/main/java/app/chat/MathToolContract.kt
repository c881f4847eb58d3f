/*
 * Events and analytics markers of the math tool. Screen events describe the photo import, plain
 * objects stand for the camera request and the size limit, and ChatMessageLists entries cover the
 * composer's send and photo taps.
 */
package app.chat

import chat.ui.ChatMessageLists
import events.AnalyticsEvent

/** The one-off events of the math tool's screen: how the photo import ended. */
sealed interface MathToolScreenEvent

/** A photo of a problem came back and is being sent. */
data object PhotoImportFinished : MathToolScreenEvent

/** The photo import ended without a photo. */
data object PhotoImportCancelled : MathToolScreenEvent

/** Asks the screen to open the camera for a photo of a problem. */
data object ActionEvent

/** The photo is over the upload limit. */
data object MessageListDefaults

/** The user sent a problem from the composer. */
data object CompletionRequestData : ChatMessageLists()

/** The user tapped the photo button. */
data object ActionEvent2 : ChatMessageLists()

/** The event reported when the composer's text reaches the prompt limit. */
object MaxPromptLimitReached {
    /**
     * The event name sent when the composer hits the prompt length limit.
     */
    val chatLimitCharactersReached = AnalyticsEvent("chat_limit_characters_reached")
}
