/*
 * Holds five packed long color values for a tool card and gives them value semantics. equals
 * compares each field through DpValue.areEqual. hashCode folds the fields together with
 * HashCodes.combine using 31, and toString renders each one with DpValue.format.
 */
package app.ui2;

import app.hashing.HashCodes;

import ui.unit.DpValue;

public final class ToolCardColors {
    public final long cardBackground;
    public final long iconBackground;
    public final long labelBackground;
    public final long labelText;
    public final long text;

    /**
     * The parameter order (text before labelText and labelBackground) differs from the field
     * declaration order, so callers must pass text third.
     */
    public ToolCardColors(long cardBackground, long iconBackground, long text, long labelText, long labelBackground) {
        this.cardBackground = cardBackground;
        this.iconBackground = iconBackground;
        this.text = text;
        this.labelText = labelText;
        this.labelBackground = labelBackground;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolCardColors)) {
            return false;
        }
        ToolCardColors toolCardColors = (ToolCardColors) obj;
        // Returns true only when all five fields match pairwise; the first mismatch short-circuits
        // to false.
        return DpValue.areEqual(this.cardBackground, toolCardColors.cardBackground) && DpValue.areEqual(this.iconBackground, toolCardColors.iconBackground) && DpValue.areEqual(this.text, toolCardColors.text) && DpValue.areEqual(this.labelText, toolCardColors.labelText) && DpValue.areEqual(this.labelBackground, toolCardColors.labelBackground);
    }

    public int hashCode() {
        // Starts from cardBackground's hash times 31, then folds in iconBackground, text and
        // labelText in that order. labelBackground's hash is added last without another multiply.
        int combined = HashCodes.combine(HashCodes.combine(HashCodes.combine(Long.hashCode(this.cardBackground) * 31, this.iconBackground, 31), this.text, 31), this.labelText, 31);
        return Long.hashCode(this.labelBackground) + combined;
    }

    public String toString() {
        // Each color is rendered through DpValue.format rather than printed as its raw long.
        String cardBackgroundText = DpValue.format(this.cardBackground);
        String iconBackgroundText = DpValue.format(this.iconBackground);
        String textText = DpValue.format(this.text);
        String labelTextText = DpValue.format(this.labelText);
        String labelBackgroundText = DpValue.format(this.labelBackground);
        return "ToolCardColors(cardBackground=" + cardBackgroundText + ", iconBackground=" + iconBackgroundText + ", text=" + textText + ", labelText=" + labelTextText + ", labelBackground=" + labelBackgroundText + ")";
    }
}
