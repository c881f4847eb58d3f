/*
 * Renders labeled content from the composer and a changed-flags integer. Unless the composer can
 * skip, it wraps the label, style and config in a composable lambda and hands that lambda, with
 * the enabled flag, to ThemeHost.ProvideThemeContent.
 */
package app.ad.compose;

import app.metrics.ThemeHost;
import app.tools.dynamic.AttachmentMediaUtils;

import composable.ComposableLambdaFactory;

import compose.Composer;
import compose.ComposerImpl;

import drawing.DpValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import text.TextStyle;

public final class LabeledContent implements Function2 {
    public final boolean enabled;
    public final String label;
    public final TextStyle style;
    public final DpValue config;

    public LabeledContent(boolean z, String str, TextStyle textStyle, DpValue dpValue) {
        this.enabled = z;
        this.label = str;
        this.style = textStyle;
        this.config = dpValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl;
        Composer composer = (Composer) obj;
        // Skips only when the low two bits of the flags equal 2 and the composer reports that it
        // is skipping; otherwise a fresh content lambda is built on each call.
        if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
            composerImpl = (ComposerImpl) composer;
            composerImpl.skipToGroupEnd();
        } else {
            ThemeHost.ProvideThemeContent(enabled, ComposableLambdaFactory.create(1518019917, new AttachmentMediaUtils(label, style, config, 2), composer), composer, 48);
        }
        return Unit.INSTANCE;
    }
}
