/*
 * Account action carrying the images to delete; two instances are equal when their lists hold
 * equal elements in the same order, and the hash follows the list.
 */
package account

import app.image2.ImagineImage

class DeleteAllImages(@JvmField val images: ArrayList<ImagineImage>) : AccountAction() {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is DeleteAllImages) {
                if (this.images == other.images) {
                    return true
                }
                return false
            }
            return false
        }
        return true
    }
    override fun hashCode(): Int = images.hashCode()
    override fun toString(): String = "DeleteAllImages(images=" + this.images + ")"
}
