/*
 * Converts one library text object into this package's types, with the type code fixed at
 * construction choosing the branch. Code 0 gives a TextElement, 1 gives a TextLine, and any other
 * value gives a TextBlock assembled from corner points and fallback strings. An instance is handed
 * to zzbu.zza, so every item of one list goes through the same branch with the same Matrix.
 */
package vision.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzr;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj;
import com.google.android.gms.internal.mlkit_vision_text_common.zzy;

import app.ui.shared.ComposeScreens;

import java.util.List;

public final class TextObjectMapper implements zzu {

    /**
     * Selects the branch in zza. Nothing checks it, so any value other than 0 or 1, such as the 2
     * used by TextResultMapper, takes the default branch.
     */
    public final int           type;
    /**
     * Passed to every object built here. When it is null, the base constructor skips mapping and
     * works on plain copies of the geometry.
     */
    public final Matrix        matrix;

    public TextObjectMapper(final Matrix matrix, final int t) {
        this.type   = t;
        this.matrix = matrix;
    }

    @Override
    public final Object zza(Object input) {
        final int    t              = this.type;
        final Matrix transformation = this.matrix;

        switch (t) {
            case 0:
                final zzvj byteWord = (zzvj) input;

                // Elements are always given an empty language string here, whatever the source
                // object carries.
                TextElement element =
                    new TextElement(byteWord.zzd(),
                            byteWord.zzc(),
                            byteWord.zze(),
                            "",
                            transformation);

                // results not used
                byteWord.zzb();

                byteWord.zza();

                return element;
            case 1:
                final zzvd byteLine = (zzvd) input;

                // results not used
                byteLine.zzb();

                byteLine.zza();

                // The line's own children are then converted by TextResultMapper type 1, with this
                // same Matrix.
                return new TextLine(byteLine,
                        transformation);
            default:
                final zzr byteBlock = (zzr) input;

                // The corner points are computed from the block's geometry, and the bounding box
                // on the next lines is derived from them rather than read separately.
                final List<Point> cornerPoints =
                        ComposeScreens.computeRotatedCorners(byteBlock.zzb);

                // When zzy.zzb returns true for the text, an empty string is used in its place.
                final String blockText =
                        zzy.zzb(byteBlock.zzd)
                                ? ""
                                : byteBlock.zzd;

                final Rect boundingBox =
                        ComposeScreens.boundingRect(cornerPoints);

                // When zzy.zzb returns true for the language, "und" is used in its place.
                final String language =
                        zzy.zzb(byteBlock.zzf)
                                ? "und"
                                : byteBlock.zzf;

                // read but not used
                final float angle = byteBlock.zzb.zze;

                // The block is given the list from zzbk.zzh() as its lines, not converted
                // children.
                zzbk lines =
                        zzbk.zzh();

                return new TextBlock(blockText,
                        boundingBox,
                        cornerPoints,
                        language,
                        transformation,
                        lines);
        }
    }
}
