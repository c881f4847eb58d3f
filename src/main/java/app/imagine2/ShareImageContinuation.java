/*
 * Coroutine body that shares a bitmap through the system share flow: it saves the bitmap for
 * sharing, builds a send intent with it, logs a share event and launches the intent through the
 * captured launcher. If no activity can handle the intent, it logs a failure event and shows a
 * long toast instead. It never suspends.
 */
package app.imagine2;

import coroutine.scope.CoroutineScope;

import activity.MessageHolder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import analytics.AnalyticsRouter;
import analytics.AnalyticsParam;
import analytics.ChatActionType;
import analytics.PopupNotifyEvent;

import app.image.ImageShareHelper;

import coroutine.Continuation2;

import coroutine.internal.SuspendLambda;

import coroutine.intrinsics.CoroutineSingletons;

import tracking.AnalyticsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import util.ComposerMemo;

public final class ShareImageContinuation extends SuspendLambda implements Function2 {
    public final AnalyticsRouter analytics;
    public final Bitmap bitmap;
    public final Context context;
    public final MessageHolder launcher;

    public ShareImageContinuation(Context context, Bitmap bitmap, AnalyticsRouter analyticsRouter, MessageHolder messageHolder, Continuation2 continuation) {
        super(2, continuation);
        this.context = context;
        this.bitmap = bitmap;
        this.analytics = analyticsRouter;
        this.launcher = messageHolder;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ShareImageContinuation(this.context, this.bitmap, this.analytics, this.launcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareImageContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        Bitmap bitmap = this.bitmap;
        Context context = this.context;
        // The saved bitmap's result goes into EXTRA_STREAM; this save runs before the try, so its
        // failures are not caught by the handler below.
        intent.putExtra("android.intent.extra.STREAM", ImageShareHelper.saveBitmapForSharing(context, bitmap, null));
        try {
            ChatActionType chatActionType = ChatActionType.ImagineShare;
            AnalyticsParam analyticsParam = AnalyticsParam.Source;
            PopupNotifyEvent popupNotifyEvent = PopupNotifyEvent.ImagineCreationInProgress;
            // The share event is logged before launching, so it is recorded even when the launch
            // then fails and the catch logs a failure too.
            AnalyticsKt.logEvent(this.analytics, chatActionType, MapsKt.mapOf(new Pair(analyticsParam, "imagine_created")), 4);
            this.launcher.launch(intent);
        } catch (ActivityNotFoundException unused) {
            ChatActionType chatActionType2 = ChatActionType.ImagineRegenerate;
            AnalyticsParam analyticsParam2 = AnalyticsParam.Source;
            PopupNotifyEvent popupNotifyEvent2 = PopupNotifyEvent.ImagineCreationInProgress;
            // Failure tracking carries the same source parameter value as the share event.
            this.analytics.trackFailedEvent(ComposerMemo.paramsOf(analyticsParam2, "imagine_created"));
            Context context2 = this.context;
            // Duration 1 is Toast.LENGTH_LONG; the message comes from a string resource.
            Toast.makeText(context2, context2.getString(2132017487), 1).show();
        }
        return Unit.INSTANCE;
    }
}
