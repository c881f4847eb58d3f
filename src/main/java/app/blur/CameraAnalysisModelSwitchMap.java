/*
 * Builds a lookup table indexed by CameraAnalysisModel ordinal that gives Vision, Math and FenriNo
 * case numbers 1, 2 and 3, so a switch can branch on a model.
 */
package app.blur;

import co.landero.luzia.core.navigation.camera.CameraAnalysisModel;

/** Switch case index for each {@link CameraAnalysisModel}, looked up by ordinal. */
public abstract class CameraAnalysisModelSwitchMap {
    public static final int[] CAMERA_ANALYSIS_MODEL;

    static {
        int[] indices = new int[CameraAnalysisModel.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot at 0
        // and does not stop the rest of the table.
        try {
            indices[CameraAnalysisModel.Vision.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CameraAnalysisModel.Math.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CameraAnalysisModel.FenriNo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        CAMERA_ANALYSIS_MODEL = indices;
    }
}
