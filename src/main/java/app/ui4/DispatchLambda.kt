/*
 * Implements one-argument callbacks for several screens in one class. The id given at construction
 * picks a branch of invoke, and closedParams and closedParams1 are the two stored objects that
 * branch works on. Each branch casts the input and the stored values to the types it expects, so a
 * mismatched id and values fail with a cast exception only when invoked. Side-effect branches
 * return Unit, and mapping branches return a new offset, panel, state copy or forwarded result.
 * Ids outside 0 to 28 fall to the last branch.
 */
package app.ui4

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.core.app.ActivityCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.auth.google2.ProcessingException
import app.camera.CameraPanel
import app.camera.result.CameraResult
import app.camera.session.CameraSession
import app.camera.session.ChatRepository
import onboarding.school.ProfileSchoolViewState
import app.challenges.SchoolListItem
import app.challenges.SchoolListLoading
import app.challenges.SchoolSearchHeader
import app.onboarding3.OnAvatarClosed
import app.chat.store.ProfileFillWizardViewModel
import app.onboarding3.ProfileFillWizardViewState
import app.chat.store.ScreenState
import app.chatlist.ChatListViewModel
import app.chatlist.ChatUIModel
import app.chatlist.ChatViewState
import network.errors.Success
import app.compose.screens.ProfileFillViewModel
import app.compose.screens.ProfileFillViewState
import app.compose.screens.ProfileScreenState
import app.compose4.ComposeEvent
import app.compose4.ComposeEventConfirm
import app.compose4.ComposeEventDismiss
import flow.ui.model.FlowSummaryUiModel
import app.flow2.StepStore
import app.list.HolderItem
import app.list.HolderItemRow
import app.list.ItemsHolder
import app.navigation.UserSessionNavigator
import app.referral.ui.ReferralViewModel
import app.referral.ui.ReferralViewState
import pagerender.SchoolMatesViewModel
import pagerender.SchoolMatesViewState
import app.schoolmates.model.SchoolProfile
import app.storage.DefaultStorage
import app.ui.message.MessageNotifier
import app.ui.state.UiState
import app.viewfinder.ViewfinderSurfaceHolder
import app.viewfinder.ViewfinderSurfaceLambda
import app.viewfinder.scope.ScopeState
import app.viewfinder.state.ViewfinderSurfaceState
import app.zoom.AttachmentPanelUtils
import app.zoom.ZoomState
import chat.message.AudioMessage
import chat.message.ImageMessage
import chat.message.LoadingState
import chat.message.MessageViewActions
import co.landero.luzia.core.navigation.usersession.CameraRoute
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.SignupRoute
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import com.braze.BrazeUser
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import kotlin.jvm.internal.Ref
import user.profile.ProfileVisibility
import user.profile.SchoolProfileResponse
import user.profile.SharedReferral

class DispatchLambda(
    val id: Int,
    val closedParams: Any?,
    val closedParams1: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (id) {
            // Dismiss navigates to the signup route with false, and Confirm runs the stored
            // no-argument callback. Any other event throws NoWhenBranchMatchedException instead of
            // being ignored.
            0 -> {
                val action = input as ComposeEvent
                if (action == ComposeEventDismiss) {
                    (closedParams as NavHostController).navigate(SignupRoute(false))
                } else if (action == ComposeEventConfirm) {
                    (closedParams1 as Function0<*>).invoke()
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            1 -> {
                input as Offset
                val state = closedParams as ZoomState
                val zoomController = closedParams1 as AttachmentPanelUtils
                // Only an exact scale of 1.0 zooms to 2.0. Any other scale, such as 1.5 or 3.0,
                // resets to 1.0 and also restores the state's initial offset on both axes.
                if (state.scale == 1.0f) {
                    zoomController.onScaleChange(2.0f)
                } else {
                    zoomController.onScaleChange(1.0f)
                    val offset = state.initialOffset
                    zoomController.onOffsetXChange(offset.x)
                    zoomController.onOffsetYChange(offset.y)
                }
                return Unit
            }

            // The stored callback receives false before the counter is incremented, for example
            // from 3 to 4.
            2 -> {
                input as Int
                (closedParams as Function1<Boolean, Unit>).invoke(false)
                val viewModel = closedParams1 as MutableIntState
                viewModel.intValue = viewModel.intValue + 1
                return Unit
            }

            3 -> {
                if (!(input as Boolean)) {
                    // Only a denied (false) result is considered. The stored callback runs only if
                    // shouldShowRequestPermissionRationale for RECORD_AUDIO then returns false, so
                    // a grant, or a denial whose rationale can still be shown, does nothing.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            closedParams as Activity,
                            "android.permission.RECORD_AUDIO"
                        )
                    ) {
                        (closedParams1 as Function0<*>).invoke()
                    }
                }
                return Unit
            }

            4 -> {
                input as Density
                val slideOffset = closedParams as MutableFloatState
                val offset2 = closedParams1 as MutableFloatState
                val x = slideOffset.floatValue
                val y = offset2.floatValue
                // toInt truncates toward zero, so state values 12.7f and -3.9f give IntOffset(12,
                // -3).
                return IntOffset(x.toInt(), y.toInt())
            }

            5 -> {
                // True selects the content value of closedParams and false that of closedParams1,
                // read at the moment of the call.
                return if (input as Boolean) (closedParams as UiState).content.value else (closedParams1 as UiState).content.value
            }

            6 -> {
                val builder = input as NavOptionsBuilder
                // Only checked for null; the navigator's own logic is not used here.
                closedParams as UserSessionNavigator
                val route = closedParams1 as UserSessionRoutes
                // Single-top is set only for the Landing route. Only then is the stack popped up
                // to the Landing class, which by default keeps that destination itself, so
                // repeated navigation to Landing does not stack a duplicate on top.
                builder.launchSingleTop = route is Landing
                if (builder.launchSingleTop) {
                    builder.popUpTo(route::class)
                }
                return Unit
            }

            7 -> {
                val state = input as ProcessingException
                // Here closedParams1 is the Context and closedParams the notifier. state.status is
                // used as a string resource id, so it must name an existing resource or getString
                // throws.
                val msg = (closedParams1 as Context).getString(state.status)
                (closedParams as MessageNotifier).notify(msg)
                return Unit
            }

            8 -> {
                val modifier = input as CameraPanel
                // Returns a copy of the incoming panel with only session and repository replaced,
                // so every other field keeps its incoming value.
                return modifier.copy(
                    session = closedParams as CameraSession,
                    repository = closedParams1 as ChatRepository
                )
            }

            9 -> {
                val result = input as CameraResult
                val route = closedParams1 as CameraRoute
                val returnController = closedParams as NavController
                // The camera route itself is popped as well. The result then goes to the entry
                // that currentBackStackEntry reports after the pop. If there is none, the result
                // is dropped. The key must match the one the reader uses.
                returnController.popBackStack(route, true)
                val prev = returnController.currentBackStackEntry
                if (prev != null) {
                    prev.savedStateHandle?.set("cameraResultKey", result)
                }
                return Unit
            }

            10 -> {
                val key = input as IntSize
                // Only positive heights are recorded. For example, 300 px at density 2.0 is stored
                // as 150.dp under the LoadingState's key, and a zero height stores nothing.
                if (key.height > 0) {
                    val store = closedParams as LoadingState
                    val storeKey = store.key
                    val border = closedParams1 as Density
                    val dp = with(border) { key.height.toDp() }
                    DefaultStorage.heights.put(storeKey, dp)
                }
                return Unit
            }

            11 -> {
                val state2 = input as HeadersBuilder
                val statusComposer = closedParams as Headers
                // The stored headers are appended first and the content's own headers after.
                // appendAll adds values rather than replacing them, so a name present in both ends
                // up with both values.
                state2.appendAll(statusComposer)
                val videoComposer = closedParams1 as OutgoingContent
                val memberComposer = videoComposer.headers
                state2.appendAll(memberComposer)
                return Unit
            }

            12 -> {
                val viewState = input as LazyListScope
                val state = closedParams as ProfileSchoolViewState
                val onSchoolSearchChange = closedParams1 as (String) -> Unit
                // Emits a header item, then a loading item only while isLoading, then one item per
                // school by index. For example, 3 schools while loading give 5 items, and an empty
                // list still shows the header.
                viewState.item {
                    SchoolSearchHeader(state, onSchoolSearchChange)
                }
                if (state.isLoading) {
                    viewState.item {
                        SchoolListLoading()
                    }
                }
                val schools = state.schools
                val itemsHolder = schools.size
                viewState.items(itemsHolder) { index ->
                    SchoolListItem(state, index, onSchoolSearchChange)
                }
                return Unit
            }

            13 -> {
                val state2 = input as LazyListScope
                val items = (closedParams as ItemsHolder).items
                val onItemClick = closedParams1 as (HolderItem) -> Unit
                // Each row is keyed by its item id. Compose requires these keys to be unique
                // within the list and uses them to keep a row's state when items move.
                state2.items(items, key = { it.id }) { item ->
                    HolderItemRow(item, onItemClick)
                }
                return Unit
            }

            14 -> {
                // Passes the chosen step id together with the store's current step list to
                // onNavigateTo.
                val stepId = input as String
                (closedParams as FlowSummaryUiModel).onNavigateTo(
                    stepId,
                    (closedParams1 as StepStore).steps
                )
                return Unit
            }

            15 -> {
                // Branches 15 to 18 only cast and forward to a method on a Braze class, returning
                // its result. Here the arguments are closedParams, then closedParams1 as a
                // nullable Int, then the incoming user.
                val onFinish = closedParams1 as Int?
                val brazeUser = input as BrazeUser
                return UserJavascriptInterfaceBase.F(
                    closedParams as String?,
                    onFinish,
                    brazeUser
                )
            }

            16 -> {
                val buttonTexts = closedParams1 as Array<String>
                val brazeUser = input as BrazeUser
                // Same forwarding, with a String array as the second argument.
                return UserJavascriptInterfaceBase.v(
                    closedParams as String?,
                    buttonTexts,
                    brazeUser
                )
            }

            17 -> {
                // closedParams1 is passed on uncast as Any?, so only the called method's parameter
                // type constrains it.
                val name = closedParams1
                val brazeUser = input as BrazeUser
                return SetCustomUserAttributeStep.a(
                    closedParams as StepData?,
                    name,
                    brazeUser
                )
            }

            18 -> {
                // The stored manager is passed as the first argument, followed by a nullable
                // String and the incoming message.
                val messageType = input as IInAppMessage
                return BrazeInAppMessageManager.s(
                    closedParams as BrazeInAppMessageManager?,
                    closedParams1 as String?,
                    messageType
                )
            }

            19 -> {
                val state2 = input as Boolean
                val showAvatars = closedParams1 as MutableState<Boolean>
                // showAvatars is cleared first, so it is already false when the view model handles
                // OnAvatarClosed carrying the incoming Boolean.
                showAvatars.value = false
                val viewModel = closedParams as ProfileFillWizardViewModel
                viewModel.onAction(OnAvatarClosed(state2))
                return Unit
            }

            20 -> {
                // The incoming state is copied with the stored screen list as its first
                // constructor argument, then passed with 0 to buildScreenState, whose result is
                // returned. This branch requires an ArrayList.
                val screenState = input as ProfileFillWizardViewState
                val updates = closedParams1 as ArrayList<ScreenState>
                return (closedParams as ProfileFillWizardViewModel).buildScreenState(
                    screenState.copy(updates),
                    0
                )
            }

            // Same as branch 20, but any List implementation is accepted.
            21 -> {
                val screenState = input as ProfileFillWizardViewState
                val updates = closedParams1 as List<ScreenState>
                return (closedParams as ProfileFillWizardViewModel).buildScreenState(
                    screenState.copy(updates),
                    0
                )
            }

            22 -> {
                val scope = input as ScopeState
                val viewfinderState = closedParams as ViewfinderSurfaceState
                val viewfinderScope = ViewfinderSurfaceHolder(viewfinderState)
                val update = closedParams1 as Function1<ViewfinderSurfaceHolder, Unit>
                // The update runs on the new holder before the same holder instance is wrapped
                // into the scope's effect, so the effect is built after every change the update
                // makes.
                update.invoke(viewfinderScope)
                scope.effect = ViewfinderSurfaceLambda(viewfinderScope, null)
                return Unit
            }

            // Branches 23 and 24 copy the state with the stored screen list and a loading flag,
            // then pass it with 0 to withCurrentScreen. Branch 23 marks it loading, and branch 24
            // clears the flag.
            23 -> {
                val screens = input as ProfileFillViewState
                val updates = closedParams1 as List<ProfileScreenState>
                return (closedParams as ProfileFillViewModel).withCurrentScreen(
                    screens.copy(updates, isLoading = true),
                    0
                )
            }

            24 -> {
                val screens = input as ProfileFillViewState
                // The list is read from the ObjectRef when the callback runs, not when it was
                // created, so the reference's latest assignment is the one used.
                val updates = (closedParams1 as Ref.ObjectRef<List<ProfileScreenState>>).element
                return (closedParams as ProfileFillViewModel).withCurrentScreen(
                    screens.copy(updates, isLoading = false),
                    0
                )
            }

            25 -> {
                input as String
                // Branches 25 and 26 hand the stored audio or image message to onTextDeleted. The
                // input only has to be a String.
                val action = closedParams as MessageViewActions
                val data = closedParams1 as AudioMessage
                action.onTextDeleted(data)
                return Unit
            }

            26 -> {
                input as String
                val action = closedParams as MessageViewActions
                val data = closedParams1 as ImageMessage
                action.onTextDeleted(data)
                return Unit
            }

            27 -> {
                val model = input as ReferralViewState
                val viewModel = closedParams as ReferralViewModel
                // The result is copied from the view model's current state value rather than from
                // the incoming state. Link and code come from the shared referral, and the other
                // fields follow the view model's state.
                val newState = viewModel.stateHandler.state.value
                val profileShare = closedParams1 as SharedReferral
                return newState.copy(
                    referralLink = profileShare.link,
                    referralCode = profileShare.code
                )
            }

            28 -> {
                val state2 = input as ChatViewState
                val chatList = closedParams1 as List<ChatUIModel>
                val stateHolder = closedParams as ChatListViewModel
                // As in branch 27, the copy starts from the view model's current state value, and
                // only chats is replaced by the stored list.
                return stateHolder.stateHandler.state.value.copy(chats = chatList)
            }

            else -> {
                val schoolViewState = input as SchoolMatesViewState
                // Every id not matched above ends here. The stored result must be a Success whose
                // value is a SchoolProfileResponse, or the cast fails.
                val profiles = (closedParams1 as Success<*>).value as SchoolProfileResponse
                val items = profiles.schoolMates
                // Only checked for null; the mapping below does not use it.
                closedParams as SchoolMatesViewModel
                // Each school mate becomes a SchoolProfile in the same order, with the sixth
                // argument always true and the seventh true only for PUBLIC visibility. A PRIVATE
                // profile therefore maps with false there, and an empty list yields empty
                // schoolMates.
                val schoolItems = ArrayList<SchoolProfile>()
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val profile = iterator.next()
                    val schoolProfile = SchoolProfile(
                        profile.name,
                        profile.id,
                        profile.username,
                        profile.avatar,
                        profile.grade,
                        true,
                        profile.visibility == ProfileVisibility.PUBLIC
                    )
                    schoolItems.add(schoolProfile)
                }
                return schoolViewState.copy(schoolMates = schoolItems)
            }
        }
    }
}
