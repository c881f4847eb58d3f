/*
 * Two composable bodies wrapped as a Function2 of a Composer and an int. kind 0 draws an icon
 * chosen by $isTapToClose and tinted with $tint, with a graphics layer built from the T0.h1_2
 * state held in $content. kind 1 draws Q0.f3_2.a coloured by $tint around a ContentLambda holding
 * the string in $content. When $isTapToClose is false, kind 1 also sets the dim of the hosting
 * window to zero. Both branches skip their body when the int's low two bits are 2 and the
 * composer's B() returns true, and call R() instead.
 */
package app.chat.input;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.chat.ui.ContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScrimDialogContent implements Function2 {
    /**
     * Holds a T0.h1_2 for kind 0 and a String for kind 1, and each branch casts it to match.
     */
    public final Object $content;
    public final long $tint;
    public final int kind;
    public final boolean $isTapToClose;

    public ScrimDialogContent(String str, long j, boolean z) {
        this.kind = 1;
        this.$isTapToClose = z;
        this.$tint = j;
        this.$content = str;
    }

    public ScrimDialogContent(boolean z, T0.h1_2 floatState, long j) {
        this.kind = 0;
        this.$isTapToClose = z;
        this.$content = floatState;
        this.$tint = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                T0.o_2 skippingComposer;
                // Only bits 0 and 1 of the int are tested. For example, 6 has low bits 2 and may
                // skip, while 7 has low bits 3 and always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (T0.o_2) composer).B()) {
                    skippingComposer.R();
                } else {
                    // The flag only picks which of two int constants goes to he.e_2.f0 as the
                    // icon.
                    int icon = this.$isTapToClose ? 2131231198 : 2131231227;
                    Modifier baseModifier = Modifier.Companion;
                    T0.o_2 composerImpl = (T0.o_2) composer;
                    composerImpl.X(1808072066);
                    T0.h1_2 layerState = (T0.h1_2) this.$content;
                    boolean changed = composerImpl.g(layerState);
                    Object remembered = composerImpl.L();
                    // Reuses the remembered layer block unless the state changed.
                    if (changed || remembered == T0.j_2.a) {
                        remembered = new GraphicsLayerFunction(layerState, 1);
                        composerImpl.i0(remembered);
                    }
                    Function1 layerBlock = (Function1) remembered;
                    composerImpl.p(false);
                    // The remembered layer block is applied to a bare Modifier.Companion, so the
                    // icon carries no other modifiers.
                    Modifier modifier2GraphicsLayer = androidx.compose.ui.graphics.a_2.a(baseModifier, layerBlock);
                    // $tint is passed through unchanged as a long, and 48 and 0 are fixed trailing
                    // ints.
                    Q0.M0_2.a(he.e_2.f0(icon, composerImpl, 0), null, modifier2GraphicsLayer, this.$tint, composerImpl, 48, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                T0.o_2 skippingComposer2;
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer2 = (T0.o_2) composer2).B()) {
                    skippingComposer2.R();
                } else {
                    T0.o_2 composerImpl2 = (T0.o_2) composer2;
                    composerImpl2.X(-1315394040);
                    // Without the flag, the hosting dialog window is not dimmed.
                    if (!this.$isTapToClose) {
                        // The window is reached through the parent of the View read from
                        // AndroidCompositionLocals_androidKt.f. If that parent is not a g2.r_2, or
                        // it returns no window, nothing is changed.
                        ViewParent parent = ((View) composerImpl2.k(AndroidCompositionLocals_androidKt.f)).getParent();
                        g2.r_2 windowProvider;
                        if (parent instanceof g2.r_2) {
                            windowProvider = (g2.r_2) parent;
                        } else {
                            windowProvider = null;
                        }
                        if (windowProvider != null) {
                            Window window = windowProvider.getWindow_2();
                            if (window != null) {
                                // Runs on every pass through this branch while the flag is false,
                                // not only on the first one.
                                window.setDimAmount(0.0f);
                            }
                        }
                    }
                    composerImpl2.p(false);
                    Modifier surfaceModifier = Ti.b_2.i(Modifier.Companion, D0.f_2.a(16));
                    // The string is handed to ContentLambda with the selector 18, and b1.f_2.c
                    // wraps it under a fixed int key.
                    b1.e_2 surfaceContent = b1.f_2.c(-732659913, new ContentLambda((String) this.$content, 18), composerImpl2);
                    Q0.f3_2.a(surfaceModifier, null, this.$tint, 0L, 0.0f, 0.0f, null, surfaceContent, composerImpl2, 12582912, 122);
                }
                return Unit.INSTANCE;
        }
    }
}
