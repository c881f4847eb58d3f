/*
 * Hosts one wizard screen in Compose. WizardScaffold keeps a WizardButtonStates built from the
 * submit callback and collects its state flow, mapped through the current WizardScreenV2, into a
 * SubmitButtonState. It provides the button states through localWizardScreen while running the
 * content block with that button state. A restart scope reruns the call with the same arguments
 * when recomposition needs it.
 */
package app.compose.screens

import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2
import com.braze.ui.inappmessage.views.SharedLambdas
import composable.ComposableBlock
import composable.ComposableLambdas
import composeruntime.ComposerApi
import composeruntime.ComposerCore
import composeruntime.RuntimeFunctions
import composeruntime.SlotMarkers
import composeutil.StateCollectors
import flowops.MappedFlow
import onboarding.ScreenContentLambda
import app.onboarding3.SubmitButtonState
import recompose.RecomposeLambda

abstract class WizardScreenHost {
    companion object {
        @JvmField
        val localWizardScreen = RuntimeFunctions.createStaticLocal(SharedLambdas(21))

        @JvmStatic
        fun WizardScreenScaffold(
            wizardScreen: WizardScreenV2,
            onSubmitScreen: Function0<*>,
            content: ComposableBlock,
            composer: ComposerApi,
            changed: Int
        ) {
            val composerCore = composer as ComposerCore
            composerCore.beginRestartGroup(98138005)
            // Flags are 4 or 2 for wizardScreen and 32 or 16 for onSubmitScreen, plus the caller's
            // bits; the call skips only when masking with 0x93 yields 146, which means both
            // arguments are unchanged and the caller supplied bit 128.
            if ((((if (composerCore.hasChanged(wizardScreen)) 4 else 2) or changed or (if (composerCore.hasChangedInstance(onSubmitScreen)) 32 else 16)) and 0x93) == 146 && composerCore.canSkip()) {
                composerCore.skipRemainingGroup()
            } else {
                composerCore.beginReplaceGroup(-906958846)
                var remembered = composerCore.rememberedValue()
                // Built only when the slot is empty, so the instance, and the onSubmitScreen it
                // was given, persist across recompositions.
                if (remembered === SlotMarkers.EMPTY) {
                    remembered = WizardButtonStates(onSubmitScreen)
                    composerCore.updateRememberedValue(remembered)
                }
                val buttonStates = remembered as WizardButtonStates
                composerCore.endGroup(false)
                composerCore.beginReplaceGroup(1214820640)
                val buttonState = StateCollectors.collectState(
                    MappedFlow(11, buttonStates.stateFlow, wizardScreen),
                    SubmitButtonState(false, null, 15),
                    composerCore
                )
                composerCore.endGroup(false)
                // Makes the button states available to the screen content.
                RuntimeFunctions.provideLocal(
                    localWizardScreen.provide(buttonStates),
                    ComposableLambdas.rememberBlock(378207317, ScreenContentLambda(content, buttonState, 1), composerCore),
                    composerCore,
                    56
                )
            }
            // A non-null restart scope gets a block that reruns the scaffold with the same four
            // arguments.
            val restartScope = composerCore.finishRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = RecomposeLambda(wizardScreen, onSubmitScreen, content, changed, 27)
            }
        }
    }
}
