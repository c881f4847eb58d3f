/*
 * Value pair whose equality and hash depend on both the vector and the flags.
 */
package vector.cache

import graphics.trim.f_2

/**
 * Holds an [imageVector] together with its [configFlags].
 */
internal class ImageVectorEntry(
    val imageVector: f_2,
    val configFlags: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageVectorEntry) return false

    if (imageVector != other.imageVector) return false
    if (configFlags != other.configFlags) return false

    return true
  }

  /**
   * An Int hashes to itself, so this is imageVector.hashCode() * 31 + configFlags; flags 1 and 2
   * give hashes one apart for the same vector.
   */
  override fun hashCode(): Int {
    var result = imageVector.hashCode()
    result = 31 * result + configFlags.hashCode()
    return result
  }

  override fun toString(): String {
    return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
  }
}
