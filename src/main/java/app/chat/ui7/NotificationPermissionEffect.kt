/*
 * Runs one permission-dialog event as a suspend lambda that never suspends: invoke builds a fresh
 * instance through create, storing the event, and runs invokeSuspend once. A CloseEvent calls
 * onFinished. A RequestPermissionEvent reads the activity's notification permission status and
 * then finishes, opens the app's notification settings, or asks requester to launch the system
 * request. These are the same event objects that NotificationPermissionViewModel sends to its
 * store.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.chat.ui7

import android.app.Activity
import android.content.Intent
import app.notifications.NotificationPermissions as PermissionUtils
import app.permission.PermissionStatus.Denied as PermissionDenied
import app.permission.PermissionStatus as PermissionStatuses
import com.google.accompanist.permissions.PermissionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class NotificationPermissionEffect(
    @JvmField val onFinished: Function0<*>,
    @JvmField val activity: Activity,
    @JvmField val requester: PermissionState,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var event: Any? = null

    /**
     * Copies the captured callback, activity and requester into a new instance and keeps the
     * incoming value as its event, so each call works on its own event.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val requester = this.requester
        val notificationPermissionEffect = NotificationPermissionEffect(onFinished, activity, requester, completion as Continuation<Any?>)
        notificationPermissionEffect.event = value
        return notificationPermissionEffect
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Continuation<*>) as NotificationPermissionEffect).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val event = this.event
        val onFinished = this.onFinished
        if (event == CloseEvent) {
            onFinished.invoke()
        } else {
            // Any event other than these two objects throws NoWhenBranchMatchedException.
            if (event != RequestPermissionEvent) {
                throw NoWhenBranchMatchedException()
            }
            val activity = this.activity
            val status = PermissionUtils.status(activity)
            if (status == PermissionStatuses.Granted) {
                onFinished.invoke()
            } else {
                if (status !is PermissionDenied) {
                    throw NoWhenBranchMatchedException()
                }
                // With shouldOpenSettings set, the system dialog is not shown; the user is sent to
                // the notification settings page for this package instead.
                if (status.shouldOpenSettings) {
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                    activity.startActivity(intent)
                } else {
                    requester.launchPermissionRequest()
                }
            }
        }
        return Unit
    }
}
