/*
 * Base for carousel items; every subclass must supply a string id.
 */
package widget

/**
 * An item of a flow carousel (image item or selector button), known by its id.
 */
abstract class CarouselItemBase {
    abstract val id: String
}
