/*
 * Finds where a drag handle should be drawn. It takes the text offset at one end of the selection
 * and bounds the drag x to that line's horizontal edges. It places y midway between two line
 * values and passes the point through lh.i_2.p and a coordinates e call. Points are two floats
 * packed in a long, with x in the high 32 bits and y in the low 32.
 */
package app.core.pipeline;

import E0.B0_2;
import H0.M0_2;
import H0.P0_2;
import I0.Z_2;
import kotlin.NoWhenBranchMatchedException;

public abstract class HandleDragOffset {

    // Returns the packed handle position, or the unspecified value when it cannot be placed.
    public static long dragOffset(
            final P0_2 fieldState,
            final Z_2 selectionState,
            final M0_2 layoutState,
            final long size) {
        long dragPosition = selectionState.n();
        // Masking both float sign bits catches the unspecified drag position whatever its signs;
        // empty text also yields no handle.
        if ((0x7fffffff7fffffffL & dragPosition) != 9205357640488583168L && fieldState.d().b.length() != 0) {
            long selection = fieldState.d().c;
            B0_2 handle = selectionState.m();
            int branch;
            if (handle == null) {
                branch = -1;
            } else {
                branch = CursorStateMap.$SwitchMap$E0$B0_2[handle.ordinal()];
            }
            if (branch != -1) {
                long packedOffset;
                // Branches 1 and 2 read the high 32 bits of the packed selection and branch 3
                // reads the low bits, so high 5 and low 9 give offset 5 or 9. A later ordinal maps
                // to 0 and throws.
                if (branch != 1 && branch != 2) {
                    if (branch != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    int marker = P1.X_2.c;
                    packedOffset = selection & 0xffffffffL;
                } else {
                    int marker = P1.X_2.c;
                    packedOffset = selection >> 32;
                }
                int offset = (int) packedOffset;
                P1.V_2 layoutResult = layoutState.b();
                if (layoutResult != null) {
                    float x = Float.intBitsToFloat((int) (dragPosition >> 32));
                    P1.z_2 paragraphs = layoutResult.b;
                    int line = paragraphs.d(offset);
                    float lineStart = layoutResult.e(line);
                    float lineEnd = layoutResult.f(line);
                    // Sorting the two line edges with min and max keeps the bounds ordered
                    // whichever edge is larger.
                    float clampedX = rr.p_2.b(x, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd));
                    // The point is dropped when x moved by more than half the integer width in
                    // size's high 32 bits: a move of 50 fails at width 80 and passes at width 120.
                    // When c2.l.b(size, 0L) is true, this test is skipped.
                    if (c2.l.b(size, 0L) || !(Math.abs(x - clampedX) > (int) (size >> 32) / 2)) {
                        float lineTop = paragraphs.f(line);
                        float centerY = (paragraphs.b(line) - lineTop) / 2 + lineTop;
                        long xBits = Float.floatToRawIntBits(clampedX);
                        // Masking y to 32 bits stops a negative float's sign extension from
                        // overwriting x in the high half.
                        long position = Float.floatToRawIntBits(centerY) & 0xffffffffL | xBits << 32;
                        C1.C coordinates = layoutState.d();
                        l1.c_2 converted = null;
                        if (coordinates != null) {
                            if (!coordinates.i()) {
                                coordinates = null;
                            }
                            if (coordinates != null) {
                                position = lh.i_2.p(position, L0.S.b(coordinates));
                            }
                        }
                        C1.C source = layoutState.d();
                        if (source != null) {
                            if (!source.i()) {
                                source = null;
                            }
                            if (source != null) {
                                // If either coordinates object is missing or fails i(), the
                                // earlier position is returned unmapped.
                                C1.C target = (C1.C) layoutState.d.getValue();
                                if (target != null) {
                                    if (!target.i()) {
                                        target = null;
                                    }
                                    if (target != null) {
                                        long mapped = target.e(source, position);
                                        converted = new l1.c_2(mapped);
                                    }
                                }
                                if (converted != null) {
                                    position = converted.a;
                                }
                            }
                        }
                        return position;
                    }
                }
            }
        }
        return 9205357640488583168L;
    }
}
