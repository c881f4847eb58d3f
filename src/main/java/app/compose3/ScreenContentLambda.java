/*
 * Replays a captured ChatUiUtils.AsyncImage call. The constructor stores seven arguments plus two
 * ints and a selector, and invoke passes them all back in the same order, together with the
 * composer it receives. Both switch branches make the same AsyncImage call.
 */
package app.compose3;

import app.chat.ui8.ChatUiUtils;

import chatconfig.ChatLayoutConfig;

import compose.ComposerScope;
import compose.ComposerUtils;

import graphics.PaintSource;

import imaging.ImageModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.display.Modifier2;

public final class ScreenContentLambda implements Function2 {
    public final int $changed;
    public final Function1 $colors;
    public final Function2 $content;
    public final PaintSource $onDismiss;
    public final Function0 $options;
    public final ChatLayoutConfig $result;
    public final Modifier2 $scope;
    public final int $$default;
    public final ImageModel $this_AsyncImage;
    public final int arity;

    public ScreenContentLambda(Function0 function0, Modifier2 modifier2, Function2 function2, ImageModel imageModel, ChatLayoutConfig layoutConfig, Function1 function1, PaintSource paintSource, int i, int i2, int i3) {
        // The selector comes from the last constructor argument, i3.
        this.arity = i3;
        this.$options = function0;
        this.$scope = modifier2;
        this.$content = function2;
        this.$this_AsyncImage = imageModel;
        this.$result = layoutConfig;
        this.$colors = function1;
        this.$onDismiss = paintSource;
        // The first int becomes the mask for updateChanged; the second is passed through
        // untouched.
        this.$$default = i;
        this.$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.arity) {
            case 0:
                ComposerScope composer = (ComposerScope) obj;
                ((Number) obj2).intValue();
                // Example: a $$default of 0 becomes 1 before updateChanged, while $changed goes to
                // AsyncImage as is, after the composer.
                int changed = ComposerUtils.updateChanged(this.$$default | 1);
                int i = this.$changed;
                ChatUiUtils.AsyncImage(this.$options, this.$scope, this.$content, this.$this_AsyncImage, this.$result, this.$colors, this.$onDismiss, composer, changed, i);
                return Unit.INSTANCE;
            default:
                ComposerScope composer2 = (ComposerScope) obj;
                ((Number) obj2).intValue();
                int changed2 = ComposerUtils.updateChanged(this.$$default | 1);
                // The locals only alias fields; the arguments match branch 0 one for one.
                Function2 function2 = this.$content;
                ChatLayoutConfig layoutConfig = this.$result;
                PaintSource paintSource = this.$onDismiss;
                int i2 = this.$changed;
                ChatUiUtils.AsyncImage(this.$options, this.$scope, function2, this.$this_AsyncImage, layoutConfig, this.$colors, paintSource, composer2, changed2, i2);
                return Unit.INSTANCE;
        }
    }
}
