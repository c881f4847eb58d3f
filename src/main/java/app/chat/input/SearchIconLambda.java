/*
 * Passes a fixed painter resource, the description Search, a modifier and the onSurface color to
 * M0_2.a. The two variants differ only in how the modifier is made. Variant 0 uses the q0_2.a
 * modifier only when both scope and target are present, and a plain Modifier otherwise. Every
 * other variant always builds it and adds the test tag buttonSearch.
 */
package app.chat.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import Q0.M0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.compose.q0_2;
import ui.compose.v0_2;

import app.metrics.ThemeLocals;

public final class SearchIconLambda implements Function2 {
    public final q0_2 transitionScope;
    public final l0.k_2 transitionTarget;
    public final int variant;

    public SearchIconLambda(q0_2 transitionScope, l0.k_2 transitionState, int i) {
        this.variant = i;
        this.transitionScope = transitionScope;
        this.transitionTarget = transitionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer)obj;
                ComposerImpl composer2;
                // Skips only when the low two bits of the second argument are 2 and the composer
                // reports skipping. Because of &&, the cast inside the condition runs only when
                // the first test passes, so the else branch casts again.
                if ((((Number)obj2).intValue() & 3) == 2 && (composer2 = (ComposerImpl)composer).getSkipping()) {
                    composer2.skipToGroupEnd();

                } else {
                    composer2 = (ComposerImpl)composer;
                    composer2.X(94396254);
                    q0_2 scope = this.transitionScope;
                    l0.k_2 target;
                    Modifier iconModifier;
                    // Both fields must be non-null to build the modifier. scope must also be a
                    // v0_2 at runtime, or the cast throws ClassCastException.
                    if (scope != null && (target = this.transitionTarget) != null) {
                        v0_2 sharedScope = (v0_2) scope;
                        iconModifier = q0_2.a(sharedScope, sharedScope.f("search_icon_transition", composer2), target);
                    } else {
                        iconModifier = Modifier.Companion;
                    }
                    composer2.p(false);
                    M0_2.a(he.e_2.painterResource(2131231225, composer2, 0), "Search", iconModifier, ThemeLocals.readNavigator(composer2).palette.onSurface, composer2, 48, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer)obj;
                ComposerImpl composer5;
                if ((((Number)obj2).intValue() & 3) == 2 && (composer5 = (ComposerImpl)composer4).getSkipping()) {
                    composer5.skipToGroupEnd();

                } else {
                    q0_2 scope2;
                    // There is no null check here, so this variant needs a non-null
                    // transitionScope of runtime type v0_2. Both variants pass the same
                    // search_icon_transition string to f.
                    Modifier iconModifier2 = androidx.compose.ui.platform.a_2.testTag(q0_2.a(scope2 = this.transitionScope, ((v0_2) scope2).f("search_icon_transition", composer4), this.transitionTarget), "buttonSearch");
                    M0_2.a(he.e_2.painterResource(2131231225, composer4, 0), "Search", iconModifier2, ThemeLocals.readNavigator(composer4).palette.onSurface, composer4, 48, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
