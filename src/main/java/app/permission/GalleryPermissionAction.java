/*
 * Handles a gallery tap: logs a GalleryTap analytics event, then either marks gallery access as
 * granted or starts a permission request suited to the running Android version. On API 34 and
 * later it asks for full and user-selected media access only when neither is held. On API 33 it
 * always asks for READ_MEDIA_IMAGES, and on older releases it always asks for
 * READ_EXTERNAL_STORAGE. Both switch branches run the same steps, so variant does not change the
 * outcome.
 */
package app.permission;

import app.analytics.AnalyticsKt;
import app.compat.PermissionCompat;
import app.holder.MessageHolder;

import analytics.AnalyticsRouter;
import analytics.ChatActionType;

import android.content.Context;
import android.os.Build;

import compose.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GalleryPermissionAction implements Function0 {
    public final int variant;
    public final AnalyticsRouter analytics;
    public final Context context;
    public final MutableState hasGalleryPermission;
    public final MessageHolder multiplePermissionLauncher;
    public final MessageHolder singlePermissionLauncher;

    public GalleryPermissionAction(AnalyticsRouter analyticsRouter, Context context, MessageHolder messageHolder, MessageHolder messageHolder2, MutableState mutableState, int variant) {
        this.variant = variant;
        this.analytics = analyticsRouter;
        this.context = context;
        this.multiplePermissionLauncher = messageHolder;
        this.singlePermissionLauncher = messageHolder2;
        this.hasGalleryPermission = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The event is logged before any permission check, so each tap is counted whether
                // or not a prompt follows.
                AnalyticsKt.trackChatAction(this.analytics, ChatActionType.GalleryTap, null, 6);
                Context context = this.context;
                int sdkInt = Build.VERSION.SDK_INT;
                // API 34 is the first release with the user-selected partial media access
                // permission.
                if (sdkInt >= 34) {
                    // Full or partial (user-selected) media access counts as already granted here.
                    if (PermissionCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") != 0 && PermissionCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0) {
                        // This launches only when neither full nor partial access is granted;
                        // either grant sets the flag without a prompt.
                        this.multiplePermissionLauncher.launch(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"});
                    } else {
                        this.hasGalleryPermission.setValue(Boolean.TRUE);
                    }
                } else if (sdkInt == 33) {
                    // No grant check is made on API 33, so the request starts even when access is
                    // already held, and this branch never sets hasGalleryPermission.
                    this.singlePermissionLauncher.launch(new String[]{"android.permission.READ_MEDIA_IMAGES"});
                } else {
                    // Releases below API 33 have no media-specific permission and fall back to the
                    // storage read permission.
                    this.singlePermissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                }
                return Unit.INSTANCE;
            }
            // Any variant other than 0 lands here.
            default: {
                AnalyticsKt.trackChatAction(this.analytics, ChatActionType.GalleryTap, null, 6);
                Context context = this.context;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 34) {
                    // Full or partial (user-selected) media access counts as already granted here.
                    if (PermissionCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") != 0 && PermissionCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != 0) {
                        this.multiplePermissionLauncher.launch(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"});
                    } else {
                        this.hasGalleryPermission.setValue(Boolean.TRUE);
                    }
                } else if (sdkInt == 33) {
                    this.singlePermissionLauncher.launch(new String[]{"android.permission.READ_MEDIA_IMAGES"});
                } else {
                    this.singlePermissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                }
                return Unit.INSTANCE;
            }
        }
    }
}
