/*
 * Draws through a DrawCache. The first draw after a reset clears the holder's result and runs a
 * DispatchLambda under ItemAction.observeReads. It throws if no result was defined, then marks
 * itself drawn, and every draw invokes the stored block with the scope. Changes to observed reads,
 * the measure result, density or layout direction all call reset.
 */
package app.drawing

import app.screen.DispatchLambda
import app.work.model.ItemAction
import app.events2.IconButtonComposable
import app.ui.compose5.PermissionStatusChecks
import app.node.NodeLambda
import layout.ActionEvent2
import layout.ContentLayout
import layout.DrawScope
import layout.FirstJob
import modifier.DocumentType
import ui.density.Density
import ui.density.LayoutDirection

class DrawModifierNode(
    val holder: DrawCache,
    var onDraw: (Any?) -> Any?,
) : DocumentType(),
    FirstJob,
    DensityProvider,
    ActionEvent2 {

    private var drawn = false

    /**
     * Becoming the holder's delegate makes the holder report the density and font scale of this
     * node's layout node.
     */
    init {
        holder.delegate = this
        NodeLambda(this, 24)
    }

    private var cache: ChatViewModel4? = null

    // drops the cached draw result so that the next draw builds it again
    fun reset() {
        cache?.release()
        drawn = false
        holder.drawResult = null

        PermissionStatusChecks.requestLayoutIfNeeded(this)
    }

    override val density: Density
        get() = ContentLayout.requireLayoutNode(this).density

    override fun getLayoutDirection(): LayoutDirection {
        return ContentLayout.requireLayoutNode(this).layoutDirection
    }

    override fun draw(scope: DrawScope) {
        if (!drawn) {
            // Clearing first lets the null check below catch a block that defined no result,
            // rather than passing a stale one.
            holder.drawResult = null
            ItemAction.observeReads(this, DispatchLambda(4, this, holder))
            if (holder.drawResult == null) {
                throw androidx.datastore.preferences.protobuf.d_2.v("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }

        // Later draws reuse this block without re-running the observed code, until reset sets
        // drawn back to false.
        holder.drawResult!!.block(scope)
    }

    override fun getPackedSize(): Long {
        val size = ContentLayout.requireNode(this, 128).size
        return IconButtonComposable.toPackedSize(size)
    }

    override fun onObservedReadsChanged() {
        reset()
    }

    override fun onDetach() {
        cache?.release()
    }

    override fun onMeasureResultChanged() {
        reset()
    }

    override fun onDensityChange() {
        reset()
    }

    override fun onLayoutDirectionChange() {
        reset()
    }
}
