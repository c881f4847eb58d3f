/*
 * Coroutine body run for a picked preview Uri. create binds the Uri and the CameraViewModel to a
 * fresh instance, and invoke then runs invokeSuspend on that instance with Unit. The body logs the
 * CameraPreview popup event, adding the view model's tool id when one is set, then sends
 * NavigateToCrop with the same Uri and returns Unit without suspending.
 */
package app.camera;

import android.net.Uri;

import java.util.Map;

import analytics.AnalyticsParam;
import analytics.PopupNotifyEvent;

import coroutine.Continuation2;
import coroutine.internal.SuspendLambda;
import coroutine.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.collections.Y_2;
import kotlin.jvm.functions.Function2;

import results.ResultKt;

import util.ComposerMemo;

public final class CameraPreviewUriHandler extends SuspendLambda implements Function2 {
    public Object uri;
    public final CameraViewModel host;

    public CameraPreviewUriHandler(CameraViewModel cameraViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.host = cameraViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // A new instance per call keeps each run's uri apart from this instance's.
        CameraPreviewUriHandler cameraPreviewUriHandler = new CameraPreviewUriHandler(this.host, continuation);
        cameraPreviewUriHandler.uri = obj;
        return cameraPreviewUriHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // An argument that is not a Uri fails here with ClassCastException.
        return ((CameraPreviewUriHandler) create((Uri) obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Map map;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Uri uri = (Uri) this.uri;
        CameraViewModel cameraViewModel = this.host;
        String toolId = cameraViewModel.toolId;
        // A null toolId, or a null result from mapOf, falls back to Y_2.d() for the event
        // parameters.
        if (toolId == null || (map = ComposerMemo.mapOf(AnalyticsParam.Tool, toolId)) == null) {
            map = Y_2.d();
        }
        PopupNotifyEvent event = PopupNotifyEvent.CameraPreview;
        cameraViewModel.analytics.trackEvent(event, map);
        // This runs after tracking, so the event is logged before the crop navigation is sent.
        cameraViewModel.sendEvent(new NavigateToCrop(uri));
        return Unit.INSTANCE;
    }
}
