/*
 * Builds an input's content for a composition and passes the result to E0.K_2.d. It reads the
 * focus flag from focusState and builds a modifier from TextFieldComponents.DefaultHeight and a
 * 1.0f factor. When showBorder is set, that modifier also gets a border and a background whose
 * colors depend on enabled and focus. It then attaches the focus requester and a remembered
 * callback. The text, callbacks, a theme-derived style and an OverlayContent-based lambda all go
 * to E0.K_2.d. All theme colors are read through ThemeLocals.readNavigator on the current
 * composer.
 */
package app.chat.input;

import androidx.compose.foundation.layout.e_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import app.dispatch.StateUpdate;

import dimens.Dimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.language.OverlayContent;

import theme.AccentColors;
import theme.OutlineColors;
import theme.SurfaceColors;
import app.metrics.ThemeLocals;
import app.metrics.TypographySet;

public final class InputFieldLambda implements Function2 {
    /**
     * Read once per invoke. Its Boolean only affects the border color, and the state itself goes
     * into the remembered StateUpdate.
     */
    public final MutableState focusState;
    public final FocusRequester interactionSource;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final String value;
    public final int maxLines;
    public final boolean showBorder;
    public final t0.m textStyle;
    public final String placeholder;

    public InputFieldLambda(boolean z, boolean z2, FocusRequester interactionSource2, String str, Function1 onValueChange2, int i, MutableState focusState2, t0.m textStyle2, String str2) {
        this.showBorder = z;
        this.enabled = z2;
        this.interactionSource = interactionSource2;
        this.value = str;
        this.onValueChange = onValueChange2;
        this.maxLines = i;
        this.focusState = focusState2;
        this.textStyle = textStyle2;
        this.placeholder = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            Modifier.Companion modifier2 = Modifier.Companion;
            MutableState mutableState = this.focusState;
            boolean zBooleanValue = ((Boolean) mutableState.getValue()).booleanValue();
            ComposerImpl composer2 = (ComposerImpl) composer;
            // Every X(key) in this method is followed by p(false) on the same path, including
            // inside each color branch. Keep that pairing when adding or removing branches.
            composer2.X(-8826009);
            Modifier modifier;
            // Without a border the modifier is just the sized base. With one, a border and then a
            // background are layered on that same base, in that order.
            if (this.showBorder) {
                Modifier modifier22 = e_2.d(e_2.b(modifier2, 0.0f, TextFieldComponents.DefaultHeight, 1), 1.0f);
                float i2 = Dimensions.Default.borderWidth;
                long borderColor;
                // Border color works like this: disabled gives outlines.end, enabled and focused
                // gives accents.primary, and enabled and unfocused gives outlines.end again. So
                // only focus on an enabled field changes the color.
                if (!this.enabled) {
                    composer2.X(1547599345);
                    OutlineColors outlines = ThemeLocals.readNavigator(composer2).outlines;
                    composer2.p(false);
                    borderColor = outlines.end;
                } else if (zBooleanValue) {
                    composer2.X(1547700622);
                    AccentColors accents = ThemeLocals.readNavigator(composer2).accents;
                    composer2.p(false);
                    borderColor = accents.primary;
                } else {
                    composer2.X(1547781873);
                    OutlineColors outlines = ThemeLocals.readNavigator(composer2).outlines;
                    composer2.p(false);
                    borderColor = outlines.end;
                }
                Modifier modifierBorder = Ah.P_2.q(modifier22, i2, borderColor, TextFieldComponents.DefaultShape);
                long backgroundColor;
                // Background depends on enabled alone: surfaces.limit when enabled,
                // accents.secondary when disabled. Focus has no effect here.
                if (this.enabled) {
                    composer2.X(1547968493);
                    SurfaceColors surfaces = ThemeLocals.readNavigator(composer2).surfaces;
                    composer2.p(false);
                    backgroundColor = surfaces.limit;
                } else {
                    composer2.X(1548050953);
                    AccentColors accents = ThemeLocals.readNavigator(composer2).accents;
                    composer2.p(false);
                    backgroundColor = accents.secondary;
                }
                modifier = androidx.compose.foundation.a_2.b(modifierBorder, backgroundColor, TextFieldComponents.DefaultShape);
            } else {
                modifier = e_2.d(e_2.b(modifier2, 0.0f, TextFieldComponents.DefaultHeight, 1), 1.0f);
            }
            composer2.p(false);
            Modifier focusOrder = androidx.compose.ui.focus.a_2.focusRequester(modifier, this.interactionSource);
            composer2.X(781193338);
            boolean z = this.enabled;
            boolean changed = composer2.changed(z);
            MutableState mutableState2 = mutableState;
            Object objRememberedValue = composer2.rememberedValue();
            // A new StateUpdate is built only when enabled changed since the last composition or
            // the remembered slot equals T0.j_2.a. Otherwise the stored callback is reused, so the
            // same instance is passed on while enabled stays the same.
            if (changed || objRememberedValue == T0.j_2.a) {
                objRememberedValue = new StateUpdate(z, mutableState2, 2);
                composer2.updateRememberedValue(objRememberedValue);
            }
            Function1 function = (Function1) objRememberedValue;
            composer2.p(false);
            Modifier focusChangedModifier = androidx.compose.ui.focus.a_2.b(focusOrder, function);
            // The input's style is derived from the typography default style with onSurface as its
            // color. The textStyle field is not used here; it goes to OverlayContent instead.
            P1.Y_2 textStyle = P1.Y_2.a(((TypographySet) ThemeLocals.typography.b.b).defaultStyle, ThemeLocals.readNavigator(composer2).palette.onSurface, 0L, null, null, null, 0L, 0L, null, null, 16777214);
            E0.O0_2 keyboardOptions = new E0.O0_2(0, 1, 118);
            long j6 = ThemeLocals.readNavigator(composer2).accents.primary;
            m1.K_2 color = new m1.K_2(j6);
            t0.m playbackMonitor = this.textStyle;
            String str3 = this.placeholder;
            String str2 = this.value;
            // Keyed with a fixed int, this lambda captures value, enabled, the textStyle field and
            // placeholder. It is rebuilt from the current fields on each non-skipped invoke.
            b1.e_2 composableLambda = b1.f_2.c(-1655824788, new OverlayContent(str2, z, playbackMonitor, str3), composer2);
            // value, onValueChange, the focus-aware modifier, enabled, the derived style, the
            // keyboard options, maxLines, the accents.primary color and the lambda go to E0.K_2.d,
            // along with fixed flag ints.
            E0.K_2.d(str2, this.onValueChange, focusChangedModifier, z, textStyle, keyboardOptions, null, false, this.maxLines, 0, null, null, null, color, composableLambda, composer2, 100663296, 196608, 15504);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
