/*
 * Value key pairing a theme with an integer id, usable for hash lookups because equals and
 * hashCode both use the two fields.
 */
package vector.cache

import android.content.res.Resources

/**
 * Key made of a [Resources.Theme] and a [configId].
 */
internal class ThemeKey(val theme: Resources.Theme, val configId: Int) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThemeKey) return false

    // Themes are compared with their own equals.
    if (theme != other.theme) return false
    if (configId != other.configId) return false

    return true
  }

  /**
   * Equals theme.hashCode() * 31 + configId.
   */
  override fun hashCode(): Int {
    var result = theme.hashCode()
    result = 31 * result + configId.hashCode()
    return result
  }

  override fun toString(): String {
    return "Key(theme=$theme, id=$configId)"
  }
}
