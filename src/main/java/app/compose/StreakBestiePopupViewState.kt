/*
 * Keeps a popup's visibility and starting page index as observable Compose state, and showInfo
 * opens it on a chosen page.
 */
package app.compose

public class StreakBestiePopupViewState {
    @JvmField
    public val isVisible: androidx.compose.runtime.MutableState<Boolean>

    @JvmField
    public val initialIndex: androidx.compose.runtime.MutableIntState

    public constructor() {
        // Starts hidden, on index 0.
        this.isVisible = androidx.compose.runtime.mutableStateOf(false)
        this.initialIndex = androidx.compose.runtime.mutableIntStateOf(0)
    }

    /** Opens the popup at the page of [page] (streaks first, bestie points second). */
    public fun showInfo(page: BannerPage) {
        // Uses the enum ordinal as the page index, so the declaration order of BannerPage must
        // follow the page order.
        initialIndex.intValue = page.ordinal
        isVisible.value = true
    }

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else if (other is StreakBestiePopupViewState) {
        // Compares the two state holder objects with their own equals.
        isVisible == other.isVisible && initialIndex == other.initialIndex
    } else {
        false
    }

    override fun hashCode(): Int = isVisible.hashCode() * 31 + initialIndex.hashCode()

    override fun toString(): String = "StreakBestiePopupViewState(isVisible=" + isVisible + ", initialIndex=" + initialIndex + ")"
}
