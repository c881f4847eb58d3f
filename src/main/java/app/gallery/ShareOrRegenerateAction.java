/*
 * Click action for sharing the current image, in two variants chosen by which constructor was
 * used. Both read the bitmap from bitmapState at call time. With a bitmap, they hand a coroutine
 * body holding it to H_2.x on scope; without one, they show a long toast with the share error
 * string. Variant 0 logs an ImagineShare event first and uses ShareBitmapLambda. Variant 1 uses
 * ShareImageContinuation, which also receives analytics, and records a failed event when the
 * bitmap is missing.
 */
package app.gallery;

import Es.E_2;
import Es.H_2;

import T0.c0_2;

import analytics.AnalyticsParam;
import analytics.AnalyticsRouter;
import analytics.ChatActionType;
import analytics.PopupNotifyEvent;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import co.landero.luzia.R;

import app.imagine2.ShareImageContinuation;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tracking.AnalyticsKt;

import util.ComposerMemo;

public final class ShareOrRegenerateAction implements Function0 {
    /**
     * 0 from the first constructor and 1 from the second; any value other than 0 runs the second
     * branch.
     */
    public final int variant;
    public final AnalyticsRouter analytics;
    public final c0_2 bitmapState;
    public final E_2 scope;
    public final Context context;
    public final f.k_2 shareLauncher;

    public ShareOrRegenerateAction(AnalyticsRouter analyticsRouter, c0_2 bitmapState, E_2 coroutineScope, Context context, f.k_2 shareLauncher) {
        this.variant = 0;
        this.analytics = analyticsRouter;
        this.bitmapState = bitmapState;
        this.scope = coroutineScope;
        this.context = context;
        this.shareLauncher = shareLauncher;
    }

    /**
     * Takes the same fields as the first constructor but with bitmapState first; this distinct
     * parameter order is what makes a call site reach variant 1.
     */
    public ShareOrRegenerateAction(c0_2 bitmapState, E_2 coroutineScope, Context context, AnalyticsRouter analyticsRouter, f.k_2 shareLauncher) {
        this.variant = 1;
        this.bitmapState = bitmapState;
        this.scope = coroutineScope;
        this.context = context;
        this.analytics = analyticsRouter;
        this.shareLauncher = shareLauncher;
    }

    @Override
    public final Object invoke() {
        E_2 coroutineScope = this.scope;
        c0_2 mutableState = this.bitmapState;
        switch (this.variant) {
            case 0:
                ChatActionType shareAction = ChatActionType.ImagineShare;
                AnalyticsParam sourceParam = AnalyticsParam.Source;
                PopupNotifyEvent screen = PopupNotifyEvent.ImagineCreationInProgress;
                // The share event is logged before the bitmap check, so it is recorded even when
                // the toast path runs; its source is picture_detail.
                Map params = ComposerMemo.mapOf(sourceParam, "picture_detail");
                AnalyticsKt.logEvent(this.analytics, shareAction, params, 4);
                Bitmap bitmap = (Bitmap) mutableState.getValue();
                Context context = this.context;
                if (bitmap != null) {
                    // ShareBitmapLambda is built with a null continuation and passed to H_2.x
                    // together with scope, so the intent work sits in that class rather than here.
                    H_2.x(coroutineScope, null, null, new ShareBitmapLambda(context, bitmap, this.shareLauncher, null), 3);
                } else {
                    Toast.makeText(context, context.getString(R.string.store_no_websites_share_error), 1).show();
                }
                return Unit.INSTANCE;
            default:
                Bitmap bitmap2 = (Bitmap) mutableState.getValue();
                Context context2 = this.context;
                AnalyticsRouter analyticsRouter = this.analytics;
                if (bitmap2 != null) {
                    H_2.x(coroutineScope, null, null, new ShareImageContinuation(context2, bitmap2, analyticsRouter, this.shareLauncher, null), 3);
                } else {
                    ChatActionType regenerateAction = ChatActionType.ImagineRegenerate;
                    AnalyticsParam regenerateSourceParam = AnalyticsParam.Source;
                    PopupNotifyEvent regenerateScreen = PopupNotifyEvent.ImagineCreationInProgress;
                    // On this path the failure is reported with source imagine_created before the
                    // toast; the path with a bitmap logs nothing in this method.
                    analyticsRouter.trackFailedEvent(ComposerMemo.mapOf(regenerateSourceParam, "imagine_created"));
                    Toast.makeText(context2, context2.getString(R.string.store_no_websites_share_error), 1).show();
                }
                return Unit.INSTANCE;
        }
    }
}
