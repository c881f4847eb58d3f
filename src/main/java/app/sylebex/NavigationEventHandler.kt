package app.sylebex

import android.content.Context
import app.flow2.StepStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.ChatDetailRoute
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModalRoute
import co.landero.luzia.core.navigation.usersession.LannoTorCreationRoute
import co.landero.luzia.core.navigation.usersession.LannoTorStepDetailRoute
import compose.MutableState
import e5.RewardDaoFactory
import oc.MessageNotifier
import account.OptionsConfigurator

/**
 * Routes LannoTorEvent values to navigation, view-model actions, step-store writes or
 * messages; it keeps no state of its own besides the shared loading flag.
 */
internal class NavigationEventHandler(
    private val navigator: NavigationActions,
    private val viewModel: LannoTorViewModel,
    private val componentStore: StepStore,
    private val notifier: MessageNotifier,
    private val context: Context,
    private val loadingFlow: MutableState<Boolean>,
) {
    /**
     * The when is exhaustive over the event types handled here, so adding an event subtype without
     * a branch stops it compiling.
     */
    fun handle(event: LannoTorEvent) {
        when (event) {
            is NavigateToStepDetail -> {
                navigator.openRoute(LannoTorStepDetailRoute(stepComponentId = event.id), null)
            }

            // Going back only raises the shared loading flag here; no navigation call is made in
            // this branch.
            NavigateBackEvent -> {
                loadingFlow.value = true
            }

            // Dismissing hands the step store's current list to the view model, so whatever
            // PushLocalState last wrote is what gets submitted.
            DismissEvent -> {
                viewModel.onAction(
                    CreateLannoTor(
                        flowState = componentStore.steps
                    )
                )
            }

            is PushLocalState -> {
                // A fresh list replaces the old one instead of clearing it in place, so a list
                // handed out earlier, such as one inside a CreateLannoTor action, is left as
                // it was.
                componentStore.steps = ArrayList()
                componentStore.steps.addAll(event.components)
            }

            is NavigateToChatDetail -> {
                // Opens the created chat with animation, passing navigation options built from
                // OptionsConfigurator(28).
                navigator.openRoute(
                    ChatDetailRoute(
                        chatId = event.lannoTorId,
                        animate = true
                    ),
                    clearNavOptionHost = RewardDaoFactory.createOptions(OptionsConfigurator(28))
                )
            }

            CardScope -> {
                navigator.openRoute(LannoTorCreationModalRoute, null)
            }

            // Resource id of the "could not create custom bestie" error text
            DismissRequestType -> notifier.showMessage(context.getString(2132017612))

            // Restarts the session on the creation route rather than pushing it on top of the
            // current stack.
            ActionReceiver -> {
                navigator.navigateToSession(
                    route = LannoTorCreationRoute,
                    restart = true,
                )
            }

            ContentLayout -> {
                navigator.goBack()
            }
        }
    }
}
