/*
 * A recognized block of text, built in one of two ways. The first takes a library result object,
 * whose text, box, corners and language go to the base constructor and whose child entries are
 * converted one by one. The second takes values already in hand. The same Matrix is used for the
 * block and for every converted child.
 */
package vision.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;

import java.util.ArrayList;
import java.util.List;

/**
 * A block consists of a list of text elements.
 */
public final class TextBlock extends RecognizedText {

    /**
     * Elements that belong to this block.
     */
    public final List<TextElement> lines;

    public TextBlock(final zzvb textBlock,
              final Matrix transformationMatrix) {
        super(textBlock.zze(),
                textBlock.zzc(),
                textBlock.zzf(),
                textBlock.zzd(),
                transformationMatrix);

        textBlock.zzb();
        textBlock.zza();

        final List linesMessage = textBlock.zzg();

        // A null child list is replaced by an empty list, so the mapper is never given null.
        final List lines = linesMessage != null
                ? linesMessage
                : new ArrayList<>();

        // TextObjectMapper type 0 turns each child into a TextElement, with an empty language
        // string.
        this.lines = zzbu
                .zza(lines, new TextObjectMapper(transformationMatrix, 0));
    }

    public TextBlock(final String text,
              final Rect boundingBox,
              final List<Point> cornerPoints,
              final String language,
              final Matrix transformationMatrix,
              zzbk items) {

        super(text,
                boundingBox,
                cornerPoints,
                language,
                transformationMatrix);

        // The given list is stored by reference, without copying.
        this.lines = items;
    }
}
