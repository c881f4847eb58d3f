package app.home2;

public abstract class SurfaceStyles {
    /**
     * Wraps the EMPTY and LARGE toolbar previews; the keys are fixed and unique.
     */
    public static final b1.e_2 ToolbarEmptyIcon = new b1.e_2(ToolbarIconPreview.EMPTY, false, -123100930);
    public static final b1.e_2 ToolbarLargeIcon = new b1.e_2(ToolbarIconPreview.LARGE, false, -2093670250);
}
