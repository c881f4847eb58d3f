/*
 * Restart lambda that re-invokes ProfileTextFields.profileTextField with the modifier, texts,
 * callbacks, colors and flags captured at creation, so the field can be recomposed by itself. Only
 * the first change-flag word gets its lowest bit set. The second word goes through
 * updateChangedFlags as stored, and flags is passed unchanged.
 */
package app.ui.nav2;

import compose.Composer;
import compose.ComposerUtils;

import focus.FocusRequester;

import modifier.Modifier;

import textfields.ProfileTextFields;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileFieldContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final String label;
    public final String placeholder;
    /**
     * Boxed so it can be null, and forwarded as is.
     */
    public final Integer maxLength;
    public final boolean singleLine;
    public final Function1 onSubmit;
    public final boolean enabled;
    public final String prefix;
    public final String suffix;
    public final Function0 onClick;
    public final boolean readOnly;
    /**
     * The same requester instance is forwarded, so focus requests made through it elsewhere still
     * reach the redrawn field.
     */
    public final FocusRequester focusRequester;
    public final boolean isError;
    public final Function0 onAction;
    /**
     * The three colors are held as packed long values and forwarded without conversion.
     */
    public final long textColor;
    public final long cursorColor;
    public final long backgroundColor;
    public final int changedBits;
    public final int changedBits2;
    public final int flags;

    public ProfileFieldContent(Modifier modifier2, String title, Function1 onValueChange, Function1 onFocusChange, String label, String placeholder, Integer maxLength, boolean singleLine, Function1 onSubmit,
            boolean enabled, String prefix, String suffix, Function0 onClick, boolean readOnly, FocusRequester focusRequester, boolean isError, Function0 onAction, long textColor, long cursorColor,
            long backgroundColor, int changedBits, int changedBits2, int flags) {
        this.modifier = modifier2;
        this.title = title;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.label = label;
        this.placeholder = placeholder;
        this.maxLength = maxLength;
        this.singleLine = singleLine;
        this.onSubmit = onSubmit;
        this.enabled = enabled;
        this.prefix = prefix;
        this.suffix = suffix;
        this.onClick = onClick;
        this.readOnly = readOnly;
        this.focusRequester = focusRequester;
        this.isError = isError;
        this.onAction = onAction;
        this.textColor = textColor;
        this.cursorColor = cursorColor;
        this.backgroundColor = backgroundColor;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object integerObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) integerObj).getClass();
        // The call has more parameters than one flag word covers, so two words are kept, and each
        // is passed through updateChangedFlags separately. The Integer argument that invoke
        // receives is only null-checked.
        int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
        int changed2 = ComposerUtils.updateChangedFlags(this.changedBits2);
        long backgroundColor = this.backgroundColor;
        int flags = this.flags;
        // The argument order must match profileTextField exactly: the composer comes after the
        // last color, followed by the two change-flag words and the defaults mask.
        ProfileTextFields.profileTextField(modifier, title, this.onValueChange, onFocusChange, label, placeholder, maxLength, singleLine, this.onSubmit, enabled, prefix, suffix, onClick, readOnly,
                this.focusRequester, isError, onAction, textColor, cursorColor, backgroundColor, composer, changed, changed2, flags);
        return Unit.INSTANCE;
    }
}
