/*
 * A two-argument Compose callback that redraws one of two ComposeHelpers screens using arguments
 * captured at construction. Each constructor fixes variant: the Boolean constructor sets 0, which
 * leads to ChipWithValue, and the CameraAnalysisModel constructor sets 1, which leads to
 * AdvancedCameraScreen. invoke casts its first argument to Composer and does not read the second.
 */
package app.language;

import app.ui.compose4.ComposeHelpers;
import co.landero.luzia.core.navigation.camera.CameraAnalysisModel;
import compose.Composer;
import compose.ComposerUtils;
import modifier.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CameraAnalysisLambda implements Function2 {
    /**
     * Holds a Boolean for variant 0 and a CameraAnalysisModel for variant 1, and invoke casts it
     * by variant.
     */
    public final Object analysisModel;
    public final boolean enabled;
    public final Function1 onChange;
    public final Modifier2 state;
    public final int variant;
    /**
     * In variant 0 this is an ordinary argument and changedFlags feeds updateChangedFlags; variant
     * 1 reverses the two roles.
     */
    public final int flags;
    public final int changedFlags;

    public CameraAnalysisLambda(Modifier2 modifier2, Boolean bool, int i, Function1 function1, boolean z, int i2) {
        this.variant = 0;
        this.state = modifier2;
        this.analysisModel = bool;
        this.flags = i;
        this.onChange = function1;
        this.enabled = z;
        this.changedFlags = i2;
    }

    public CameraAnalysisLambda(Modifier2 modifier2, boolean z, CameraAnalysisModel cameraAnalysisModel, Function1 function1, int i, int i2) {
        this.variant = 1;
        this.state = modifier2;
        this.enabled = z;
        this.analysisModel = cameraAnalysisModel;
        this.onChange = function1;
        this.flags = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object t, Object p2) {
        switch (variant) {
            case 0: {
                // OR-ing 1 sets the lowest bit of the mask before updateChangedFlags; for example,
                // changedFlags 6 becomes 7.
                int changed = ComposerUtils.updateChangedFlags(changedFlags | 1);
                ComposeHelpers.ChipWithValue(state, (Boolean) analysisModel, flags, onChange, enabled, (Composer) t, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposerUtils.updateChangedFlags(flags | 1);
                // In this branch changedFlags is passed unchanged as the final argument.
                int i = changedFlags;
                ComposeHelpers.AdvancedCameraScreen(state, enabled, (CameraAnalysisModel) analysisModel, onChange, (Composer) t, changed, i);
                return Unit.INSTANCE;
            }
        }
    }
}
