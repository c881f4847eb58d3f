/*
 * Immutable value holding a handle's visibility, packed position, line height, text direction and
 * crossed flag. equals and hashCode both cover all five fields.
 */
package app.core.pipeline;

public final class TextFieldHandleState {
    public static final TextFieldHandleState Unspecified;

    static {
        // position with both coordinates unspecified (packed NaN floats)
        Unspecified = new TextFieldHandleState(false, 9205357640488583168L, 0.0f, a2.k_2.Ltr, false);
    }

    public final boolean visible;
    /**
     * Packed position; equality goes through l1.c_2.c and printing through l1.c_2.k rather than
     * using the raw long.
     */
    public final long position;
    public final float lineHeight;
    public final a2.k_2 direction;
    public final boolean handlesCrossed;

    public TextFieldHandleState(final boolean visible, final long position, final float lineHeight, final a2.k_2 direction, final boolean handlesCrossed) {
        this.visible = visible;
        this.position = position;
        this.lineHeight = lineHeight;
        this.direction = direction;
        this.handlesCrossed = handlesCrossed;
    }

    @Override
    public final boolean equals(final Object o) {
        TextFieldHandleState textFieldHandleState;
        if (this == o) {
            return true;
        }
        mismatch:
        {
            if (o instanceof TextFieldHandleState) {
                textFieldHandleState = (TextFieldHandleState) o;
                if (this.visible != textFieldHandleState.visible) {
                    break mismatch;
                }
                // A position mismatch returns false at once; otherwise the line height, direction
                // and crossed flag must also match.
                if (l1.c_2.c(this.position, textFieldHandleState.position)) {
                    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                    // unlike ==.
                    if (Float.compare(this.lineHeight, textFieldHandleState.lineHeight) == 0 && this.direction == textFieldHandleState.direction && this.handlesCrossed == textFieldHandleState.handlesCrossed) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds visible, position, lineHeight, direction and handlesCrossed in that order with
        // multiplier 31; keep it in step with equals when adding a field.
        return Boolean.hashCode(this.handlesCrossed) + ((this.direction.hashCode() + com.google.android.gms.internal.mlkit_vision_text_common.a_2.x(this.lineHeight, fh.a_2.f(Boolean.hashCode(this.visible) * 31, this.position, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        return Js.l.l(new StringBuilder("TextFieldHandleState(visible=").append(this.visible).append(", position=").append((Object) l1.c_2.k(this.position)).append(", lineHeight=").append(this.lineHeight).append(", direction=").append(this.direction).append(", handlesCrossed="), this.handlesCrossed, ')');
    }
}
