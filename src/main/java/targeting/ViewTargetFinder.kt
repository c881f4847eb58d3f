/*
 * Decides whether a screen point falls on a plain Android view and, if it does, describes that
 * view as a `TargetElement`. The check uses on-screen coordinates and needs the view to be
 * clickable and visible. The result holds the class name, an optional simple tag, button text, a
 * resource name or hex id, and the chain of parent class names.
 */
package targeting

import android.content.res.Resources
import android.view.View
import android.widget.Button
import kotlin.Pair
import targets.TargetElement

public class ViewTargetFinder : TargetFinder {

    /**
     * This buffer is reused and overwritten on every call instead of being allocated each time.
     */
    @JvmField
    public val screenLocation = intArrayOf(0, 0)

    override fun findClickTarget(view: View, targetPosition: Pair<Float, Float>): TargetElement? {
        val (x, y) = targetPosition
        view.getLocationOnScreen(screenLocation)
        val viewLeft = screenLocation[0]
        val viewTop = screenLocation[1]
        val viewRight = viewLeft + view.width
        val viewBottom = viewTop + view.height
        // Both ranges include their edges. Example: a 50×40 view at (100, 200) is hit for x from
        // 100 to 150 and y from 200 to 240.
        val hit =
            x in viewLeft.toFloat()..viewRight.toFloat() &&
                y in viewTop.toFloat()..viewBottom.toFloat()

        if (hit && view.isClickable && view.visibility == View.VISIBLE) {
            val name = view.javaClass.canonicalName ?: view.javaClass.simpleName

            // Only string, number, boolean and char tags are kept as text; any other tag object
            // gives null.
            val tag = view.tag?.let {
                when (it) {
                    is String, is Number, is Boolean, is Char -> it.toString()
                    else -> null
                }
            }

            val text = (view as? Button)?.text?.toString()

            val resourceName = runCatching {
                // An id whose top byte is 0 but whose lower 24 bits aren't zero takes the same
                // path as `NO_ID`. An id such as 0x7f0a0012 has a nonzero top byte and is looked
                // up.
                if (view.id == View.NO_ID || ((view.id shr 24) == 0 && (view.id and 0x00FFFFFF) != 0)) {
                    // Unset ids and ids without a package part have no resource entry
                    throw Resources.NotFoundException()
                }
                view.context.resources?.getResourceEntryName(view.id) ?: ""
            }.getOrElse {
                if (view.id == View.NO_ID) null
                else "0x${view.id.toString(16)}"
            }

            // The path runs from the view up through each `View` parent until a parent isn't a
            // `View`, for example "Button → LinearLayout → FrameLayout".
            val path = generateSequence<View>(view) { it.parent as? View }
                .map { it.javaClass.simpleName }
                .joinToString(separator = " → ")

            return TargetElement(
                target = view,
                name = name,
                resourceName = resourceName,
                tag = tag,
                text = text,
                framework = "android_view",
                hierarchy = path,
            )
        }
        // Null is returned for a miss, a view that isn't clickable, or a view that isn't
        // `VISIBLE`.
        return null
    }
}
