package vision.text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvf;

import java.util.ArrayList;

/**
 * Text result, including a list of text paragraphs.
 */
public final class TextResult {

    /**
     * The list of TextParagraph objects; empty if none are detected.
     */
    public final ArrayList<TextParagraph> blocks = new ArrayList<>();

    public final String language;

    /**
     * Constructs a Result object.
     */
    public TextResult(final zzvf textContainer,
               final Matrix transformationMatrix) {

        // Language comes from the container; paragraphs are mapped with mode 0.
        this.language = textContainer.zza();
        this.blocks.addAll(zzbu
                .zza(textContainer.zzb(), new TextResultMapper(transformationMatrix, 0)));
    }

    /**
     * Here the first argument is stored as the language, not as text.
     */
    public TextResult(final String text, final zzbk items) {
        this.blocks.addAll(items);
        this.language = text;
    }
}
