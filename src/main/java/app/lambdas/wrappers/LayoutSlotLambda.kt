/*
 * Adapts a single content lambda into a two-argument composable callback whose behavior is set by
 * a fixed case number. Some cases hand the content to another composable with freshly computed
 * changed flags. The others emit one layout node (a box-style node, a row or a column) with a
 * chosen modifier and measure policy, and call the content inside it. Every node-emitting case
 * first checks the incoming flags and the composer so that an unchanged group can be skipped. The
 * case and content are fixed at construction, so each instance always takes the same branch.
 */
package app.lambdas.wrappers

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingModifiers
import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.ui.layout.LayoutIdModifiers
import androidx.datastore.preferences.protobuf.KeyHashUpdates
import app.pipeline.ThemeHelper
import app.ui.compose3.ComposeHelpers
import app.ui.snackbar.SpacingDefaults
import app.util2.AppUtils
import compose.lambdas.ContentLambda
import compose.layout.Arrangements
import compose.layout.BoxMeasurePolicies
import compose.layout.BoxScope
import compose.layout.ColumnPolicies
import compose.layout.ColumnScope
import compose.layout.ColumnScope2
import compose.layout.RowPolicies
import compose.node.UiNodeSetters
import compose.runtime.RuntimeHelpers
import compose.runtime.SlotComposer
import compose.runtime.SlotComposerImpl
import compose.sizing.SizeFraction
import compose.ui.Alignments
import compose.ui.BaseModifier
import compose.ui.ModifierMaterializer
import compose.util.Preconditions
import kotlin.jvm.internal.Lambda
import ui.compose.ComposableDefaults

/**
 * Composable wrapper that either forwards [content] to a shared composable or
 * emits a layout node (box, row or column) around it, selected by [case].
 */
class LayoutSlotLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    /**
     * Branch selector read by invoke: 0, 1, 4 and 10 forward the content to another composable, as
     * does any value not listed; 2, 3, 7, 8 and 9 emit a box-style node; 5 emits a row; 6 emits a
     * column; 11 calls the content with a box scope and emits no node.
     */
    @JvmField
    val case: Int

    /**
     * The wrapped composable; it always gets the composer and flags, and in cases 5, 6 and 11 it
     * also gets a scope object as receiver.
     */
    @JvmField
    val content: ContentLambda

    /**
     * Always builds a case 4 instance; the integer argument is not stored.
     */
    constructor(content: ContentLambda, unused: Int) : super(2) {
        this.case = 4
        SpacingDefaults.defaultSpacing
        SpacingDefaults.defaultSpacing
        this.content = content
    }

    /**
     * Stores the given case as is; the byte argument only tells this overload apart and is never
     * read.
     */
    constructor(content: ContentLambda, case: Int, marker: Byte) : super(2) {
        this.case = case
        this.content = content
    }

    /**
     * Stores the third argument as the case; the second integer is not read.
     */
    constructor(content: ContentLambda, unused: Int, case: Int) : super(2) {
        this.case = case
        this.content = content
    }

    /**
     * The first argument must be the composer and the second a Number holding the changed flags;
     * other types fail with a ClassCastException at the casts below.
     */
    override fun invoke(first: Any?, second: Any?) {
        // Starting modifier for the branches that add padding, sizing or a layout id; the row and
        // column branches use it unchanged.
        val emptyModifier = BaseModifier.instance
        // Value that case 11 uses for changed when the incoming low two bits equal 2.
        val fallback = false
        val content = this.content
        when (case) {
            0 -> {
                val composer = first as SlotComposer
                (second as Number).toInt()
                // The incoming flags are read but not passed on; the target receives newly
                // computed flags instead.
                AppUtils.ComposeWithState(content, composer, RuntimeHelpers.updateChangedFlags(7))
            }
            1 -> {
                val composer = first as SlotComposer
                (second as Number).toInt()
                ComposeHelpers.themedContent(content, composer, RuntimeHelpers.updateChangedFlags(7))
            }
            2 -> {
                val composer = first as SlotComposer
                // Low bits equal to 2 mean nothing changed, so the group may be skipped.
                if (((second as Number).toInt() and 3) == 2 && (composer as SlotComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Padding is applied first and horizontal centering second, so the alignment
                    // element follows the padding in the chain.
                    val modifier = PaddingModifiers.padding(emptyModifier, SpacingDefaults.contentPadding)
                    val horizontal = Alignments.centerHorizontally
                    val aligned = modifier.then(HorizontalAlignElement(horizontal))
                    // Box-style measure policy anchored at top start; this branch passes false,
                    // while case 9 passes true.
                    val measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, false)
                    val impl = composer as SlotComposerImpl
                    // The key hash and locals are captured before the node is started, and both
                    // are written to the node further down.
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    // The modifier chain is materialized against this composer before the node
                    // exists; the result is set last, after the measure policy, locals and key
                    // hash.
                    val materialized = ModifierMaterializer.materialize(composer, aligned)
                    val factory = UiNodeSetters.factory
                    // The calls from here to end(true) must stay in this order. The node is
                    // started, created when the composer is inserting new content or reused
                    // otherwise, and given its properties. The content then runs, so any nodes it
                    // emits become children of this one, and end closes the node.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, so a recomposition with an unchanged hash skips the write.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdates.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, UiNodeSetters.setModifier)
                    // The content receives zero flags, so this wrapper passes it no changed
                    // information.
                    content.invoke(composer, 0)
                    impl.end(true)
                }
            }
            3 -> {
                val composer = first as SlotComposer
                // Same skip test as case 2: low bits equal to 2 together with a composer that
                // allows skipping.
                if (((second as Number).toInt() and 3) == 2 && (composer as SlotComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Starts from a weight of 1 without fill instead of the empty modifier, adds
                    // the weighted spacing as padding, and then centers horizontally; the rest
                    // matches case 2.
                    val modifier = PaddingModifiers.padding(
                        LayoutWeightElement(1.0f, false),
                        SpacingDefaults.weightedPadding
                    )
                    val horizontal = Alignments.centerHorizontally
                    val aligned = modifier.then(HorizontalAlignElement(horizontal))
                    val measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, false)
                    val impl = composer as SlotComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, aligned)
                    val factory = UiNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdates.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, UiNodeSetters.setModifier)
                    content.invoke(composer, 0)
                    impl.end(true)
                }
            }
            4 -> {
                val composer = first as SlotComposer
                (second as Number).toInt()
                // The flags passed on are computed from a fixed value; the incoming flags are read
                // and dropped.
                val flags = RuntimeHelpers.updateChangedFlags(439)
                SpacingDefaults.defaultSpacing
                SpacingDefaults.defaultSpacing
                // Unlike the other forwarding cases, this target is a member of the spacing
                // defaults object and not a separate helper.
                SpacingDefaults.SpacingContent(content, composer, flags)
            }
            5 -> {
                val composer = first as SlotComposer
                if (((second as Number).toInt() and 3) == 2 && (composer as SlotComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Row measure policy with the default arrangement and vertical centering; it
                    // is computed through the composer before the node is started.
                    val measurePolicy = RowPolicies.rowMeasurePolicy(
                        Arrangements.rowDefault,
                        Alignments.centerVertically,
                        composer,
                        54
                    )
                    val impl = composer as SlotComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    // No modifier is added here; the empty modifier is materialized as is.
                    val materialized = ModifierMaterializer.materialize(composer, emptyModifier)
                    val factory = UiNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdates.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, UiNodeSetters.setModifier)
                    // The content is invoked with a scope object as receiver plus the composer and
                    // flags, while the box cases pass only the composer and flags.
                    content.invoke(ColumnScope2, composer, 6)
                    impl.end(true)
                }
            }
            6 -> {
                val composer = first as SlotComposer
                if (((second as Number).toInt() and 3) == 2 && (composer as SlotComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Column counterpart of case 5: default vertical arrangement with horizontal
                    // centering, and the content receives the ColumnScope object.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.columnDefault,
                        Alignments.centerHorizontally,
                        composer,
                        0
                    )
                    val impl = composer as SlotComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, emptyModifier)
                    val factory = UiNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdates.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, UiNodeSetters.setModifier)
                    content.invoke(ColumnScope, composer, 6)
                    impl.end(true)
                }
            }
            7 -> {
                val composer = first as SlotComposer
                if (((second as Number).toInt() and 3) == 2 && (composer as SlotComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Size constraint built from firstSize; case 8 is identical except that it
                    // uses secondSize.
                    val modifier = SizeModifiers.constrainDefault(emptyModifier, SizeFraction.firstSize, 0.0f, 2)
                    val measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, false)
                    val impl = composer as SlotComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdates.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, UiNodeSetters.setModifier)
                    content.invoke(composer, 0)
                    impl.end(true)
                }
            }
            8 -> {
                val composer = first as SlotComposer
                if (((second as Number).toInt() and 3) == 2 && (composer as SlotComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only this size value differs from case 7; the node setup and content call
                    // are the same.
                    val modifier = SizeModifiers.constrainDefault(emptyModifier, SizeFraction.secondSize, 0.0f, 2)
                    val measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, false)
                    val impl = composer as SlotComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdates.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, UiNodeSetters.setModifier)
                    content.invoke(composer, 0)
                    impl.end(true)
                }
            }
            9 -> {
                val composer = first as SlotComposer
                if (((second as Number).toInt() and 3) == 2 && (composer as SlotComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Tags the node with the layout id "Container" so that a parent layout can
                    // find this child by that id; the box policy here passes true, unlike the
                    // other box cases.
                    val modifier = LayoutIdModifiers.layoutId(emptyModifier, "Container")
                    val measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, true)
                    val impl = composer as SlotComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdates.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, UiNodeSetters.setModifier)
                    content.invoke(composer, 0)
                    impl.end(true)
                }
            }
            10 -> {
                val composer = first as SlotComposer
                (second as Number).toInt()
                // Forwards to the surface content helper with recomputed flags, the same pattern
                // as cases 0 and 1.
                ComposableDefaults.SurfaceContent(content, composer, RuntimeHelpers.updateChangedFlags(7))
            }
            11 -> {
                val composer = first as SlotComposer
                val flags = (second as Number).toInt()
                // changed is true whenever the low two bits are not 2. For example, flags 3 give
                // true, while flags 2 fall back to false.
                val changed = if ((flags and 3) != 2) true else fallback
                // Bit 0 of the flags is passed with changed, and shouldExecute decides whether the
                // content runs or the group is skipped.
                val changedBit = flags and 1
                val impl = composer as SlotComposerImpl
                if (impl.shouldExecute(changedBit, changed)) {
                    // The content runs with the BoxScope object as receiver, but no node is
                    // emitted here, so it lands in whatever node the caller is building.
                    content.invoke(BoxScope, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val composer = first as SlotComposer
                (second as Number).toInt()
                // Any case not matched above, including negative values and values above 11,
                // forwards to the themed content.
                ThemeHelper.ThemedContent(content, composer, RuntimeHelpers.updateChangedFlags(7))
            }
        }
    }
}
