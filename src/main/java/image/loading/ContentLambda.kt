/*
 * Stores the arguments for one of three calls in shared fields and replays them when invoked with
 * a composer. Each constructor fixes kind and decides what first, second, third and content hold.
 * invoke casts them back by the same kind, so a field's real type depends on which constructor
 * ran. The changed argument of invoke is not used; the stored flags and defaults are passed on
 * instead.
 */
package image.loading

import app.layout.HorizontalArrangement
import app.layout.RowLayout
import app.layout.VerticalArrangement
import app.ui.compose.Alignment
import app.ui.compose.Modifier2
import compose.ComposableLambda
import compose.Composer
import compose.ComposerEmptyValue
import image.loader.ImageLoader
import kotlin.Unit
import kotlin.jvm.internal.Lambda

// kind 0: image from a model, kind 1: view factory content, kind 2: arranged row
class ContentLambda : (Composer, Int) -> Unit {
    /**
     * Set only by the constructors to 0, 1 or 2; invoke treats any value other than 0 or 1 like 2.
     */
    val kind: Int
    val modifier: Modifier2
    /**
     * These carry different types per kind: model, description and ImageLoader for kind 0, the
     * reset and release callbacks for kind 1, and arrangements and alignment for kind 2.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val flags: Int
    val defaults: Int
    val content: Function<*>

    constructor(
        modifier: Modifier2,
        horizontalArrangement: HorizontalArrangement,
        verticalArrangement: VerticalArrangement,
        alignment: Alignment,
        flags: Int,
        defaults: Int,
        content: ComposableLambda,
        changed: Int
    ) {
        this.kind = 2
        this.modifier = modifier
        this.first = horizontalArrangement
        this.second = verticalArrangement
        this.third = alignment
        this.flags = flags
        this.defaults = defaults
        this.content = content
    }

    constructor(
        model: Any?,
        contentDescription: String?,
        imageLoader: ImageLoader,
        modifier: Modifier2,
        transform: SingletonLambda,
        flags: Int,
        defaults: Int
    ) {
        this.kind = 0
        this.first = model
        this.second = contentDescription
        this.third = imageLoader
        this.modifier = modifier
        this.content = transform
        this.flags = flags
        this.defaults = defaults
    }

    constructor(
        factory: (Any?) -> Any?,
        modifier: Modifier2,
        onReset: (Any?) -> Any?,
        onRelease: (Any?) -> Any?,
        update: (Any?) -> Any?,
        flags: Int,
        defaults: Int
    ) {
        this.kind = 1
        this.first = factory
        this.modifier = modifier
        // onReset must be a Lambda subclass, otherwise this constructor throws a
        // ClassCastException.
        this.second = onReset as Lambda<*>
        this.third = onRelease
        this.content = update
        this.flags = flags
        this.defaults = defaults
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Here and in kind 1, bit 1 is set on flags before updateChangedFlags; only this
                // kind also runs defaults through it, while kind 1 passes defaults unchanged.
                val updatedFlags = ComposerEmptyValue.updateChangedFlags(flags or 1)
                val updatedDefaults = ComposerEmptyValue.updateChangedFlags(defaults)
                ImageComposables.loadImage(
                    first, second as String?, third as ImageLoader, modifier,
                    content as SingletonLambda, composer, updatedFlags, updatedDefaults
                )
            }
            1 -> {
                val updatedFlags = ComposerEmptyValue.updateChangedFlags(flags or 1)
                androidx.compose.ui.viewinterop.a_2.b(
                    first as (Any?) -> Any?, modifier, second as (Any?) -> Any?,
                    third as (Any?) -> Any?, content as (Any?) -> Any?, composer, updatedFlags, defaults
                )
            }
            else -> {
                // The row branch passes flags and defaults as ordinary arguments and derives its
                // changed value from the fixed 1597441 instead.
                val updatedFlags = ComposerEmptyValue.updateChangedFlags(1597441)
                RowLayout.row(
                    modifier, first as HorizontalArrangement, second as VerticalArrangement,
                    third as Alignment, flags, defaults, content as ComposableLambda, composer, updatedFlags
                )
            }
        }
    }
}
