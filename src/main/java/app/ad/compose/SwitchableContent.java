/*
 * Re-invokes NativeAdViewHelper.bindAdView with the stored storage and modifier, passing the
 * composer it is called with and freshly computed changed flags.
 */
package app.ad.compose;

import compose.Composer;
import compose.ComposerUtils;

import modifier.Modifier2;

import storage.DefaultStorage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {
    public final int kind;
    public final DefaultStorage data;
    public final Modifier2 modifier;

    public SwitchableContent(DefaultStorage storage, Modifier2 modifier2, int i, int i2) {
        this.kind = i2;
        this.data = storage;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both kinds make the identical call, so the stored kind does not change the output; the
        // incoming flags are read, but the changed value always comes from the constant 49.
        switch (kind) {
            case 0:
                ((Number) obj2).intValue();
                int changed = ComposerUtils.updateChangedFlags(49);
                NativeAdViewHelper.bindAdView(this.data, this.modifier, (Composer) obj, changed);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                changed = ComposerUtils.updateChangedFlags(49);
                NativeAdViewHelper.bindAdView(this.data, this.modifier, (Composer) obj, changed);
                return Unit.INSTANCE;
        }
    }
}
