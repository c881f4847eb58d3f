/*
 * Draws a timed crossfade from one painter to another. The first onDraw marks a start time on the
 * monotonic clock. Each later draw divides elapsed time by duration to get a fraction, draws the
 * end painter at that share of alpha2 and, when reverse is set, fades the start painter out by the
 * same share. Once the fraction reaches 1, the start painter is dropped and only the end painter
 * is drawn. drawLayer fits each painter to the draw area through contentScale and centers it.
 */
package app.ui.painter;

import compose.DataSource;
import drawing.DateField;
import geometry.Size2;
import graphics.TintFilter;
import kotlin.time.TimeMark;
import layout.ActionEvent2;
import app.lambdas.wrappers.BoxLayout;
import painter.Painter;
import ranges.RangeUtils;
import timing.Duration2;
import timing.MonotonicSource;
import timing.PlaybackMonitor;
import transform.ConstantSource;

public final class CrossfadePainter extends Painter {
    /**
     * Set to null once the fade completes, after which getIntrinsicSize counts it as 0L.
     */
    public Painter startPainter;
    public final Painter endPainter;
    public final ActionEvent2 contentScale;
    public final long duration;
    public final PlaybackMonitor clock;
    public final boolean reverse;
    public final DataSource frameCounter;
    /**
     * Alpha and color filter come in through applyAlpha and applyColorFilter. drawLayer passes the
     * filter to every draw, and alpha2 scales both layers' alphas.
     */
    public float alpha2;
    public TintFilter colorFilter2;
    /**
     * Null until the first onDraw, so the fade is timed from the first frame rather than from
     * construction.
     */
    public TimeMark startMark;
    public boolean finished;

    public CrossfadePainter(final Painter startPainter, final Painter endPainter, final ActionEvent2 contentScale, final long duration, final boolean reverse) {
        final MonotonicSource monotonic = MonotonicSource.INSTANCE;
        this.endPainter = endPainter;
        this.contentScale = contentScale;
        this.duration = duration;
        this.clock = monotonic;
        this.reverse = reverse;
        this.frameCounter = new DataSource(0);
        this.alpha2 = 1.0f;
        this.startPainter = startPainter;
    }

    @Override
    public boolean applyAlpha(final float n) {
        this.alpha2 = n;
        return true;
    }

    @Override
    public boolean applyColorFilter(final TintFilter colorFilter2) {
        this.colorFilter2 = colorFilter2;
        return true;
    }

    /**
     * Returns the per-axis maximum of the two painters' sizes, packed as float bits with the width
     * in the high 32 bits and the height in the low 32 bits. If either size is unspecified, the
     * result is unspecified. A null painter counts as 0L, which is a width and height of 0.0.
     * Example: 100x40 and 60x80 give 100x80.
     */
    @Override
    public long getIntrinsicSize() {
        final Painter startPainter = this.startPainter;
        long intrinsicSize;
        if (startPainter != null) {
            intrinsicSize = startPainter.getIntrinsicSize();
        } else {
            intrinsicSize = 0L;
        }
        final Painter endPainter = this.endPainter;
        long intrinsicSize2;
        if (endPainter != null) {
            intrinsicSize2 = endPainter.getIntrinsicSize();
        } else {
            intrinsicSize2 = 0L;
        }
        // 9205357640488583168L marks an unspecified size
        long unspecified;
        if ((intrinsicSize != 9205357640488583168L) && (intrinsicSize2 != 9205357640488583168L)) {
            final float max = Math.max(Float.intBitsToFloat((int)(intrinsicSize >> 32)), Float.intBitsToFloat((int)(intrinsicSize2 >> 32)));
            final float max1 = Math.max(Float.intBitsToFloat((int)(intrinsicSize & 0xFFFFFFFFL)), Float.intBitsToFloat((int)(intrinsicSize2 & 0xFFFFFFFFL)));
            unspecified = (long) Float.floatToRawIntBits(max) << 32 | Float.floatToRawIntBits(max1) & 0xFFFFFFFFL;
        } else {
            unspecified = 9205357640488583168L;
        }
        return unspecified;
    }

    @Override
    public void onDraw(final DateField dateField) {
        // After completion, only the end painter is drawn, at the caller's alpha.
        if (this.finished) {
            this.drawLayer(dateField, this.endPainter, this.alpha2);
            return;
        }
        TimeMark mark;
        if ((mark = this.startMark) == null) {
            mark = this.clock.markNow();
            this.startMark = mark;
        }
        // Elapsed milliseconds divided by duration milliseconds. For example, 150 ms into a 300 ms
        // fade gives 0.5. The raw value, not the clamped one, decides finished below.
        final float n = (float) Duration2.toMilliseconds(mark.a()) / Duration2.toMilliseconds(this.duration);
        final float clamped = RangeUtils.coerceIn(n, 0.0f, 1.0f);
        final float alpha2 = this.alpha2;
        // With alpha2 = 1 and a fraction of 0.5, the end layer draws at 0.5. The start layer draws
        // at 0.5 when reverse is set and at 1 otherwise, so without reverse it stays fully visible
        // underneath.
        final float n2 = alpha2 * clamped;
        float n3;
        if (this.reverse) {
            n3 = alpha2 - n2;
        }
        else {
            n3 = alpha2;
        }
        // finished is set before drawing, so this last frame still draws both layers. The next
        // onDraw takes the early return.
        this.finished = (n >= 1.0f);
        this.drawLayer(dateField, this.startPainter, n3);
        this.drawLayer(dateField, this.endPainter, n2);
        if (this.finished) {
            // With the start painter gone, later size queries and draws use only the end painter.
            this.startPainter = null;
            return;
        }
        final DataSource frameCounter = this.frameCounter;
        // The counter is incremented only while the fade is still running.
        frameCounter.setIntValue(frameCounter.getIntValue() + 1);
    }

    /**
     * Skips null painters and any alpha of zero or less. When both the painter size and the draw
     * size are known and non-empty, the painter size is scaled by contentScale's factor; otherwise
     * the full draw size is used. The scaled box is centered by insetting half the leftover width
     * and height on each side. Example: in a 200x100 area, an 80x100 box is inset 60 on the left
     * and right and 0 on top and bottom.
     */
    public final void drawLayer(final DateField dateField, final Painter painter, final float n) {
        if (painter != null && !(n <= 0.0f)) {
            final long j = dateField.getDrawSize();
            final long intrinsicSize = painter.getIntrinsicSize();
            long d;
            if (intrinsicSize != 9205357640488583168L && !Size2.isEmpty(intrinsicSize) && j != 9205357640488583168L && !Size2.isEmpty(j)) {
                d = BoxLayout.scaleSize(intrinsicSize, this.contentScale.computeScale(intrinsicSize, j));
            }
            else {
                d = j;
            }
            // Without a usable draw size there is nothing to center within, so the painter draws
            // directly.
            if (j == 9205357640488583168L || Size2.isEmpty(j)) {
                painter.draw(dateField, d, n, this.colorFilter2);
                return;
            }
            final float d2 = Float.intBitsToFloat((int)(j >> 32)) - Float.intBitsToFloat((int)(d >> 32));
            final float n2 = 2;
            final float n3 = d2 / n2;
            final float n4 = (Float.intBitsToFloat((int)(j & 0xFFFFFFFFL)) - Float.intBitsToFloat((int)(d & 0xFFFFFFFFL))) / n2;
            ((ConstantSource) dateField.getDrawContext().transform).inset(n3, n4, n3, n4);
            try {
                painter.draw(dateField, d, n, this.colorFilter2);
            }
            finally {
                // The finally block applies the negated inset, so the transform returns to its
                // prior state even if draw throws.
                final ConstantSource transform = (ConstantSource) dateField.getDrawContext().transform;
                final float n5 = -n3;
                final float n6 = -n4;
                transform.inset(n5, n6, n5, n6);
            }
        }
    }
}
