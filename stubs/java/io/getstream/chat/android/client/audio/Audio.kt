// Stand-in for Stream Chat's audio player states (not served by any registry). ProgressData keeps the
// short field names the app's files read (b = progress, c = duration).
package io.getstream.chat.android.client.audio

/** Player states; PAUSE and PLAYING keep the track's position. */
enum class AudioState { UNSET, LOADING, IDLE, PAUSE, PLAYING }

data class ProgressData(
    /** Position in milliseconds. */
    val a: Int,
    /** Position as a fraction of the track, 0..1. */
    val b: Float,
    /** Track length in milliseconds; 0 or less when unknown. */
    val c: Int,
)
