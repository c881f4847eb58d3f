/*
 * Value type for an ad tied to a chat prompt, compared and hashed on all three fields.
 */
package ads.model

/**
 * Ad carrying a [prompt] and the optional [messageId] and [response].
 */
class PromptAd(
  val prompt: String,
  val messageId: String?,
  val response: String?,
) : ChatAd() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromptAd) return false

    if (prompt != other.prompt) return false
    if (messageId != other.messageId) return false
    if (response != other.response) return false

    return true
  }

  /**
   * A null messageId or response counts as 0, so with both null the hash is prompt.hashCode() *
   * 961.
   */
  override fun hashCode(): Int {
    var result = prompt.hashCode()
    result = 31 * result + (messageId?.hashCode() ?: 0)
    result = 31 * result + (response?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "KoahAd(prompt=$prompt, messageId=$messageId, response=$response)"
  }
}
