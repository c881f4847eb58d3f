/*
 * Holds a provider name and an Android context together with the default FirebaseMessaging
 * instance and a logger tagged "Push:Firebase", all fixed at construction.
 */
package push.firebase

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import io.getstream.log.StreamLog
import io.getstream.log.TaggedLogger

class PushProvider(
    val providerName: String,
    val context: Context
) {
    val messaging: FirebaseMessaging = FirebaseMessaging.getInstance()
    val logger: TaggedLogger = StreamLog.getLogger("Push:Firebase")
}
