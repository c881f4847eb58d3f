/*
 * Responds to the platform's screen-capture callback: it launches a coroutine on the hub's
 * dispatcher that runs the shared emit-signal block, then records a CaptureScreenshot analytics
 * event with an empty property map.
 */
package app.capture;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import android.app.Activity;

import analytics.ChatActionType;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    public final AnalyticsHub hub;

    public ScreenCaptureListener(AnalyticsHub analyticsHub) {
        this.hub = analyticsHub;
    }

    @Override
    public final void onScreenCaptured() {
        AnalyticsHub analyticsHub = this.hub;
        // The launch returns without waiting for the block, so the analytics event below may be
        // tracked before the signal block has run.
        BuildersKt.launch(analyticsHub.getDispatcher(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, EmitSignalJobKt.getEmitSignal());
        ChatActionType action = ChatActionType.CaptureScreenshot;
        analyticsHub.getAnalytics().trackEvent(action, MapsKt.emptyMap());
    }
}
