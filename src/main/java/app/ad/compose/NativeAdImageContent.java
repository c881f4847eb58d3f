/*
 * Draws a native ad's image as a clipped composable image. The ad image's drawable is converted to
 * a bitmap at its intrinsic width and height, wrapped in a BitmapPainter, and shown with a sized,
 * shape-clipped modifier.
 */
package app.ad.compose;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

import compose.Composer;
import compose.ComposerImpl;

import drawing.BitmapPainter;

import imaging.BundleFactory;

import media.SqlStatementFactory;

import modifier.ModifierCompanion;

import shapes.Shapes;

import spacing.EditMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdImageContent implements Function2 {
    public final NativeAd.Image image;

    public NativeAdImageContent(NativeAd.Image image) {
        this.image = image;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipped only when the low two bits of the flags equal 2 and the composer is skipping.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        NativeAd.Image image = this.image;
        // A null image, a null drawable or a null bitmap from the conversion each leave the slot
        // empty instead of failing.
        Drawable drawable = image != null ? image.getDrawable() : null;
        if (drawable != null) {
            Bitmap bitmap = BundleFactory.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (bitmap != null) {
                SqlStatementFactory.image(new BitmapPainter(bitmap), null, BundleFactory.clip(androidx.compose.foundation.layout.e_2.l(ModifierCompanion.INSTANCE, EditMode.X40.value), Shapes.DEFAULT), composer, 24624, 232);
            }
        }
        return Unit.INSTANCE;
    }
}
