/*
 * Logs a notification-dismiss analytics event each time the broadcast arrives, tagged with the
 * group id taken from the intent.
 */
package co.landero.luzia.core.notifications.firebase

import analytics.AnalyticsRouter
import analytics.AnalyticsParam
import analytics.ChatActionType
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tracking.logEvent

@AndroidEntryPoint
class NotificationDismissReceiver : BroadcastReceiver() {
    @Inject
    lateinit var analytics: AnalyticsRouter

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a missing "group_id" extra still logs the event, with an empty string
        // as the group id.
        intent?.getStringExtra("group_id")
            .orEmpty()
            .let { groupId ->
                analytics.logEvent(
                    actionType = ChatActionType.NotificationDismiss,
                    parameters = mapOf(
                        AnalyticsParam.GroupId to groupId
                    ),
                )
            }
    }
}
