/*
 * Composes the top navigation bar of the image result screen: a title, theme-based colors, a back
 * icon wired to BackPressHandler and one action icon wired to GalleryPermissionAction. Both click
 * handlers are remembered in replaceable groups and rebuilt only when their keyed inputs change,
 * so recompositions reuse the same handler objects.
 */
package app.imagine2;

import material.TopBarColors;

import appbar.TopBarStyle;

import activity.MessageHolder;

import analytics.AnalyticsRouter;

import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerEmptyValue;
import compose.ComposerImpl;
import compose.MutableState;

import app.permission.GalleryPermissionAction;

import app.navigation.bottomsheet.NavigationActions;

import app.navigation7.IconAction;
import app.navigation7.TopNavigationBarModel;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.analytics4.KClassUtils;

import app.metrics.ThemeLocals;

import topbar.TopNavigationBars;

public final class SessionScreenContent implements Function2 {
    public final AnalyticsRouter analytics;
    public final Context context;
    public final NavigationActions navigator;
    public final MessageHolder launcher;
    public final MessageHolder shareLauncher;
    public final UiImagineResultState sessionState;
    public final MutableState showDialog;
    public final MutableState showShare;
    public final MutableState showToast;
    public final MutableState showWebView;

    public SessionScreenContent(UiImagineResultState uiImagineResultState, NavigationActions navigationActions, AnalyticsRouter analyticsRouter, Context context, MessageHolder messageHolder, MessageHolder messageHolder2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.sessionState = uiImagineResultState;
        this.navigator = navigationActions;
        this.analytics = analyticsRouter;
        this.context = context;
        this.launcher = messageHolder;
        this.shareLauncher = messageHolder2;
        this.showWebView = mutableState;
        this.showDialog = mutableState2;
        this.showShare = mutableState3;
        this.showToast = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no inputs changed; if the composer also allows skipping,
        // the previous output is kept and nothing below runs.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        String title = KClassUtils.stringResource(composer, 2132017690);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.startReplaceableGroup(1868580207);
        UiImagineResultState uiImagineResultState = this.sessionState;
        // The back handler is rebuilt when sessionState changes by identity or the navigator
        // changes; the MutableState flags are not keys.
        boolean changedInstance = composerImpl2.changedInstance(uiImagineResultState) | composerImpl2.changed(this.navigator);
        Object rememberedValue = composerImpl2.rememberedValue();
        ComposerEmptyValue empty = ComposerEmpty.EMPTY;
        // EMPTY marks a slot with nothing remembered yet, so the first composition always builds
        // the handler.
        if (changedInstance || rememberedValue == empty) {
            UiImagineResultState uiImagineResultState2 = uiImagineResultState;
            // Built with kind 0; showWebView, showDialog and showShare become the handler's
            // showError, showDialog and webBackHandled flags.
            final BackPressHandler backPressHandler = new BackPressHandler(uiImagineResultState2, this.navigator, this.showWebView, this.showDialog, this.showShare, 0);
            rememberedValue = backPressHandler;
            composerImpl2.updateRememberedValue(backPressHandler);
        }
        Function0 function0 = (Function0) rememberedValue;
        // Each group must be closed before the next opens so remembered slot positions stay
        // aligned across recompositions.
        composerImpl2.endReplaceableGroup(false);
        IconAction iconAction = new IconAction(2131231021, function0);
        // The bar's color comes from the current theme's background color.
        TopBarColors rememberTopBarColors = TopBarStyle.rememberTopBarColors(ThemeLocals.readNavigator(composerImpl2).colors.background, 0L, composer, 14);
        composerImpl2.startReplaceableGroup(1868606635);
        // showToast is not a key, so the remembered action keeps the showToast it was first built
        // with until one of these four inputs changes.
        boolean changed = composerImpl2.changed(this.analytics) | composerImpl2.changed(this.context) | composerImpl2.changed(this.launcher) | composerImpl2.changed(this.shareLauncher);
        Object rememberedValue2 = composerImpl2.rememberedValue();
        if (changed || rememberedValue2 == empty) {
            // Built with kind 1 from the four keyed inputs plus showToast.
            final GalleryPermissionAction galleryPermissionAction = new GalleryPermissionAction(this.analytics, this.context, this.launcher, this.shareLauncher, this.showToast, 1);
            rememberedValue2 = galleryPermissionAction;
            composerImpl2.updateRememberedValue(galleryPermissionAction);
        }
        Function0 function02 = (Function0) rememberedValue2;
        composerImpl2.endReplaceableGroup(false);
        // Exactly one trailing action icon is shown.
        List actions = CollectionsKt.listOf(new IconAction(2131231072, function02));
        TopNavigationBarModel model = new TopNavigationBarModel(title, rememberTopBarColors, null, iconAction, actions, 4);
        // Renders the assembled model with change flags of 0.
        TopNavigationBars.topNavigationBar(model, composerImpl2, 0);
        return Unit.INSTANCE;
    }
}
