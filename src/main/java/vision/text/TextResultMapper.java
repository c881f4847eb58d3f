/*
 * Converts one library text object into this package's types, with the type code fixed at
 * construction choosing the branch. Code 0 gives a TextParagraph, 1 gives a TextBlock, and any
 * other value gives a TextLine assembled from corner points, fallback strings and converted
 * children. The default branch relies on TextObjectMapper with type 2 to build those children.
 */
package vision.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzl;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;
import com.google.android.gms.internal.mlkit_vision_text_common.zzy;

import app.ui.shared.ComposeScreens;

import java.util.Arrays;
import java.util.List;

public final class TextResultMapper
        implements zzu {

    /**
     * Selects the branch in zza. Any value other than 0 or 1 takes the default branch.
     */
    public final int           type;
    public final Matrix        matrix;

    public TextResultMapper(final Matrix matrix, final int t) {
        this.type   = t;
        this.matrix = matrix;
    }

    @Override
    public final Object zza(Object input) {
        final int    t              = this.type;
        final Matrix transformation = this.matrix;

        switch (t) {
            case 0:
                return new TextParagraph((zzuz) input,
                        transformation);
            case 1:
                return new TextBlock((zzvb) input,
                        transformation);
            default:
                final zzl byteLine = (zzl) input;

                // The bounding box a few lines below is derived from these corner points rather
                // than read separately.
                final List<Point> cornerPoints =
                        ComposeScreens.computeRotatedCorners(byteLine.zzb);

                // When zzy.zzb returns true for the text, an empty string is used in its place.
                final String lineText =
                        zzy.zzb(byteLine.zze)
                                ? ""
                                : byteLine.zze;

                final Rect boundingBox =
                        ComposeScreens.boundingRect(cornerPoints);

                // When zzy.zzb returns true for the language, "und" is used in its place.
                final String language =
                        zzy.zzb(byteLine.zzg)
                                ? "und"
                                : byteLine.zzg;

                // Arrays.asList wraps the single byteLine.zza object in a one-item list. Type 2
                // sends it to TextObjectMapper's default branch, which builds a TextBlock from it.
                final List<TextBlock> elements = zzbu
                        .zza(Arrays.asList(byteLine.zza),
                                new TextObjectMapper(matrix, 2));

                // read but not used
                final float angle = byteLine.zzb.zze;

                return new TextLine(lineText,
                        boundingBox,
                        cornerPoints,
                        language,
                        transformation,
                        elements);
        }
    }
}
