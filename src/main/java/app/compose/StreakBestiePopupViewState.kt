package app.compose

public class StreakBestiePopupViewState {
    @JvmField
    public val isVisible: T0.k0_2

    @JvmField
    public val initialIndex: T0.h0_2

    /**
     * The popup starts hidden with index 0.
     */
    public constructor() {
        this.isVisible = T0.v_2.x(false)
        this.initialIndex = T0.h0_2(0)
    }

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else if (other is StreakBestiePopupViewState) {
        // Equality compares the state holders themselves, not the values inside them. Two
        // separately constructed instances are equal only if those holder types define equality by
        // value.
        isVisible == other.isVisible && initialIndex == other.initialIndex
    } else {
        false
    }

    override fun hashCode(): Int = isVisible.hashCode() * 31 + initialIndex.hashCode()

    override fun toString(): String = "StreakBestiePopupViewState(isVisible=" + isVisible + ", initialIndex=" + initialIndex + ")"
}
