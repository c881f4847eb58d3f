/*
 * Restart lambda that re-invokes SearchTextFields.searchTextField with the value, focus requester,
 * modifiers, style, callbacks, texts and flags captured at creation, so the search field can be
 * recomposed on its own. Only the first change-flag word gets its lowest bit set before both words
 * pass through updateChangedFlags. The defaults mask is forwarded untouched.
 */
package app.ui.nav2;

import compose.Composer;
import compose.ComposerUtils;

import focus.FocusRequester;

import modifier.ModifierCompanion;

import styles.TextStyle;

import textfields.SearchTextFields;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldContent implements Function2 {
    public final String $value;
    public final FocusRequester $focusRequester;
    public final ModifierCompanion $modifier;
    public final ModifierCompanion $textFieldModifier;
    public final TextStyle $textStyle;
    public final Function1 $onValueChange;
    public final Function1 $onFocusChanged;
    public final boolean $enabled;
    public final boolean $singleLine;
    public final String $label;
    public final String $placeholder;
    public final boolean $readOnly;
    public final Function0 $onClick;
    public final String $supportingText;
    /**
     * Boxed so the length limit can be null, and forwarded as is.
     */
    public final Integer $maxLength;
    public final boolean $isError;
    public final String $trailingText;
    /**
     * First change-flag word saved from the original call; invoke ORs 1 into it.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Mask of the parameters that took default values, passed on unchanged so the same defaults
     * apply on every redraw.
     */
    public final int $$default;

    public SearchFieldContent(String str, FocusRequester focusRequester, ModifierCompanion modifier, ModifierCompanion textFieldModifier, TextStyle textStyle, Function1 function1, Function1 function12,
            boolean z, boolean z2, String str2, String placeholder, boolean z3, Function0 onClick, String str3, Integer maxLength, boolean isError, String trailingText, int changed, int changed1,
            int defaults) {
        this.$value = str;
        this.$focusRequester = focusRequester;
        this.$modifier = modifier;
        this.$textFieldModifier = textFieldModifier;
        this.$textStyle = textStyle;
        this.$onValueChange = function1;
        this.$onFocusChanged = function12;
        this.$enabled = z;
        this.$singleLine = z2;
        this.$label = str2;
        this.$placeholder = placeholder;
        this.$readOnly = z3;
        this.$onClick = onClick;
        this.$supportingText = str3;
        this.$maxLength = maxLength;
        this.$isError = isError;
        this.$trailingText = trailingText;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer composer1 = (Composer) composer;
        ((Integer) integer).getClass();
        // The Integer argument received by invoke is only null-checked and does not affect these
        // flags.
        int changed = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        int changed2 = ComposerUtils.updateChangedFlags(this.$$changed1);
        String trailingText = this.$trailingText;
        int defaults = this.$$default;
        // Positional call: the composer follows the trailing text, and the changed words and
        // defaults mask come last. Reordering the captured fields would silently pass values to
        // the wrong parameters.
        SearchTextFields.searchTextField($value, $focusRequester, this.$modifier, $textFieldModifier, $textStyle, $onValueChange, $onFocusChanged, $enabled, this.$singleLine, $label, $placeholder,
                $readOnly, $onClick, $supportingText, $maxLength, $isError, trailingText, composer1, changed, changed2, defaults);
        return Unit.INSTANCE;
    }
}
