/*
 * AxisMeasure with two fixed variants chosen by kind: kind 0 passes 1 to DragEvent.copy and
 * DocumentType.copy, any other kind passes 2, and the float arguments are always zero.
 */
package app.contentcards;

import coroutine.Continuation2;
import ui.density.DocumentType;
import ui.gesture.DragEvent;
import ui.layout.AxisMeasure;

public final class MeasureLambdaSet implements AxisMeasure {
    public final int kind;

    public MeasureLambdaSet(int kind) {
        this.kind = kind;
    }

    @Override // ui.layout.AxisMeasure
    public final long constrain(int mode, long value) {
        switch (this.kind) {
            case 0:
                return DragEvent.copy(0.0f, 1, value);
            default:
                return DragEvent.copy(0.0f, 2, value);
        }
    }

    @Override // ui.layout.AxisMeasure
    public final Object constrainAsync(long value, Continuation2 completion) {
        switch (this.kind) {
            case 0:
                return new DocumentType(DocumentType.copy(value, 0.0f, 0.0f, 1));
            default:
                return new DocumentType(DocumentType.copy(value, 0.0f, 0.0f, 2));
        }
    }
}
