/*
 * Holds an XmlResourceParser with a path buffer whose points array starts at 64 floats, and reads
 * float attributes from a TypedArray, using the default when ChatRepository.hasAttribute says the
 * attribute is absent.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import pathdata.PathBuffer
import valbenex.ChatRepository

data class AndroidVectorParser(
    val xmlParser: XmlResourceParser,
    var config: Int = 0,
) {
    val buffer = PathBuffer()

    init {
        buffer.apply {
            points = FloatArray(64)
        }
    }

    fun readFloatAttribute(
        array: TypedArray,
        attrName: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        val value =
            if (ChatRepository.hasAttribute(xmlParser, attrName)) {
                array.getFloat(index, defaultValue)
            } else {
                defaultValue
            }

        // Every read records the array's changing configurations, even when the default is
        // returned.
        addConfigChanges(array.changingConfigurations)

        return value
    }

    fun addConfigChanges(changes: Int) {
        config = config or changes
    }
}
