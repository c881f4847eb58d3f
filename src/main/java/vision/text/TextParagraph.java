/*
 * A recognized paragraph holding a list of TextLine children. It is built either from a library
 * paragraph object, whose children TextObjectMapper type 1 converts with the same Matrix, or from
 * values already in hand, stored by reference.
 */
package vision.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;

import java.util.List;

public final class TextParagraph extends RecognizedText {

    /**
     * Lines that belong to this paragraph.
     */
    public final List<TextLine> lines;

    public TextParagraph(final zzuz textParagraph, final Matrix transformationMatrix) {
        super(textParagraph.zzc(),
                textParagraph.zza(),
                textParagraph.zzd(),
                textParagraph.zzb(),
                transformationMatrix);

        // Each child becomes a TextLine, which converts its own children in turn, so one Matrix
        // applies down the whole tree.
        this.lines = zzbu
                .zza(textParagraph.zze(), new TextObjectMapper(transformationMatrix, 1));
    }

    public TextParagraph(final String text,
                  final Rect boundingBox,
                  final List<Point> cornerPoints,
                  final String language,
                  final Matrix transformationMatrix,
                  List<TextLine> lines) {
        super(text,
                boundingBox,
                cornerPoints,
                language,
                transformationMatrix);

        this.lines = lines;
    }
}
