/*
 * Three singleton route bodies, told apart by kind, each render one screen when invoked with a
 * scope, an entry, a composer and a change mask. Each branch checks its parameters and reads
 * NavigationActions from the composer through DefaultStore.DEFAULT_STORE. It then reuses a
 * NavigationCallback stored in the composer until the actions object changes, and hands that
 * callback to a screen composable. Kinds 0 and 1 both show ContentScreen, with callback codes 11
 * and 12; every other kind shows SettingsScreen with code 13.
 */
package app.navigation.compose2;

import T0.i1_2;
import T0.j_2;

import callbacks.NavigationCallback;

import helpers.FormatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.compose.k_2;

import mr.o_2;

import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

import valbenex.ValbeNexComposablesKt;

import x4.m;

public final class ComposableRoute implements o_2 {
    /**
     * ComposableRoutes wraps these three instances, so their kind values must stay 0, 1 and 2 for
     * each wrapper to reach its intended branch.
     */
    public static final ComposableRoute HomeRoute = new ComposableRoute(0);
    public static final ComposableRoute ChatRoute = new ComposableRoute(1);
    public static final ComposableRoute SettingsRoute = new ComposableRoute(2);
    public final int kind;

    public ComposableRoute(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Only 0 and 1 are matched explicitly, so kind 2 and any other value fall through to the
        // settings branch.
        switch (kind) {
            case 0:
                {
                    k_2 scope = (k_2) scopeArg;
                    m entry = (m) entryArg;
                    T0.k_2 composer = (T0.k_2) composerArg;
                    // The parameter names are passed as strings alongside the scope and entry; the
                    // change mask is cast to Number here and is not read again in this branch.
                    FormatUtil.checkComposableParams((Number) changedArg, scope, "$this$composable", entry, "it");
                    i1_2 local = DefaultStore.DEFAULT_STORE;
                    T0.o_2 composerImpl = (T0.o_2) composer;
                    NavigationActions actions = (NavigationActions) composerImpl.k(local);
                    // Each branch passes its own fixed integer to X before reading the stored
                    // value and calls p(false) afterwards, so the read and any write of the
                    // callback sit between that pair of calls.
                    composerImpl.X(1753203614);
                    boolean changed = composerImpl.i(actions);
                    Object remembered = composerImpl.L();
                    // A new NavigationCallback is built and stored with i0 only when i reports a
                    // change in actions or L returns j_2.a. Otherwise the earlier instance is
                    // reused, so the callback stays the same object across calls with the same
                    // actions.
                    if (changed || remembered == j_2.a) {
                        remembered = new NavigationCallback(actions, 11);
                        composerImpl.i0(remembered);
                    }
                    Function0 callback = (Function0) remembered;
                    composerImpl.p(false);
                    ValbeNexComposablesKt.ContentScreen(callback, composerImpl, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    k_2 scope = (k_2) scopeArg;
                    m entry = (m) entryArg;
                    T0.k_2 composer = (T0.k_2) composerArg;
                    FormatUtil.checkComposableParams((Number) changedArg, scope, "$this$composable", entry, "it");
                    i1_2 local = DefaultStore.DEFAULT_STORE;
                    T0.o_2 composerImpl = (T0.o_2) composer;
                    NavigationActions actions = (NavigationActions) composerImpl.k(local);
                    composerImpl.X(-1034204961);
                    boolean changed = composerImpl.i(actions);
                    Object remembered = composerImpl.L();
                    if (changed || remembered == j_2.a) {
                        // Same steps as kind 0, with its own key and callback code 12, so both
                        // routes show ContentScreen but each builds its own distinct callback.
                        remembered = new NavigationCallback(actions, 12);
                        composerImpl.i0(remembered);
                    }
                    Function0 callback = (Function0) remembered;
                    composerImpl.p(false);
                    ValbeNexComposablesKt.ContentScreen(callback, composerImpl, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    k_2 scope = (k_2) scopeArg;
                    m entry = (m) entryArg;
                    T0.k_2 composer = (T0.k_2) composerArg;
                    FormatUtil.checkComposableParams((Number) changedArg, scope, "$this$composable", entry, "it");
                    i1_2 local = DefaultStore.DEFAULT_STORE;
                    T0.o_2 composerImpl = (T0.o_2) composer;
                    NavigationActions actions = (NavigationActions) composerImpl.k(local);
                    composerImpl.X(473354656);
                    boolean changed = composerImpl.i(actions);
                    Object remembered = composerImpl.L();
                    if (changed || remembered == j_2.a) {
                        // Code 13 is the only callback code this class pairs with SettingsScreen.
                        remembered = new NavigationCallback(actions, 13);
                        composerImpl.i0(remembered);
                    }
                    Function0 callback = (Function0) remembered;
                    composerImpl.p(false);
                    ValbeNexComposablesKt.SettingsScreen(callback, composerImpl, 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
