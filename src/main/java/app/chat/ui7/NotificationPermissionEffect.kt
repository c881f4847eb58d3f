package app.chat.ui7

import android.app.Activity
import android.content.Intent
import continuations.Resumable
import coroutines.SuspendBlock
import permission.PermissionDenied
import permission.PermissionStatuses
import permissionrequest.PermissionRequester
import permissionutil.PermissionUtils
import results.ResultChecks

class NotificationPermissionEffect(
    @JvmField val onFinished: Function0<*>,
    @JvmField val activity: Activity,
    @JvmField val requester: PermissionRequester,
    continuation: Resumable?
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var event: Any? = null

    override fun create(value: Any?, completion: Resumable): Resumable {
        val requester = this.requester
        // create copies the callbacks and the activity into a fresh instance and stores the
        // incoming event on it, so each event runs in its own instance.
        val notificationPermissionEffect = NotificationPermissionEffect(onFinished, activity, requester, completion)
        notificationPermissionEffect.event = value
        return notificationPermissionEffect
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Resumable) as NotificationPermissionEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.rethrowFailure(result)
        val event = this.event
        val onFinished = this.onFinished
        // CloseEvent and RequestPermissionEvent are the only accepted events; any other value
        // throws NoWhenBranchMatchedException.
        if (event == CloseEvent) {
            onFinished.invoke()
        } else {
            if (event != RequestPermissionEvent) {
                throw NoWhenBranchMatchedException()
            }
            val activity = this.activity
            val status = PermissionUtils.checkNotificationPermission(activity)
            // If permission is already granted, the flow finishes without asking again.
            if (status == PermissionStatuses.granted) {
                onFinished.invoke()
            } else {
                // A status that is neither granted nor PermissionDenied throws.
                if (status !is PermissionDenied) {
                    throw NoWhenBranchMatchedException()
                }
                // A permanent denial cannot be answered by a system prompt, so the app's
                // notification settings screen is opened for this package instead.
                if (status.permanentlyDenied) {
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                    activity.startActivity(intent)
                } else {
                    // A denial that is not permanent can still be answered by a system prompt, so
                    // the request is launched again.
                    requester.launch()
                }
            }
        }
        return Unit
    }
}
