/*
 * Carries out one-off view events for the edit screen. The step list lives in the shared
 * LannoTorFlowState, and this handler appends to it, resets it, or wraps it in an EditLannoTor
 * action on SubmitEdit. Other events show an error message through MessageNotifier, or open routes
 * and go back through AppNavigator.
 */
package app.altetix

import android.content.Context
import app.lannotor.flow.LannoTorFlowState
import app.messaging.MessageNotifier
import app.navigation.core.AppNavigator
import java.util.ArrayList
import co.landero.luzia.core.navigation.usersession.LannoTorEditionModalRoute
import co.landero.luzia.core.navigation.usersession.LannoTorStepDetailRoute

class LannoTorIntentHandler(
    private val navigator: AppNavigator,
    private val viewModel: LannoTorEditViewModel,
    private val state: LannoTorFlowState,
    private val messenger: MessageNotifier,
    private val context : Context
) {

    suspend operator fun invoke(intent: FlowViewEvent) {
        when (intent) {
            is UpdateLocalData -> {
                // This appends and does not replace. A caller that wants a full replacement must
                // send ClearLocalData first, as LannoTorSaveCoroutine does.
                state.steps.addAll(intent.lannoTorData)
            }

            ClearLocalData -> state.steps = ArrayList()

            ShowErrorMessage -> {

                messenger.showMessage(context.getString(2132017612)
                )
            }

            ShowEditionModal -> navigator.openRoute(LannoTorEditionModalRoute, null)
            // The live steps list is submitted as it stands, including any errorMessage set on its
            // items.
            SubmitEdit -> viewModel.onEvent(EditLannoTor(state.steps))
            NavigateBack -> navigator.goBack()

            is NavigateToStepDetail -> navigator.openRoute(
                LannoTorStepDetailRoute(
                    intent.id
                ),
                null
            )
        }
    }

}
