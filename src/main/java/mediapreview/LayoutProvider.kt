/*
 * Returns the stored FrameLayout for any context, and for both branches of kind.
 */
package mediapreview

import android.content.Context
import android.widget.FrameLayout

internal class LayoutProvider(
    private val layout: FrameLayout,
    private val kind: Int
) : ((Context) -> FrameLayout) {
    override fun invoke(context: Context): FrameLayout {
        return when (kind) {
            0 -> layout
            else -> layout
        }
    }
}
