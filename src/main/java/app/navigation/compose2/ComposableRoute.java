package app.navigation.compose2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;

import callbacks.NavigationCallback;

import util.FormatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.animation.AnimatedContentScope;

import kotlin.jvm.functions.Function4;

import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

import valbenex.ValbeNexComposablesKt;

import androidx.navigation.NavBackStackEntry;

/**
 * One class serves three destinations, and kind picks the screen and callback in invoke. Use the
 * three shared instances rather than new ones.
 */
public final class ComposableRoute implements Function4 {
    public static final ComposableRoute HomeRoute = new ComposableRoute(0);
    public static final ComposableRoute ChatRoute = new ComposableRoute(1);
    public static final ComposableRoute SettingsRoute = new ComposableRoute(2);
    public final int kind;

    public ComposableRoute(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Kinds 0 and 1 both show ContentScreen and differ only in the key given to X and the
        // NavigationCallback mode (11 or 12). Any other kind shows SettingsScreen with mode 13.
        switch (kind) {
            case 0:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    FormatUtil.checkComposableParams((Number) changedArg, scope, "$this$composable", entry, "it");
                    ProvidableCompositionLocal local = DefaultStore.DEFAULT_STORE;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    // NavigationActions is read from DefaultStore.DEFAULT_STORE through the
                    // composer each time this entry runs.
                    NavigationActions actions = (NavigationActions) composerImpl.consume(local);
                    composerImpl.startReplaceGroup(1753203614);
                    boolean changed = composerImpl.changedInstance(actions);
                    Object remembered = composerImpl.rememberedValue();
                    // The callback is rebuilt only when actions changed or the stored slot still
                    // equals Composer.Companion.getEmpty(). Otherwise the stored instance is reused, so the screen
                    // receives the same callback across runs. The other branches follow the same
                    // rule.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(actions, 11);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 callback = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    ValbeNexComposablesKt.ContentScreen(callback, composerImpl, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    FormatUtil.checkComposableParams((Number) changedArg, scope, "$this$composable", entry, "it");
                    ProvidableCompositionLocal local = DefaultStore.DEFAULT_STORE;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    NavigationActions actions = (NavigationActions) composerImpl.consume(local);
                    composerImpl.startReplaceGroup(-1034204961);
                    boolean changed = composerImpl.changedInstance(actions);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(actions, 12);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 callback = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    ValbeNexComposablesKt.ContentScreen(callback, composerImpl, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
                    NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    FormatUtil.checkComposableParams((Number) changedArg, scope, "$this$composable", entry, "it");
                    ProvidableCompositionLocal local = DefaultStore.DEFAULT_STORE;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    NavigationActions actions = (NavigationActions) composerImpl.consume(local);
                    composerImpl.startReplaceGroup(473354656);
                    boolean changed = composerImpl.changedInstance(actions);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new NavigationCallback(actions, 13);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 callback = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    ValbeNexComposablesKt.SettingsScreen(callback, composerImpl, 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
