/*
 * Holds an optional webpage item, sources, and a String-taking sources-tapped callback.
 */
package chat.message

import chat.message.SourceItem as Source

data class MessageDecoration(
    val webpageItem: WebpageItem?,
    val sources: List<Source>,
    val onSourcesTapped: (String) -> Unit
)
