/*
 * Packs many unrelated one-argument callbacks into one class. Each instance stores an integer kind
 * and three captured values, and invoke switches on kind to pick a body. That body casts the
 * argument and the captures to the types it expects, so the kind and the capture order must match
 * the callback being built; a mismatch only shows up as a ClassCastException when invoke runs. The
 * bodies build view state, register navigation routes, create WebView and native ad views, place
 * layout children, or forward events. Kinds 27 and 28 delegate to private helpers, and any other
 * kind outside 0 to 28 runs the final else branch.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.s_2
import app.onboarding.BackgroundImages
import app.account.ResetContent
import app.actions.NoAction
import app.actions.PrimaryAction
import app.actions.SecondaryAction
import app.actions.TertiaryAction
import app.actions.UserAction
import app.activityresult.Holder
import app.ui.chat.ChatComposable
import app.ui.compose.ItemContentLambda
import app.attachmentstate.AttachmentState
import app.bestie.BestieContent
import app.bounds.Bounds
import app.candidates.Candidate
import app.chat.ui.ChatRepository
import app.chatmode.ChatMode
import chat.list.ui.ChatStyleDefaults
import app.clock.TimestampLambda
import app.composition.ComposableBlock
import app.coroutines.TaskScope
import app.coroutines.launchTask
import app.destinations.NavDestination
import app.dialog.DialogOptions
import app.dialogs.DialogContent
import app.documents.DocumentContent
import app.tools.dynamic.DynamicToolViewModel
import app.tools.dynamic.OnOptionsSelectorApplied
import app.effects.DisposeHandle
import app.errors.StreamError
import app.errorutil.Errors
import app.analytics.fenrino.FenriNoComponentEvent
import app.feedback.FeedbackDialogContent
import app.feedbackcallback.FeedbackCallback
import app.chat7.OnFeedbackDisliked
import app.chat7.OnFeedbackLiked
import app.feedbackmodel.FeedbackEvent
import chat.message.MessageFeedback
import app.focus.LambdaState
import app.focus.LambdaStateTrue
import app.bestie.FormContent
import flow.ui.model.InputUiModel
import app.games.GameContent
import app.games.GameResultContent
import app.geometry.Geometry
import app.keyboard.NavigationCallback
import app.keyboard.NavigationCallbackImpl
import app.keys.KeyLambda
import app.layout.VerticalPadding
import app.lazylist.ListScope
import app.lazylist.ListScopeImpl
import app.lazylist.UiItem
import app.lifecycle.LifecycleStateObserver
import app.logging.LogLevel
import app.solvilia.Mate
import app.material.DismissValue
import app.material.SheetController
import app.measure.SizeTracker
import app.media.Selector
import app.messageactionmodel.MessageAction
import app.messageactions.MessageActionHandler
import app.navhost.NavigationActions
import app.navhost.NavigationController
import app.navhost.RouteNavHost
import app.navoptions.NavOptionsFactory
import app.offsets.Position
import app.navigation2.GuestFill
import app.navigation2.NavigationLambda
import app.navigation2.NotificationPermission
import app.onboarding.PrivacyPolicy
import app.onboarding.ProfileFill
import app.onboarding.RouteContentLambda
import app.navigation2.TermsOfUse
import app.params.EventParams
import app.profile.privacy.PrivacyOption
import app.profileimage.AvatarImage
import app.profileimage.HiddenImage
import app.profileimage.PhotoImage
import profile.picture.AvatarPicture
import profile.picture.HiddenPicture
import profile.picture.PhotoPicture
import profile.picture.ProfilePicSelectionViewModel
import profile.picture.ProfilePicSelectionViewState
import app.profilepic.ProfilePicture
import app.pronounparsing.PronounParser
import app.tools.model.QualifierOption
import app.tools.model.ToolComponent
import app.reorder.ItemLayout
import app.reorder.ReorderableState
import app.reset.ResetAction
import app.routes.RouteBuilders
import app.schoolmates.ScreenState
import app.screen.session.ScreenViewModel
import app.screen.ScreenCheck
import app.settings.ValueCallbackHolder
import app.sharing.ShareContent
import app.chat.ui6.DismissSheetRoutine
import app.signup.SignupContent
import app.state.EffectScope
import app.state.MutableValue
import app.state.Scroller
import app.state.ScrollerImpl
import app.status.ScreenStatusResult
import app.swipe.Subject
import app.swipe.ViewHolderLambda
import app.textinput.TextInputValue
import app.throttle.Throttler
import app.transitions.TransitionLambda
import app.units.PackedSize
import app.units.PixelDensity
import app.user.ProfileFields
import user.profile.ProfileVisibility
import user.profile.UserProfile
import app.audio.PinState
import app.ui.screens.ConsoleAndFileChooserClient
import app.webjs.BridgeInterface
import app.weblinks.ExternalLinkClient
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.Avatar
import co.landero.luzia.core.navigation.usersession.BestieDetails
import co.landero.luzia.core.navigation.usersession.Camera
import co.landero.luzia.core.navigation.usersession.Challenges
import co.landero.luzia.core.navigation.usersession.ChatDetailRoute
import co.landero.luzia.core.navigation.usersession.ChatRoute
import co.landero.luzia.core.navigation.usersession.ChatThread
import co.landero.luzia.core.navigation.usersession.ConfirmDialog
import co.landero.luzia.core.navigation.usersession.LannoTorCreation
import co.landero.luzia.core.navigation.usersession.DocumentDelete
import co.landero.luzia.core.navigation.usersession.DocumentDetail
import co.landero.luzia.core.navigation.usersession.DocumentRename
import co.landero.luzia.core.navigation.usersession.DocumentScan
import co.landero.luzia.core.navigation.usersession.DocumentUpload
import co.landero.luzia.core.navigation.usersession.Documents
import co.landero.luzia.core.navigation.usersession.ErrorDialog
import co.landero.luzia.core.navigation.usersession.Feedback
import co.landero.luzia.core.navigation.usersession.FeedbackDialog
import co.landero.luzia.core.navigation.usersession.Friends
import co.landero.luzia.core.navigation.usersession.GameDialog
import co.landero.luzia.core.navigation.usersession.GameInvite
import co.landero.luzia.core.navigation.usersession.GameResult
import co.landero.luzia.core.navigation.usersession.Games
import co.landero.luzia.core.navigation.usersession.Groups
import co.landero.luzia.core.navigation.usersession.ImagePreview
import co.landero.luzia.core.navigation.usersession.ImagineTool
import co.landero.luzia.core.navigation.usersession.ImagineToolResult
import co.landero.luzia.core.navigation.usersession.InfoDialog
import co.landero.luzia.core.navigation.usersession.Invite
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.LanguageSelect
import co.landero.luzia.core.navigation.usersession.Moments
import co.landero.luzia.core.navigation.usersession.Notifications
import co.landero.luzia.core.navigation.usersession.PersonalityProfile
import co.landero.luzia.core.navigation.usersession.ProactiveMessage
import co.landero.luzia.core.navigation.usersession.ProactiveSharedMessage
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.ProfileEdit
import co.landero.luzia.core.navigation.usersession.ProfilePicker
import co.landero.luzia.core.navigation.usersession.Schoolmates
import co.landero.luzia.core.navigation.usersession.Search
import co.landero.luzia.core.navigation.usersession.SessionGate
import co.landero.luzia.core.navigation.usersession.Settings2
import co.landero.luzia.core.navigation.usersession.Share
import co.landero.luzia.core.navigation.usersession.Signup
import co.landero.luzia.core.navigation.usersession.SignupDialog
import co.landero.luzia.core.navigation.usersession.SignupSheet
import co.landero.luzia.core.navigation.usersession.Stories
import co.landero.luzia.core.navigation.usersession.Subscription
import co.landero.luzia.core.navigation.usersession.ThemeSelect
import co.landero.luzia.core.navigation.usersession.ToolDetail
import co.landero.luzia.core.navigation.usersession.Tools
import co.landero.luzia.core.navigation.usersession.WebPage
import co.landero.luzia.core.navigation.usersession.Welcome
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import com.braze.BrazeUser
import com.braze.enums.Month
import com.braze.jetpackcompose.contentcards.ContentCardsListKt
import com.braze.jetpackcompose.contentcards.cards.ContentCardKt
import com.braze.models.cards.Card
import com.braze.ui.UserJavascriptInterfaceBase
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Shared implementation of several one-argument callbacks; [kind] selects which body runs
 * and the three captured values are interpreted accordingly.
 */
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own bodies, and any other value,
     * negatives included, runs the else branch.
     */
    @JvmField
    val kind: Int
    /**
     * None of the three captures has a fixed meaning. Its type depends on kind and is checked only
     * by the casts inside invoke, so the same field may hold a String for one kind and a state
     * holder for another.
     */
    @JvmField
    val captureThird: Any?
    @JvmField
    val captureFirst: Any?
    @JvmField
    val captureSecond: Any?

    constructor(kind: Int, captureFirst: Any?, captureSecond: Any?, captureThird: String?) {
        // This overload takes kind first and types the third capture as a String, so it only suits
        // kinds that read captureThird as a String or null, such as 0, 6, 15, 26 and the else
        // branch.
        this.kind = kind
        this.captureThird = captureThird
        this.captureFirst = captureFirst
        this.captureSecond = captureSecond
    }

    /**
     * This overload takes kind last and accepts any type for all three captures. The overloads
     * differ only in parameter order and types, so a caller must match positions to the fields
     * they fill.
     */
    constructor(captureFirst: Any?, captureSecond: Any?, captureThird: Any?, kind: Int) {
        this.kind = kind
        this.captureFirst = captureFirst
        this.captureSecond = captureSecond
        this.captureThird = captureThird
    }

    /**
     * Here the string parameter sits second but is stored in captureThird, and the Serializable
     * parameter sits third but is stored in captureSecond. Swapping the arguments would quietly
     * exchange the two captures and break the casts in invoke.
     */
    constructor(captureFirst: Any?, captureThird: String?, captureSecond: Serializable?, kind: Int) {
        this.kind = kind
        this.captureFirst = captureFirst
        this.captureThird = captureThird
        this.captureSecond = captureSecond
    }

    /**
     * Body for kind 27. It always writes the new input into the state holder in captureSecond, but
     * it calls the captureFirst callback only when the text differs from captureThird, the string
     * fixed at construction. Example: with captureThird "Ana", input "Ana" updates the state and
     * skips the callback, while input "Anna" also sends "Anna" to the callback. The comparison is
     * always against that captured string, never against the previous input.
     */
    private fun handleNameUpdate(value: Any?): Any {
        val input = value as TextInputValue
        (captureSecond as MutableValue).value = input
        // A null captureThird never equals the input text, so in that case every update reaches
        // the callback.
        if ((captureThird as String?) != input.content.text) {
            (captureFirst as Function1<Any?, Any?>).invoke(input.content.text)
        }
        return Unit
    }

    /**
     * Body for kind 28. The argument must be a LambdaStateTrue, and any other LambdaState subtype
     * fails the cast. When the state is inactive, the optional navigation callback runs first. The
     * active flag is then stored in captureThird and passed to the captureSecond callback, so both
     * receive the same Boolean.
     */
    private fun handleSessionState(value: Any?): Any {
        val loadedState = (value as LambdaState) as LambdaStateTrue
        // The navigation callback runs before the holder is written, so during that callback the
        // holder still has its old value.
        if (!loadedState.isActive()) {
            // A null callback just skips the call. A non-null one must be a
            // NavigationCallbackImpl, or the cast fails.
            val callback = captureFirst as NavigationCallback?
            if (callback != null) {
                (callback as NavigationCallbackImpl).invoke()
            }
        }
        (captureThird as MutableValue).value = loadedState.isActive()
        (captureSecond as Function1<Any?, Any?>).invoke(loadedState.isActive())
        return Unit
    }

    /**
     * Casts and dispatches by kind. Most kinds return Unit. Kinds 0, 11 and 26 return new view
     * state. Kinds 4 and 8 return the view they created. Kind 12 always returns false and kind 14
     * returns a Boolean. Kinds 6 and 16 to 19 return whatever the delegated call returns, and kind
     * 23 returns a DisposeHandle.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kind 0 builds the profile edit state and ignores the argument. captureFirst is the
            // user profile, captureSecond is the view model whose strings produce the labels, and
            // captureThird is the birthday row text, which may be null.
            0 -> {
                val userProfile = captureFirst as UserProfile
                // A missing display name becomes an empty header string, but the NAME row below
                // still gets the raw nullable value.
                val displayName = userProfile.displayName ?: ""
                // When the profile has no background, the first built-in background URL is used,
                // so that list must not be empty when this runs.
                val bannerImageUrl = userProfile.backgroundUrl ?: BackgroundImages.backgroundUrls[0] as String
                val profileEditItem = ProfileEditItem(WizardScreen.NAME, userProfile.displayName)
                val profileEditItem2 = ProfileEditItem(WizardScreen.USERNAME, userProfile.username)
                val profileEditViewModel = captureSecond as ProfileEditViewModel
                // If parsing yields null, the PRONOUN row is still added, with null text, rather
                // than left out.
                val pronouns = PronounParser.parse(userProfile.pronouns)
                val strings = profileEditViewModel.strings
                val pronounText = if (pronouns != null) strings.format(pronouns.labelRes) else null
                // The basic section always has exactly four rows in this order: name, username,
                // pronoun, birthday.
                val itemsBasic = arrayListOf(
                    profileEditItem,
                    profileEditItem2,
                    ProfileEditItem(WizardScreen.PRONOUN, pronounText),
                    ProfileEditItem(WizardScreen.BIRTHDAY, captureThird as String?)
                )
                val itemsEducation = ArrayList<ProfileEditItem>()
                // A null student flag counts as false, so the user gets the not-student label and
                // no school row.
                val isStudent = userProfile.isStudent ?: false
                val studentText = if (isStudent) {
                    strings.getString(R.string.profile_student)
                } else {
                    strings.getString(R.string.profile_not_student)
                }
                itemsEducation.add(ProfileEditItem(WizardScreen.STUDENT, studentText))
                // The school row exists only for students, so the education section has one row
                // for non-students and two for students. A student with no school gets the row
                // with null text.
                if (isStudent) {
                    val school = userProfile.school
                    itemsEducation.add(
                        ProfileEditItem(WizardScreen.SCHOOL, if (school != null) ChatStyleDefaults.parseSchool(school) else null)
                    )
                }
                val profileVisibility = userProfile.privacy
                // Only PRIVATE maps to the private option. Every other visibility maps to public,
                // and a missing visibility gives null.
                val privacyOption = if (profileVisibility != null) {
                    when (profileVisibility) {
                        ProfileVisibility.PRIVATE -> PrivacyOption.PRIVATE
                        else -> PrivacyOption.PUBLIC
                    }
                } else {
                    null
                }
                // The header fields come first, then the two row sections, then the privacy
                // option, which may be null.
                ProfileEditViewState(displayName, userProfile.avatar, bannerImageUrl, itemsBasic, itemsEducation, privacyOption)
            }
            // Kind 1 clears the holder in captureFirst before applying the chosen option. It then
            // sends the option to the view model, tagged with the id of the tool component stored
            // in the captured pair.
            1 -> {
                val qualifierOption = value as QualifierOption
                (captureFirst as MutableValue).value = null
                // Only the first element of the pair is read, and it must be a ToolComponent; the
                // second element is ignored.
                val component = (captureThird as Pair<*, *>).first as ToolComponent
                (captureSecond as DynamicToolViewModel).handleAction(OnOptionsSelectorApplied(component.id, qualifierOption))
                Unit
            }
            // Kind 2 passes the requested items through the captured selector, which may return
            // fewer. If the counts differ, a toast is shown; either way the filtered list is
            // forwarded. Example: 5 picked and 3 accepted shows the toast, and the callback gets
            // the 3 items.
            2 -> {
                val listSelect = value as List<Any?>
                val list = (captureFirst as Selector).select(listSelect)
                if (listSelect.size != list.size) {
                    // Duration 0 is Toast.LENGTH_SHORT. captureSecond must be a Context.
                    Toast.makeText(captureSecond as Context, R.string.chat_cannot_select_all, 0).show()
                }
                (captureThird as Function1<Any?, Any?>).invoke(list)
                Unit
            }
            // Kind 3 maps an onboarding destination to a concrete navigation. Destinations not
            // matched by any branch do nothing.
            3 -> {
                val navDestination = value as NavDestination
                val navigationActions = captureFirst as NavigationActions
                // Home is compared by equality. The activity is checked first: only a
                // ScreenStatusResult that is not allowed sends the user to the notification
                // permission screen. An allowed result, or any other result type, runs the
                // continuation in captureThird instead.
                if (navDestination == NavDestination.Home) {
                    val screenStatus = ScreenCheck.check(captureSecond as Activity)
                    if (screenStatus is ScreenStatusResult && !screenStatus.isAllowed) {
                        navigationActions.navigate(NotificationPermission(), NavOptionsFactory.build(NavigationLambda(0)))
                    } else {
                        (captureThird as Function0<Any?>).invoke()
                    }
                } else if (navDestination == NavDestination.Chat) {
                    // Chat opens the privacy policy and Terms opens the terms of use, both without
                    // navigation options.
                    navigationActions.navigate(PrivacyPolicy)
                } else if (navDestination == NavDestination.Terms) {
                    navigationActions.navigate(TermsOfUse)
                } else if (navDestination is NavDestination.Profile) {
                    // Profile and Guest are matched by type rather than equality, so any instance
                    // of those subtypes takes its branch. Each branch builds its own options from
                    // a different NavigationLambda kind.
                    navigationActions.navigate(ProfileFill, NavOptionsFactory.build(NavigationLambda(2)))
                } else if (navDestination is NavDestination.Guest) {
                    navigationActions.navigate(GuestFill, NavOptionsFactory.build(NavigationLambda(3)))
                }
                Unit
            }
            // Kind 4 ignores the argument. It fills the captured ad view with a ComposeView that
            // renders the captured composable, binds the ad if there is one, and returns the ad
            // view.
            4 -> {
                val nativeAdView = captureFirst as NativeAdView
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so both the ad view and the compose
                // view fill their parent in both directions.
                nativeAdView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                val composeView = ComposeView(nativeAdView.context)
                composeView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                composeView.setContent(
                    ComposableBlock(ChatComposable(4, nativeAdView, captureThird as ComposableBlock), true, 324163924)
                )
                // The compose view is added before the ad is bound. A null ad leaves the view
                // showing only the composed content.
                nativeAdView.addView(composeView)
                val nativeAd = captureSecond as NativeAd?
                if (nativeAd != null) nativeAdView.setNativeAd(nativeAd)
                nativeAdView
            }
            // Kind 5 starts a task on the captured scope that dismisses the captured sheet, then
            // forwards the chosen option to the captureSecond callback within the same call.
            5 -> {
                val qualifierOption2 = value as QualifierOption
                (captureFirst as TaskScope).launchTask(block = DismissSheetRoutine(captureThird as SheetController, null))
                (captureSecond as Function1<Any?, Any?>).invoke(qualifierOption2)
                Unit
            }
            // Kind 6 sends a message whose extra data carries only the poll id. captureThird is
            // passed as the first send argument and captureSecond as the second, and the result of
            // send is returned.
            6 -> {
                val poll = value as Poll
                val extraData = EventParams.of("poll_id", poll.id)
                (captureFirst as ChatRepository).send(
                    captureThird as String,
                    captureSecond as String,
                    Message(extraData = extraData),
                    false
                )
            }
            // Kind 7 adds the vertical padding to the low 32-bit half of the packed size and keeps
            // the high half as it is. The tracker is updated only when the result differs from its
            // stored size. Example: halves 300 and 100, with a top padding of 8 px and a bottom
            // padding of 12 px, give a new size of 300 and 120.
            7 -> {
                val packedSize = value as PackedSize
                val padding = captureFirst as VerticalPadding
                val density = captureSecond as PixelDensity
                // Top and bottom are each converted to pixels with the captured density before
                // they are summed.
                val bottomPx = density.roundToPixels(padding.bottom)
                val extraHeight = density.roundToPixels(padding.top) + bottomPx
                val packed = packedSize.packedValue
                val newSize = Geometry.pack((packed shr 32).toInt(), (packed and 0xffffffffL).toInt() + extraHeight)
                val tracker = captureThird as SizeTracker
                val sizeState = tracker.size
                // Comparing first avoids rewriting the state and notifying the tracker when a
                // re-measure gives the same padded size.
                if (!PackedSize.isSame(newSize, (sizeState.value as PackedSize).packedValue)) {
                    sizeState.value = PackedSize(newSize)
                    // The tracker gets the new packed size together with the container size
                    // currently held in its own state.
                    tracker.onSizeChanged(newSize, (tracker.containerSize.value as PackedSize).packedValue)
                }
                Unit
            }
            // Kind 8 creates a full-size WebView for the Context passed in. It turns on
            // JavaScript, DOM storage and file access, and attaches a bridge and two clients. The
            // view is returned without being added to any parent.
            8 -> {
                val webView = WebView(value as Context)
                webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                val webViewSettings = webView.settings
                webViewSettings.javaScriptEnabled = true
                webViewSettings.domStorageEnabled = true
                webViewSettings.allowFileAccess = true
                val function1 = captureFirst as Function1<Any?, Any?>
                // Page scripts can call the app through the object named AndroidBridge. The same
                // function1 also goes to the link client below, so bridge calls and link handling
                // report to one callback.
                webView.addJavascriptInterface(BridgeInterface(function1), "AndroidBridge")
                // Wraps the captured state holder for the chrome client. That client also receives
                // the result holder from captureSecond.
                val valueCallbackHolder = ValueCallbackHolder(captureThird as MutableValue, 7)
                webView.webChromeClient = ConsoleAndFileChooserClient(valueCallbackHolder, captureSecond as Holder)
                webView.webViewClient = ExternalLinkClient(function1, 1)
                webView
            }
            // Kind 9 registers the routes of the navigation graph on the host passed in, in a
            // fixed order each time it is called. Full screens use RouteBuilders.screen and
            // overlays use RouteBuilders.dialog. Most entries reuse prebuilt composables; the ones
            // built here close over the captured controller or the host itself.
            9 -> {
                val routeNavHost = value as RouteNavHost
                RouteBuilders.screen(routeNavHost, Landing::class, emptyMap(), emptyList(), null, null, app.landing.ScreenComposables.landing)
                RouteBuilders.screen(routeNavHost, Settings2::class, emptyMap(), emptyList(), null, null, app.settings.ScreenComposables.settings)
                RouteBuilders.screen(routeNavHost, ThemeSelect::class, emptyMap(), emptyList(), null, null, app.theme.ScreenComposables.themeSelect)
                RouteBuilders.screen(routeNavHost, LanguageSelect::class, emptyMap(), emptyList(), null, null, app.language.ScreenComposables.languageSelect)
                // Only the session gate needs the captured Context and Activity, which reach it
                // through a reset action paired with the navigation controller.
                val resetAction = ResetAction(6, captureSecond as Context, captureThird as Activity)
                val navigationController = captureFirst as NavigationController
                val resetContent = ResetContent(9, navigationController, resetAction)
                RouteBuilders.screen(routeNavHost, SessionGate::class, emptyMap(), emptyList(), null, null, ComposableBlock(resetContent, true, -1215371742))
                RouteBuilders.screen(routeNavHost, ChatDetailRoute::class, emptyMap(), emptyList(), null, null, ComposableBlock(RouteContentLambda(navigationController, 4), true, 1958310489))
                RouteBuilders.screen(routeNavHost, ImagineTool::class, emptyMap(), emptyList(), null, null, app.permission.ScreenComposables.imagineTool)
                RouteBuilders.screen(routeNavHost, ImagineToolResult::class, emptyMap(), emptyList(), null, null, app.imagine2.ScreenComposables.imagineToolResult)
                RouteBuilders.screen(routeNavHost, ChatRoute::class, emptyMap(), emptyList(), null, null, app.chat.ScreenComposables.chat)
                RouteBuilders.screen(routeNavHost, ChatRoute::class, emptyMap(), emptyList(), null, null, app.chat.ScreenComposables.chatVariant)
                RouteBuilders.screen(routeNavHost, ChatThread::class, emptyMap(), emptyList(), null, null, app.chat.ScreenComposables.chatThread)
                RouteBuilders.screen(routeNavHost, Invite::class, emptyMap(), emptyList(), null, null, app.invite.ScreenComposables.invite)
                RouteBuilders.screen(routeNavHost, ProactiveMessage::class, emptyMap(), emptyList(), null, null, app.proactive.ScreenComposables.proactiveMessage)
                // The same transition lambda is passed for both transition parameters of this one
                // screen. Every other screen passes null for both.
                val transition = TransitionLambda(22)
                RouteBuilders.screen(routeNavHost, ProactiveSharedMessage::class, emptyMap(), emptyList(), transition, transition, app.proactive.ScreenComposables.proactiveSharedMessage)
                RouteBuilders.screen(routeNavHost, WebPage::class, emptyMap(), emptyList(), null, null, app.web.ScreenComposables.webPage)
                RouteBuilders.screen(routeNavHost, LannoTorCreation::class, emptyMap(), emptyList(), null, null, ComposableBlock(BestieContent(navigationController, 0), true, -1285209983))
                RouteBuilders.screen(routeNavHost, PersonalityProfile::class, emptyMap(), emptyList(), null, null, ComposableBlock(RouteContentLambda(navigationController, 3), true, -1145562432))
                RouteBuilders.screen(routeNavHost, Profile::class, emptyMap(), emptyList(), null, null, app.profileview.ScreenComposables.profile)
                RouteBuilders.screen(routeNavHost, ProfileEdit::class, emptyMap(), emptyList(), null, null, app.profileedit.ScreenComposables.profileEdit)
                RouteBuilders.screen(routeNavHost, Welcome::class, emptyMap(), emptyList(), null, null, ComposableBlock(RouteContentLambda(navigationController, 2), true, -1280402862))
                RouteBuilders.screen(routeNavHost, Avatar::class, emptyMap(), emptyList(), null, null, app.avatar.ScreenComposables.avatar)
                RouteBuilders.screen(routeNavHost, Signup::class, emptyMap(), emptyList(), null, null, app.signup.ScreenComposables.signup)
                // Dialog entries take a DialogOptions in place of the two transition arguments.
                // Every dialog here passes false with 7, except Camera, which passes false with 3.
                RouteBuilders.dialog(routeNavHost, SignupDialog::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(SignupContent(routeNavHost, 0), true, -188940726))
                RouteBuilders.dialog(routeNavHost, SignupSheet::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(SignupContent(routeNavHost, 1), true, -188940726))
                RouteBuilders.screen(routeNavHost, ProfilePicker::class, emptyMap(), emptyList(), null, null, app.picker.ScreenComposables.picker)
                RouteBuilders.screen(routeNavHost, BestieDetails::class, emptyMap(), emptyList(), null, null, ComposableBlock(BestieContent(navigationController, 1), true, 2061952625))
                RouteBuilders.screen(routeNavHost, Friends::class, emptyMap(), emptyList(), null, null, app.friends.ScreenComposables.friends)
                RouteBuilders.screen(routeNavHost, Groups::class, emptyMap(), emptyList(), null, null, app.groups.ScreenComposables.groups)
                RouteBuilders.screen(routeNavHost, Search::class, emptyMap(), emptyList(), null, null, app.search.ScreenComposables.search)
                RouteBuilders.screen(routeNavHost, Notifications::class, emptyMap(), emptyList(), null, null, app.notifications.ScreenComposables.notifications)
                RouteBuilders.screen(routeNavHost, Feedback::class, emptyMap(), emptyList(), null, null, app.feedback.ScreenComposables.feedback)
                RouteBuilders.dialog(routeNavHost, FeedbackDialog::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(FeedbackDialogContent(), true, -188940726))
                RouteBuilders.screen(routeNavHost, Subscription::class, emptyMap(), emptyList(), null, null, app.subscription.ScreenComposables.subscription)
                RouteBuilders.dialog(routeNavHost, ConfirmDialog::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(DialogContent(routeNavHost, 2), true, -188940726))
                RouteBuilders.dialog(routeNavHost, InfoDialog::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(DialogContent(routeNavHost, 0), true, -188940726))
                RouteBuilders.screen(routeNavHost, Tools::class, emptyMap(), emptyList(), null, null, app.tools.ScreenComposables.tools)
                RouteBuilders.screen(routeNavHost, ToolDetail::class, emptyMap(), emptyList(), null, null, app.tools.ScreenComposables.toolDetail)
                RouteBuilders.dialog(routeNavHost, ErrorDialog::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(DialogContent(routeNavHost, 1), true, -188940726))
                RouteBuilders.dialog(routeNavHost, Camera::class, emptyMap(), emptyList(), DialogOptions(false, 3), app.camera.ScreenComposables.camera)
                RouteBuilders.dialog(routeNavHost, ImagePreview::class, emptyMap(), emptyList(), DialogOptions(false, 7), app.imagepreview.ScreenComposables.imagePreview)
                RouteBuilders.dialog(routeNavHost, Share::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(ShareContent(routeNavHost), true, -188940726))
                RouteBuilders.screen(routeNavHost, Schoolmates::class, emptyMap(), emptyList(), null, null, app.schoolmates.ScreenComposables.schoolmates)
                RouteBuilders.screen(routeNavHost, Games::class, emptyMap(), emptyList(), null, null, app.games.ScreenComposables.games)
                RouteBuilders.dialog(routeNavHost, GameDialog::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(GameContent(routeNavHost, 0), true, -188940726))
                RouteBuilders.dialog(routeNavHost, GameResult::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(GameResultContent(routeNavHost), true, -188940726))
                RouteBuilders.screen(routeNavHost, Documents::class, emptyMap(), emptyList(), null, null, app.documents.ScreenComposables.documents)
                RouteBuilders.screen(routeNavHost, DocumentDetail::class, emptyMap(), emptyList(), null, null, app.documents.ScreenComposables.documentDetail)
                RouteBuilders.screen(routeNavHost, DocumentScan::class, emptyMap(), emptyList(), null, null, app.documents.ScreenComposables.documentScan)
                RouteBuilders.dialog(routeNavHost, DocumentUpload::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(DocumentContent(routeNavHost, 2), true, -188940726))
                RouteBuilders.dialog(routeNavHost, DocumentDelete::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(DocumentContent(routeNavHost, 4), true, -188940726))
                RouteBuilders.dialog(routeNavHost, DocumentRename::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(DocumentContent(routeNavHost, 6), true, -188940726))
                RouteBuilders.screen(routeNavHost, Stories::class, emptyMap(), emptyList(), null, null, app.stories.ScreenComposables.stories)
                RouteBuilders.screen(routeNavHost, Moments::class, emptyMap(), emptyList(), null, null, app.moments.ScreenComposables.moments)
                RouteBuilders.screen(routeNavHost, Challenges::class, emptyMap(), emptyList(), null, null, app.challenges.ScreenComposables.challenges)
                RouteBuilders.dialog(routeNavHost, GameInvite::class, emptyMap(), emptyList(), DialogOptions(false, 7), ComposableBlock(GameContent(routeNavHost, 1), true, -188940726))
                Unit
            }
            // Kind 10 first resets the captured long counter to 0. It forwards the file only when
            // it is not null, and always sets the pin state back to NONE, so a null file still
            // clears both the counter and the state.
            10 -> {
                val file = value as File?
                (captureFirst as Ref.LongRef).element = 0L
                if (file != null) {
                    (captureThird as Function1<Any?, Any?>).invoke(file)
                }
                (captureSecond as MutableValue).value = PinState.NONE
                Unit
            }
            // Kind 11 picks which picture option starts out selected and rebuilds the view state.
            // The button state is copied with its first property set to whether a selection was
            // found.
            11 -> {
                val profilePicSelectionViewState = value as ProfilePicSelectionViewState
                val profileFields = captureThird as ProfileFields
                val image = profileFields.image
                val profilePicSelectionViewModel = captureFirst as ProfilePicSelectionViewModel
                val items = captureSecond as List<ProfilePicture>
                // Avatar mode takes priority over the stored image, so a user whose current image
                // is a photo still gets the avatar entry preselected in that mode.
                val selected: ProfilePicture? = if (profilePicSelectionViewModel.isAvatarMode) {
                    items.firstOrNull { it is AvatarPicture }
                } else if (image is AvatarImage) {
                    items.firstOrNull { it is AvatarPicture }
                } else if (image is HiddenImage) {
                    items.firstOrNull { it is HiddenPicture }
                } else if (image is PhotoImage) {
                    items.firstOrNull { it is PhotoPicture }
                } else {
                    // Any other image type selects nothing. A missing matching entry in items also
                    // gives null.
                    null
                }
                val buttonState = profilePicSelectionViewState.buttonState.copy(selected != null)
                // Of the incoming state, only its button state is kept. The fields, the items and
                // the selection all come from the captures and the choice above.
                ProfilePicSelectionViewState(selected, profileFields, items, buttonState)
            }
            // Kind 12: when the shared BooleanRef guard is clear, the item's event fires and the
            // guard is set, so repeated calls fire it once. The dismiss value then decides the
            // guard: ordinals 0 and 2 clear it so the event can fire again, and ordinal 1 sets the
            // captured flag to true and leaves the guard set. The return value is false in every
            // case.
            12 -> {
                val dismissValue = value as DismissValue
                val handled = captureFirst as Ref.BooleanRef
                if (!handled.element) {
                    handled.element = true
                    val viewHolderLambda = captureSecond as ViewHolderLambda
                    viewHolderLambda.onEvent.invoke(Subject(viewHolderLambda.item))
                }
                when (dismissValue.ordinal) {
                    0 -> handled.element = false
                    1 -> (captureThird as MutableValue).value = true
                    2 -> handled.element = false
                    else -> throw NoWhenBranchMatchedException()
                }
                false
            }
            // Kind 13 routes an action to one of three optional handlers by its type. A null
            // handler drops the action, NoAction does nothing, and any other UserAction subtype
            // throws.
            13 -> {
                val action = value as UserAction
                when (action) {
                    is PrimaryAction -> (captureFirst as Function1<Any?, Any?>?)?.invoke(action)
                    is SecondaryAction -> (captureSecond as Function1<Any?, Any?>?)?.invoke(action)
                    is TertiaryAction -> (captureThird as Function1<Any?, Any?>?)?.invoke(action)
                    is NoAction -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Kind 14 returns true only when all three checks pass, evaluated left to right with
            // short-circuiting. The item's position is unpacked from the high and low 32 bits of
            // its offset and combined with its size into a rectangle.
            14 -> {
                val itemLayout = value as ItemLayout
                val offset = itemLayout.offset()
                val bounds = ScreenCheck.rectOf(
                    Position.of((offset shr 32).toInt(), (offset and 0xffffffffL).toInt()),
                    Geometry.toSize(itemLayout.size())
                )
                // The captured predicate runs last, and only when the state's own check and the
                // key membership check have both passed.
                val reorderableState = captureFirst as ReorderableState
                (reorderableState.canDragOver.invoke(captureSecond as Bounds, bounds) as Boolean) &&
                    reorderableState.keys.contains((itemLayout.item as UiItem).key) &&
                    ((captureThird as Function1<Any?, Any?>).invoke(itemLayout) as Boolean)
            }
            // Kind 15 tracks an event only while the state is active, and does nothing otherwise.
            // The event carries the input id from the captured UI model and the optional captured
            // string.
            15 -> {
                val lambdaState = value as LambdaState
                if ((lambdaState as LambdaStateTrue).isActive()) {
                    val analytics = (captureFirst as FormContent).analytics
                    analytics.trackEvent(
                        FenriNoComponentEvent((captureSecond as InputUiModel).inputId, captureThird as String?)
                    )
                }
                Unit
            }
            // Kind 16 passes the captured modifier, card and string, plus the effect scope
            // argument, to the library call and returns its result.
            16 -> ContentCardsListKt.n(
                captureFirst as app.modifier.UiModifier,
                captureSecond as Card,
                captureThird as String?,
                value as EffectScope
            )
            // Kind 17 passes the lifecycle owner, the card and the state holder, plus the effect
            // scope argument, and returns the result.
            17 -> ContentCardKt.b(
                captureFirst as LifecycleOwner,
                captureSecond as Card,
                captureThird as MutableValue,
                value as EffectScope
            )
            // Kind 18 passes three nullable captures, two Ints and a Month, plus the user
            // argument, and returns the result.
            18 -> UserJavascriptInterfaceBase.j(
                captureFirst as Int?,
                captureSecond as Month?,
                captureThird as Int?,
                value as BrazeUser
            )
            // In kind 19 the argument order differs from the field order: captureThird goes first,
            // then the two Double captures, then the user.
            19 -> UserJavascriptInterfaceBase.l(
                captureThird as String?,
                captureFirst as Double?,
                captureSecond as Double?,
                value as BrazeUser
            )
            // Kind 20 sends the progress to the scroller first. It then reports the attachment
            // currently in the state holder, which may be null, together with the same progress.
            20 -> {
                val progress = value as Float
                ((captureSecond as Scroller) as ScrollerImpl).update(progress)
                val attachment = (captureThird as MutableValue).value as Attachment?
                (captureFirst as Function2<Any?, Any?, Any?>).invoke(attachment, progress)
                Unit
            }
            // Kind 21 adds one list item per element of the captured list. Keys come from
            // KeyLambda over that list, and each item's content combines the list, the callback
            // and the attachment state. Example: a list of 3 entries adds 3 items.
            21 -> {
                val listScope = value as ListScope
                val list = captureFirst as List<Any?>
                val size = list.size
                val keyLambda = KeyLambda(14, ChatMode.DEFAULT, list)
                val itemContent = ItemContentLambda(list, captureSecond as Function1<Any?, Any?>, captureThird as AttachmentState)
                (listScope as ListScopeImpl).items(size, null, keyLambda, ComposableBlock(itemContent, true, -632812321))
                Unit
            }
            // Kind 22 records a feedback event for the captured message id, then tells the
            // callback about a like for ordinal 0 or a dislike for ordinal 1. Both callback events
            // pass false as their second value, and any other ordinal throws.
            22 -> {
                val messageFeedback = value as MessageFeedback
                val events = (captureFirst as Throttler).events
                val messageId = captureThird as String
                events.update(null, FeedbackEvent(messageId, messageFeedback, TimestampLambda(28)))
                val callback = captureSecond as FeedbackCallback
                when (messageFeedback.ordinal) {
                    0 -> callback.invoke(OnFeedbackLiked(messageId, false))
                    1 -> callback.invoke(OnFeedbackDisliked(messageId, false))
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Kind 23 builds an observer over the captured value and state holder and attaches it
            // to the owner's lifecycle. It returns a handle built from the same owner and
            // observer.
            23 -> {
                val stateHolder = captureThird as MutableValue
                val lifecycleObserver = LifecycleStateObserver(1, captureSecond as s_2, stateHolder)
                val lifecycleOwner = captureFirst as LifecycleOwner
                lifecycleOwner.lifecycle.a(lifecycleObserver)
                DisposeHandle(5, lifecycleOwner, lifecycleObserver)
            }
            // Kind 24 checks the error level against the logger's validator for its tag before
            // doing anything else. The message text is therefore built only when it will be
            // logged.
            24 -> {
                val streamError = value as StreamError
                val logger = (captureFirst as MessageActionHandler).logger()
                val logLevel = LogLevel.ERROR
                val tag = logger.tag
                if (logger.validator.isLoggable(logLevel, tag)) {
                    val actionName = (captureSecond as MessageAction).javaClass.simpleName
                    val messageId = (captureThird as Message).id
                    // The text includes the action's simple class name, the message id, the
                    // error's description and its cause.
                    val message = "Could not $actionName giphy for message id: $messageId. Error: ${streamError.describe()}. Cause: ${Errors.causeOf(streamError)}"
                    logger.output.log(logLevel, tag, message, null)
                }
                Unit
            }
            // Kind 25 places the content at 0,0. If a badge is present, it is placed where each
            // coordinate is the content size minus the inset plus one sixteenth of that size.
            // Example: 64 by 64 content with an inset of 10 puts the badge at 58, 58.
            25 -> {
                val placeScope = value as app.placement.PlaceScope
                val content = captureFirst as app.placement.PlacedItem
                app.placement.PlaceScope.placeAt(placeScope, content, 0, 0)
                val badge = (captureSecond as Ref.ObjectRef<*>).element as app.placement.PlacedItem?
                if (badge != null) {
                    val width = content.width
                    // toInt truncates the product toward zero, so a dimension below 16 adds
                    // nothing: 15 times 0.0625 is 0.9375, which becomes 0.
                    val inset = (captureThird as Ref.IntRef).element
                    val height = content.height
                    placeScope.placeWithZIndex(
                        badge,
                        width - inset + (width * 0.0625f).toInt(),
                        height - inset + (height * 0.0625f).toInt(),
                        0.0f
                    )
                }
                Unit
            }
            // Kind 26 rebuilds the schoolmates screen state. The candidate list leaves out anyone
            // already shown as a Mate or already invited.
            26 -> {
                val screenState = value as ScreenState
                val vm = captureFirst as ScreenViewModel
                // Only Mate entries in vm.items count as shown. Any other item type is ignored
                // when building the exclusion set.
                val shownMates = (vm.items as Iterable<*>).filterIsInstance<Mate>()
                val shownIds = shownMates.map { it.schoolMate.id }
                val excludedIds = vm.invitedIds + shownIds
                val mates = (captureSecond as List<Candidate>).map { Mate(it) }
                val candidates = mates.filter { !excludedIds.contains(it.schoolMate.id) }
                val query = captureThird as String
                // With a non-empty query, only Mate entries whose name or username contains it,
                // ignoring case, are kept, so other item types drop out. An empty query keeps
                // vm.items unchanged. Example: the query "an" keeps a mate named "Ana" and one
                // with the username "dan".
                val schoolmates: Any? = if (query.length > 0) {
                    val allMates = (vm.items as Iterable<*>).filterIsInstance<Mate>()
                    allMates.filter {
                        it.schoolMate.name.contains(query, true) || it.schoolMate.username.contains(query, true)
                    }
                } else {
                    vm.items
                }
                // Loading is always cleared here, whatever the query or candidate results are.
                screenState.copy(isLoading = false, schoolmates = schoolmates as List<Any?>, candidates = candidates)
            }
            27 -> handleNameUpdate(value)
            28 -> handleSessionState(value)
            else -> {
                // Fallback for any unmatched kind; the argument is ignored. It runs the optional
                // navigation callback, then passes the captured string, which may be null, to the
                // callback in captureSecond.
                val navigationCallback = captureFirst as NavigationCallback?
                if (navigationCallback != null) {
                    (navigationCallback as NavigationCallbackImpl).invoke()
                }
                (captureSecond as Function1<Any?, Any?>).invoke(captureThird as String?)
                Unit
            }
        }
    }
}
