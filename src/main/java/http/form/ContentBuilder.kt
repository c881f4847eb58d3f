/*
 * Collects form content in a nullable list whose items can be encoded key=value strings, keyframes
 * kept in offset order, or points. Only insertSorted and addAllFrom create the list when it is
 * missing. addEncodedField, build, isTrivial and addPoint need the list to exist already. build
 * and isTrivial read the first item as a Marker.
 */
package http.form

import animation.Marker
import graphics.trim.FloatPoint
import request.RequestBodySource
import svg.Keyframe
import ui.animation2.MultiResult
import ui.animation2.Result
import ui.animation2.SingleResult
import java.net.URLEncoder
import java.util.Locale

class ContentBuilder : BodyBuilder, RequestBodySource {
    protected var items: ArrayList<Any>?

    private val kind: Int

    constructor(kind: Int, items: ArrayList<Any>?) {
        this.kind = kind
        this.items = items
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 3 starts with a list; the others create it on first insert
        items = if (kind == 3) ArrayList(32) else null
    }

    override fun addEncodedField(key: String, value: String) {
        // Only the value is URL-encoded as UTF-8 and the key is used as given, so ("q", "a b")
        // gives "q=a+b".
        val data = String.format(
            Locale.US,
            "%s=%s",
            key,
            URLEncoder.encode(value, "UTF-8"),
        )
        items!!.add(data)
    }

    override fun build(): Result =
        items!!.let { list ->
            if ((list[0] as Marker).isFixed()) {
                SingleResult(1, list)
            } else {
                MultiResult(list)
            }
        }

    override fun values(): List<*>? = items

    override fun toString() = when (kind) {
        // Kind 1 prints each item followed by a newline, and gives an empty string when there is
        // no list.
        1 -> items?.run {
            buildString {
                items!!.forEach { item ->
                    append(item.toString())
                    append('\n')
                }
            }
        } ?: ""

        else -> super.toString()
    }

    override fun isTrivial(): Boolean = items!!.size == 1 && (items!![0] as Marker).isFixed()

    // Keeps the items ordered by their timing offset
    fun insertSorted(keyframe: Keyframe) {
        if (items == null) {
            items = ArrayList()
        }
        val list = items!!
        for (i in list.indices) {
            // The strictly-greater test keeps equal offsets in arrival order: a new 5 added to
            // offsets [0, 5, 10] lands at index 2.
            if ((list[i] as Keyframe).timing.offset > keyframe.timing.offset) {
                list.add(i, keyframe)
                return
            }
        }
        list.add(keyframe)
    }

    fun addAllFrom(other: ContentBuilder) {
        other.items?.let { otherItems ->
            if (items == null) {
                // The list is presized to the other builder's count, then each item is cast to
                // Keyframe and merged in order.
                items = ArrayList(otherItems.size)
            }
            otherItems.forEach { item ->
                item as Keyframe
                insertSorted(keyframe = item)
            }
        }
    }

    fun addPoint(x: Float, y: Float) {
        items!!.add(FloatPoint(x, y))
    }
}
