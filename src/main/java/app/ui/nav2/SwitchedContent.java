/*
 * Slot content for an outlined dropdown item, chosen by kind: kind 0 draws the item's headline
 * text and every other kind draws its leading image. Both branches skip when the low two change
 * bits equal 2 and the composer may skip, and both read from the same captured DropDownItem.
 */
package app.ui.nav2;

import compose.Composer;
import compose.ComposerImpl;

import graphics.ColorFilter;

import images.ImageComposables;

import styles.TextStyle;

import text.TextComposables;

import theme.AppTheme;
import theme.ThemeColors;
import theme.Typography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedContent implements Function2 {
    public final int kind;
    public final DropDownItem $this_OutlinedDropDown$inlined;

    public SwitchedContent(DropDownItem dropDownItem, int i) {
        this.kind = i;
        this.$this_OutlinedDropDown$inlined = dropDownItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer2 = (Composer) obj;
                    ComposerImpl composerImpl;
                    // The skip test is done per branch, so a skipped call draws neither the text
                    // nor the image.
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer2).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        DropDownItem dropDownItem = this.$this_OutlinedDropDown$inlined;
                        // Takes the body style from the current composition local.
                        TextStyle defaultStyle = ((Typography) composer2.consume(AppTheme.typographyLocal)).body;
                        // The text color comes from the theme's content color, read from the
                        // composer passed in.
                        ThemeColors colors = AppTheme.current(composer2).colors;
                        // The headline string is read at draw time, so a changed item shows its
                        // new text on the next recomposition.
                        TextComposables.text(dropDownItem.headlineText, defaultStyle, null, colors.content, null, 0, false, 0, 0, composer2, 48, 1012);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer3 = (Composer) obj;
                    ComposerImpl composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer3).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // leadingItem must be non-null in this branch, because its fields are read
                        // directly.
                        PainterConfig painterConfig = this.$this_OutlinedDropDown$inlined.leadingItem;
                        ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                        // The replace group opened here is closed right after the image call; the
                        // two must stay paired.
                        composerImpl2.startReplaceGroup(1748047880);
                        float alpha = painterConfig.alpha;
                        ColorFilter colorFilter = painterConfig.colorFilter;
                        // Painter, description, modifier, alignment, scale, alpha and color filter
                        // all come from the config unchanged.
                        ImageComposables.image(painterConfig.painter, painterConfig.contentDescription, painterConfig.modifier, painterConfig.alignment, painterConfig.contentScale, alpha, colorFilter, composerImpl2, 0, 0);
                        composerImpl2.end(false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
