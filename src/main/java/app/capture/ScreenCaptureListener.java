package app.capture;

import Es.H_2;

import android.app.Activity;

import analytics.ChatActionType;

import tracking.AnalyticsKt;

/**
 * Reacts to screen captures by emitting a signal and logging an analytics event.
 */
public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    public final AnalyticsHub hub;

    public ScreenCaptureListener(AnalyticsHub analyticsHub) {
        this.hub = analyticsHub;
    }

    @Override
    public final void onScreenCaptured() {
        AnalyticsHub analyticsHub = this.hub;
        // Signal job runs on the hub's dispatcher, separate from the logging below.
        H_2.x(analyticsHub.dispatcher, null, null, new EmitSignalJob(), 3);
        ChatActionType action = ChatActionType.CaptureScreenshot;
        // Logging is not delayed by the launched job.
        AnalyticsKt.logEvent(analyticsHub.analytics, action, null, 6);
    }
}
