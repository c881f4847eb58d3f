/*
 * Node that connects an ImagePainter to layout, drawing and semantics and follows the node
 * lifecycle: onAttach hands the painter a scope and starts it, onDetach stops it, onReset resets
 * it. Measurement and all four intrinsic queries go through resolveConstraints, which tightens
 * incoming constraints toward the painter's size after contentScale. draw uses scaleConstraints to
 * size the image inside the draw area, aligns it, translates the canvas and lets the painter draw
 * before drawing the next content. When onMeasure is set, every measurement path reports its raw
 * constraints to it first.
 */
package ui.painter;

import app.lambdas.wrappers.BoxLayout;
import app.lambdas.wrappers.ContentScale;
import app.lambdas.wrappers.Measurable;
import app.lambdas.wrappers.MeasureResult;
import app.lambdas.wrappers.MeasureScope;
import app.lambdas.wrappers.Placeable;

import node.ContentDrawScope;
import node.DrawModifier;
import node.IntrinsicMeasureScope;
import node.LayoutModifier;
import node.ModifierLifecycle;

import app.chat.sending.PlaceLayoutAction;
import app.continuation3.MutableStateFlow;
import app.ui.painter.ImagePainter;
import app.ui.painter.MeasureCallback;
import app.ui.painter.PainterProvider;

import drawing.DrawContext;
import graphics.GetConnectedClientUseCase;
import transforms.ConstantSource;
import modifier.Alignment;
import modifier.ModifierNode;
import geometry.Size2;
import ranges.IntRanges;
import numbers.FloatConverter;

import semantics.DrawUtils;
import semantics.SemanticsReceiver;

import ui.compose.ComposeUtils;
import ui.density.Constraints;
import ui.density.DimensUtil;

/**
 * Modifier node that measures, draws and describes the content of an {@link ImagePainter}.
 * A size of 9205357640488583168L is the packed unspecified size.
 */
public final class PainterNode extends ModifierNode implements LayoutModifier, DrawModifier, ModifierLifecycle {

    /**
     * Its size, provider state and draw call drive every result here, and its lifecycle follows
     * this node's.
     */
    public final ImagePainter delegate;
    public Alignment alignment;
    public ContentScale contentScale;
    /**
     * Starts at 1.0 and is passed unchanged to the painter on each draw; the constructor does not
     * take it.
     */
    public float alpha;
    /**
     * In draw, true clips the painter output to the size read from the inner canvas.
     */
    public boolean useIntrinsicSize;
    /**
     * Optional; receives the packed constraints before measure and before each intrinsic query.
     */
    public MeasureCallback onMeasure;

    /**
     * When non-null it becomes the node's semantics text together with a role; null adds nothing.
     */
    public String contentDescription;

    @Override
    public final boolean usesLayer() {
        return false;
    }

    @Override
    public final void onAttach() {
        // The scope is assigned before start so the painter already has it when started.
        delegate.scope = createScope();
        delegate.start();
    }

    @Override
    public final void onDetach() {
        delegate.stop();
    }

    @Override
    public final void onReset() {
        delegate.reset(null);
    }

    public PainterNode(
            final ImagePainter delegate, final Alignment alignment, final ContentScale contentScale,
            final boolean useIntrinsicSize, final String contentDescription, final MeasureCallback onMeasure) {
        super();
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = 1.0f;
        this.useIntrinsicSize = useIntrinsicSize;
        this.contentDescription = contentDescription;
        this.onMeasure = onMeasure;
        this.delegate = delegate;
    }

    @Override
    public final MeasureResult measure(final MeasureScope scope, final Measurable measurable, final long constraints) {
        // The callback sees the original constraints, not the resolved ones.
        if (onMeasure != null) {
            onMeasure.invoke(constraints);
        }
        // The content is laid out at exactly the size it measures under the resolved constraints.
        final Placeable placeable = measurable.measure(resolveConstraints(constraints));
        return MeasureScope.layout(scope, placeable.width, placeable.height, new PlaceLayoutAction(placeable, 3));
    }

    @Override
    public final int minIntrinsicWidth(final IntrinsicMeasureScope scope, final Measurable measurable, final int height) {
        // Packs the given height into constraints so resolveConstraints can derive a width from
        // it.
        final long constraints = DimensUtil.packConstraints(0, height, 7);
        if (onMeasure != null) {
            onMeasure.invoke(constraints);
        }
        int t;
        // With a known painter size the answer is the larger of the resolved minimum width and the
        // child's value; for example 120 and 80 give 120. Without a size the child alone decides.
        if (this.delegate.getSize() != 9205357640488583168L) {
            t = Constraints.minWidth(this.resolveConstraints(constraints));
            final int intrinsic = measurable.minIntrinsicWidth(height);
            return Math.max(t, intrinsic);
        }
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public final int maxIntrinsicWidth(final IntrinsicMeasureScope scope, final Measurable measurable, final int height) {
        final long constraints = DimensUtil.packConstraints(0, height, 7);
        if (onMeasure != null) {
            onMeasure.invoke(constraints);
        }
        int t;
        // Same rule as the minimum case, taking the child's maximum intrinsic width.
        if (delegate.getSize() != 9205357640488583168L) {
            t = Constraints.minWidth(this.resolveConstraints(constraints));
            final int intrinsic = measurable.maxIntrinsicWidth(height);
            return Math.max(t, intrinsic);
        }
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final int minIntrinsicHeight(final IntrinsicMeasureScope scope, final Measurable measurable, final int width) {
        // Packs the given width into constraints so a matching height can be derived.
        final long constraints = DimensUtil.packConstraints(width, 0, 13);
        if (onMeasure != null) {
            onMeasure.invoke(constraints);
        }
        int t;
        // With a known painter size the result is the larger of the resolved minimum height and
        // the child's value, otherwise the child's value.
        if (delegate.getSize() != 9205357640488583168L) {
            t = Constraints.minHeight(this.resolveConstraints(constraints));
            final int intrinsic = measurable.minIntrinsicHeight(width);
            return Math.max(t, intrinsic);
        }
        return measurable.minIntrinsicHeight(width);
    }

    @Override
    public final int maxIntrinsicHeight(final IntrinsicMeasureScope scope, final Measurable measurable, final int width) {
        final long constraints = DimensUtil.packConstraints(width, 0, 13);
        if (onMeasure != null) {
            onMeasure.invoke(constraints);
        }
        int t;
        // Same rule, taking the child's maximum intrinsic height.
        if (delegate.getSize() != 9205357640488583168L) {
            t = Constraints.minHeight(this.resolveConstraints(constraints));
            final int intrinsic = measurable.maxIntrinsicHeight(width);
            return Math.max(t, intrinsic);
        }
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public final void draw(final ContentDrawScope scope) {
        final DrawContext drawContext = scope.drawContext;
        // Painter size after contentScale within the draw area; 0 when the area is unspecified.
        final long scaled = scaleConstraints(drawContext.size());
        // Offset that places the scaled image inside the full area according to alignment and
        // layout direction.
        final long offset = alignment.align(
                DateRange.toSize(scaled),
                DateRange.toSize(drawContext.size()),
                scope.getLayoutDirection()
        );
        // The packed offset keeps x in the high 32 bits and y in the low 32 bits.
        int offsetX = (int) (offset >> 32);
        int offsetY = (int) (offset & 0xFFFFFFFFL);

        GetConnectedClientUseCase canvasState = drawContext.canvas;

        // The returned position is given back to restore, or to resetPosition on failure.
        long resetPos = canvasState.save();
        canvasState.getCanvas().begin();

        ConstantSource transform;
        // Every failure path passes resetPos to ComposeUtils.resetPosition before rethrowing, so
        // the saved canvas position is handed back even when drawing throws.
        try {
            transform = (ConstantSource) canvasState.source;
        } catch (Throwable e) {
            ComposeUtils.resetPosition(canvasState, resetPos);
            throw e;
        }
        GetConnectedClientUseCase target = (GetConnectedClientUseCase) transform.child;
        try {
            if (useIntrinsicSize) {
                // Reads the packed float width and height from the inner canvas to bound the clip.
                float width = Float.intBitsToFloat((int) (target.save() >> 32));
                float height = Float.intBitsToFloat((int) (target.save() & 0xFFFFFFFFL));
                target.getCanvas().clipRect(0.0F, 0.0F, width, height, 1);
            }

            // The translation is applied before the painter draws, so its output lands at the
            // aligned offset.
            transform.setSize(offsetX, offsetY);
            delegate.draw(scope, scaled, alpha, null);
        } catch (Throwable e) {
            ComposeUtils.resetPosition(canvasState, resetPos);
            throw e;
        }

        // end and restore run only when drawing succeeds; failure paths have already reset.
        canvasState.getCanvas().end();
        canvasState.restore(resetPos);
        // Called to draw the modifier contents of the next modifier in the stack.
        scope.drawContent();

    }

    /**
     * Returns constraints unchanged when both sides are already fixed. Otherwise, with a known
     * painter size, it picks a target size, scales it with contentScale, rounds it and builds
     * constraints around it; with no size, bounded constraints are widened to their maxima only
     * when the provider currently holds a painter.
     */
    public final long resolveConstraints(long constraints) {
        boolean fixedWidth = Constraints.hasFixedWidth(constraints);
        boolean fixedHeight = Constraints.hasFixedHeight(constraints);

        if (!fixedWidth || !fixedHeight) {
            boolean bounded = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints);
            ImagePainter painter = this.delegate;
            long size = painter.getSize();
            if (size != 9205357640488583168L) {
                float width;
                float height;

                // Bounded constraints with one fixed side use the full maximum box as the target,
                // so the painter size plays no part.
                if (bounded && (fixedWidth || fixedHeight)) {
                    width = (float) Constraints.maxWidth(constraints);
                    height = (float) Constraints.maxHeight(constraints);
                } else {
                    float intrinsicWidth = Float.intBitsToFloat((int) (size >> 32));
                    float intrinsicHeight = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
                    // A finite intrinsic width is clamped into the min to max width range, for
                    // example 300 into 0..200 gives 200; an infinite or NaN width falls back to
                    // minWidth.
                    if (Math.abs(intrinsicWidth) <= Float.MAX_VALUE) {
                        int flags = DateRange.flags;
                        width = IntRanges.coerceIn(intrinsicWidth, (float) Constraints.minWidth(constraints), (float) Constraints.maxWidth(constraints));
                    } else {
                        width = (float) Constraints.minWidth(constraints);
                    }

                    // Same rule for height: clamp if finite, else minHeight.
                    if (Math.abs(intrinsicHeight) <= Float.MAX_VALUE) {
                        int flags = DateRange.flags;
                        height = IntRanges.coerceIn(intrinsicHeight, (float) Constraints.minHeight(constraints), (float) Constraints.maxHeight(constraints));
                    } else {
                        height = (float) Constraints.minHeight(constraints);
                    }
                }

                // Packs width into the high bits and height into the low bits, the layout
                // scaleConstraints expects.
                long widthBits = Float.floatToRawIntBits(width);
                long scaled = scaleConstraints(Float.floatToRawIntBits(height) & 0xFFFFFFFFL | widthBits << 32);
                float scaledWidth = Float.intBitsToFloat((int) (scaled >> 32));
                float scaledHeight = Float.intBitsToFloat((int) (scaled & 0xFFFFFFFFL));
                // Builds the result around the rounded scaled size, fitted to the incoming
                // constraints.
                return Constraints.constrain(constraints,
                        DimensUtil.fitWidth(FloatConverter.round(scaledWidth), constraints), 0,
                        DimensUtil.fitHeight(FloatConverter.round(scaledHeight), constraints), 0, 10);
            }
            // Without a painter size, unfixed bounded constraints change only when the provider's
            // current painter is non-null; otherwise they pass through.
            if (bounded && ((PainterProvider) ((MutableStateFlow) painter.providerHolder.state).getValue()).getPainter() != null) {
                constraints = Constraints.constrain(constraints, Constraints.maxWidth(constraints), 0, Constraints.maxHeight(constraints), 0, 10);
            }
        }

        return constraints;
    }

    @Override
    public final void onDraw(final SemanticsReceiver receiver) {
        String description = this.contentDescription;
        // Semantics are added only when a description exists.
        if (description != null) {
            DrawUtils.drawText(receiver, description);
            DrawUtils.setRole(receiver, 5);
        }
    }

    /**
     * Turns an area size into the painter's drawn size. An unspecified area gives 0 and a painter
     * without size returns the area unchanged. Otherwise the source size is the painter's width
     * and height, with the area's value replacing any non-finite side: painter Infinity x 50 in a
     * 300 x 400 area gives a source of 300 x 50. contentScale supplies a scale factor for that
     * source in the area, and the area is returned unchanged unless both parts of the factor are
     * finite.
     */
    public final long scaleConstraints(long l) {
        if (Size2.isUnspecified(l)) {
            return 0L;
        }
        long intrinsicSize = delegate.getSize();
        if (intrinsicSize != 9205357640488583168L) {
            float intrinsicWidth = Float.intBitsToFloat((int) (intrinsicSize >> 32));
            float width = !(Math.abs(intrinsicWidth) <= Float.MAX_VALUE) ? Float.intBitsToFloat((int) (l >> 32))
                    : intrinsicWidth;
            float intrinsicHeight = Float.intBitsToFloat((int) (intrinsicSize & 0xFFFFFFFFL));
            float height = !(Math.abs(intrinsicHeight) <= Float.MAX_VALUE) ? Float.intBitsToFloat((int) (0xFFFFFFFFL & l))
                    : intrinsicHeight;

            long widthBits = Float.floatToRawIntBits(width);
            long sourceSize = Float.floatToRawIntBits(height) & 0xFFFFFFFFL | widthBits << 32;
            long scaleFactor = contentScale.computeScaleFactor(sourceSize, l);
            if (Math.abs(Float.intBitsToFloat((int) (scaleFactor >> 32))) <= Float.MAX_VALUE
                    && Math.abs(Float.intBitsToFloat((int) (0xFFFFFFFFL & scaleFactor))) <= Float.MAX_VALUE) {
                // Combines the source size with the finite scale factor to give the drawn size.
                l = BoxLayout.offsetBy(sourceSize, scaleFactor);
            }
        }

        return l;
    }
}
