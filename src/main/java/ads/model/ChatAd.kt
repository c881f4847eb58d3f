package ads.model

/**
 * An ad that accompanies a chat reply: a native ad from the ad network ([NativeAdContent]) or a
 * prompt-only ad ([PromptAd]). [app.ads.AdController] resolves which one, if any.
 */
sealed class ChatAd
