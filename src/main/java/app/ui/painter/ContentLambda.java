/*
 * Captures the arguments of one PainterImage.ImageContent call so Compose can run it again. invoke
 * receives the composer, recomputes the two changed-flag words, and forwards every captured field
 * to ImageContent unchanged.
 */
package app.ui.painter;

import compose.Composer;
import compose.ComposerUtils;
import imagemodel.DayKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.ActionEvent2;
import modifier.DefaultStorage;
import modifier.Modifier2;
import app.navigation.LambdaDispatcher;

public final class ContentLambda implements Function2 {
    public final DayKey model;
    public final String text;
    public final Modifier2 painter;
    public final Function1 onStateChange;
    public final LambdaDispatcher config;
    public final DefaultStorage alignment;
    public final ActionEvent2 style;
    public final boolean enabled;
    /**
     * changedFlags and changedRepeat are the two changed-flag words of the original call. invoke
     * passes each through ComposerUtils.updateChangedFlags before handing them on.
     */
    public final int changedFlags;
    public final int changedRepeat;

    public ContentLambda(final DayKey model, final String text, final Modifier2 painter, final Function1 onStateChange, final LambdaDispatcher config, final DefaultStorage alignment, final ActionEvent2 style, final boolean enabled, final int changedFlags, final int changedRepeat) {
        this.model = model;
        this.text = text;
        this.painter = painter;
        this.onStateChange = onStateChange;
        this.config = config;
        this.alignment = alignment;
        this.style = style;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedRepeat = changedRepeat;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Bit 0 is set only on the first word before it is updated. The second word is updated as
        // it stands.
        final int k = ComposerUtils.updateChangedFlags(this.changedFlags | 0x1);
        final int k2 = ComposerUtils.updateChangedFlags(this.changedRepeat);
        final DayKey model = this.model;
        final String text = this.text;
        final Modifier2 painter = this.painter;
        final Function1 onStateChange = this.onStateChange;
        final LambdaDispatcher config = this.config;
        final DefaultStorage defaultStorage = this.alignment;
        final ActionEvent2 style = this.style;
        final boolean enabled = this.enabled;
        // The argument order must match the ImageContent signature exactly, with the composer and
        // both flag words last.
        PainterImage.ImageContent(model, text, painter, onStateChange, config, defaultStorage, style, enabled, composer, k, k2);
        return Unit.INSTANCE;
    }
}
