/*
 * A recognized line holding a list of TextBlock children. It is built either from a library line
 * object, whose children TextResultMapper type 1 converts, or from values already computed, which
 * is how TextResultMapper's default branch creates it.
 */
package vision.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;

import java.util.List;

/**
 * A line consists of a list of text blocks and other properties.
 */
public final class TextLine extends RecognizedText {

    /**
     * Blocks that belong to this line.
     */
    public final List<TextBlock> elements;

    public TextLine(final zzvd textBlock,
             final Matrix transformationMatrix) {
        super(textBlock.zze(),
                textBlock.zzc(),
                textBlock.zzf(),
                textBlock.zzd(),
                transformationMatrix);

        // TextResultMapper type 1 builds a TextBlock from each child, using the same Matrix as
        // this line.
        this.elements = zzbu
                .zza(textBlock.zzg(), new TextResultMapper(transformationMatrix, 1));
    }

    public TextLine(final String text,
             final Rect boundingBox,
             final List<Point> cornerPoints,
             final String language,
             final Matrix transformationMatrix,
             List<TextBlock> elements) {

        super(text,
                boundingBox,
                cornerPoints,
                language,
                transformationMatrix);

        // The given list is stored by reference, without copying.
        this.elements = elements;
    }
}
