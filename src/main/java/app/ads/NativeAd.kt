package app.ads

/** A native ad placed in a personality's chat. */
class NativeAd(val personalityId: String, val result: Any?)
