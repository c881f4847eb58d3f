/*
 * Builds the session's navigation graph by mapping each typed route class to the screen that draws
 * it, mostly as full-screen destinations and two as dialogs. Content wraps the NavHost in a
 * CompositionLocalProvider, so every destination body reads the same SheetNavigationImpl from
 * DefaultStore.DEFAULT_STORE and casts it to NavigationActions for its back, open-route and
 * open-uri callbacks. Screens get route arguments either as the whole NavBackStackEntry or decoded
 * with toRoute. Only the camera destination works with the NavHostController directly.
 */
package channel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import app.compose4.SessionState
import app.deeplink.DeeplinkHandler
import app.landing.UserSessionDestination
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import app.navigation.bottomsheet.SheetNavigationImpl
import app.profileview.ProfileScreen
import app.referral.ui.ReferralScreen
import app.settings.AccountScreen
import app.settings.SettingsScreen
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.ReferralCode
import co.landero.luzia.core.navigation.usersession.Invite
import co.landero.luzia.core.navigation.usersession.PrivacyPolicy
import co.landero.luzia.core.navigation.usersession.PrivacyPolicyTerms
import co.landero.luzia.core.navigation.usersession.OverlayLuziaInfo
import co.landero.luzia.core.navigation.usersession.ThemeSelect
import co.landero.luzia.core.navigation.usersession.Web
import co.landero.luzia.core.navigation.usersession.DorreRel
import avatar.AvatarAction
import app.ui.screens.WebViewScreen
import common.Encoder
import screens.StepFormatter
import ui.invite.InviteScreen
import valbenex.PrivacyScreen
import valbenex.TermsAndPrivacyScreen
import co.landero.luzia.core.navigation.usersession.Settings
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import androidx.navigation.toRoute
import app.imagine2.ImaginePromptScreen
import app.imagine2.ImagineResultRoute
import co.landero.luzia.core.navigation.usersession.ImagineTool
import co.landero.luzia.core.navigation.usersession.ImagineToolResult
import co.landero.luzia.core.navigation.usersession.ChatDetail
import screens.ChatDetailScreen
import co.landero.luzia.core.navigation.usersession.MathTool
import co.landero.luzia.core.navigation.usersession.DocumentTool
import co.landero.luzia.core.navigation.usersession.Vision
import co.landero.luzia.core.navigation.usersession.DynamicTool
import app.tools.math.MathToolScreen
import app.tools.documents.DocumentToolScreen
import app.tools.vision.VisionToolScreen
import app.tools.dynamicform.DynamicToolScreen
import co.landero.luzia.core.navigation.usersession.NewChat
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import screens.NewChatScreen
import screens.GroupChatScreen
import co.landero.luzia.core.navigation.usersession.ProfileFill
import screens.ProfileFillWizardScreen
import co.landero.luzia.core.navigation.usersession.ResponseStyles
import screens.ResponseStylesScreen
import co.landero.luzia.core.navigation.usersession.GetStreamAddFriends
import screens.AddFriendsScreen

/**
 * The app's navigation host: a NavHost over the typed user-session routes, each drawn by its
 * route body. The start is the landing screen on its home tab unless the caller knows better
 * (InitialDestinationResolver). The screens reach the sheet navigation through DefaultStore.DEFAULT_STORE.
 */
object ChannelConfig {

    /**
     * Must run in composition with a controller created for this host. startDestination must be
     * one of the route types registered below, otherwise NavHost cannot find its start in the
     * graph. The default is Landing on the HOME tab.
     */
    @Composable
    fun Content(
        navController: NavHostController,
        sessionState: SessionState,
        onClick: () -> Unit,
        deeplinkHandler: DeeplinkHandler,
        dismissible: Boolean,
        startDestination: UserSessionRoutes = Landing(LandingDestinations.HOME),
    ) {
        // The provider sits outside NavHost so every destination below reads this one value
        // through DefaultStore.DEFAULT_STORE.current. Because the SheetNavigationImpl is not
        // remembered, each recomposition of Content builds a new one from the same navController
        // and deeplinkHandler.
        CompositionLocalProvider(DefaultStore.DEFAULT_STORE provides SheetNavigationImpl(navController, deeplinkHandler)) {
            // composable<T> registers route class T, so navigating with an instance of T shows
            // that body with T's back stack entry.
            NavHost(navController = navController, startDestination = startDestination) {
                // Landing is drawn by the Content extension of UserSessionDestination, called in
                // its scope with the entry.
                composable<Landing> { entry ->
                    with(UserSessionDestination) { Content(entry) }
                }
                // Settings, Profile, Signup and Account receive only their entry and no back
                // callback from here.
                composable<Settings> { entry -> SettingsScreen(entry) }
                composable<Profile> { entry -> ProfileScreen(entry) }
                composable<co.landero.luzia.core.navigation.usersession.Signup> { entry -> app.signup.SignupScreen(entry) }
                // Screens that only need to leave get the goBack reference of the provided
                // navigation. The cast throws ClassCastException if the provided value is not a
                // NavigationActions.
                composable<ReferralCode> { ReferralScreen(onNavigateBack = (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                // toRoute decodes the typed route from the entry's arguments, and the screen
                // receives that decoded Invite object.
                composable<Invite> { entry -> InviteScreen(entry.toRoute<Invite>()) }
                composable<PrivacyPolicy> { PrivacyScreen(onNavigateBack = (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<PrivacyPolicyTerms> { TermsAndPrivacyScreen(onNavigateBack = (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<OverlayLuziaInfo> { StepFormatter.content() }
                composable<ThemeSelect> { Encoder.actionIcon(onBack = (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                // The title and url the web view shows come from the decoded Web route.
                composable<Web> { entry -> entry.toRoute<Web>().let { route -> WebViewScreen(route.title, route.url, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) } }
                composable<DorreRel> { AvatarAction.render((DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                // The navigation is read once here and shared by both callbacks.
                composable<ImagineTool> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // The id comes from the decoded route. onCreate takes the id and prompt the
                    // screen reports and opens ImagineToolResult with them, passing no navOptions.
                    ImaginePromptScreen(entry.toRoute<ImagineTool>().imagineId, onCreate = { id, prompt -> navigation.openRoute(ImagineToolResult(id, prompt), null) }, onBack = navigation::goBack)
                }
                composable<ImagineToolResult> { entry ->
                    val route = entry.toRoute<ImagineToolResult>()
                    // The result screen gets the same id and prompt back from its own decoded
                    // route.
                    ImagineResultRoute(route.imagineId, route.prompt, onBack = (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack)
                }
                composable<ChatDetail> { entry ->
                    val route = entry.toRoute<ChatDetail>()
                    // highlightId and openKeyboardOnLaunch come from the decoded route, and the
                    // entry is passed along as well.
                    ChatDetailScreen(entry, route.highlightId, route.openKeyboardOnLaunch, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack)
                }
                composable<MathTool> { MathToolScreen((DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<DocumentTool> { DocumentToolScreen((DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                // The openGallery flag of the route is handed to the vision screen as its first
                // argument.
                composable<Vision> { entry -> VisionToolScreen(entry.toRoute<Vision>().openGallery, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                // Unlike the other destinations, the camera uses the controller directly:
                // handBackCameraResult receives it with the picture, and back calls popBackStack
                // instead of NavigationActions.goBack.
                composable<co.landero.luzia.core.navigation.usersession.Camera> { screens.CameraScreen(onResult = { screens.handBackCameraResult(navController, it) }, onBack = { navController.popBackStack() }) }
                composable<DynamicTool> { entry ->
                    DynamicToolScreen(entry, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack)
                }
                composable<NewChat> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // The channel id the screen picks opens as a GetStreamChatDetail route, with
                    // no navOptions.
                    NewChatScreen(entry, onOpenChat = { cid -> navigation.openRoute(GetStreamChatDetail(cid), null) }, onBack = navigation::goBack)
                }
                composable<GetStreamChatDetail> { entry -> GroupChatScreen(entry, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<ProfileFill> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // policy comes from the decoded route. When the wizard finishes, Landing on
                    // the home tab goes to navigateToSession instead of a plain goBack.
                    ProfileFillWizardScreen(entry, entry.toRoute<ProfileFill>().policy, onDone = { navigation.navigateToSession(Landing(LandingDestinations.HOME), true) }, onBack = navigation::goBack)
                }
                composable<ResponseStyles> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // onSignup opens Signup(false) without leaving the response styles screen
                    // first.
                    ResponseStylesScreen(entry, onBack = navigation::goBack, onSignup = { navigation.openRoute(co.landero.luzia.core.navigation.usersession.Signup(false), null) })
                }
                composable<GetStreamAddFriends> { entry -> AddFriendsScreen(entry, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<co.landero.luzia.core.navigation.usersession.NewGroup> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // Same wiring as NewChat: a created group opens as a GetStreamChatDetail
                    // route.
                    screens.NewGroupScreen(entry, onOpenChat = { cid -> navigation.openRoute(GetStreamChatDetail(cid), null) }, onBack = navigation::goBack)
                }
                composable<co.landero.luzia.core.navigation.usersession.MessageSources> { entry -> screens.MessageSourcesScreen(entry) }
                composable<co.landero.luzia.core.navigation.usersession.SchoolMates> { entry -> screens.SchoolMatesListScreen(entry, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<co.landero.luzia.core.navigation.usersession.ImagineGallery> { entry -> screens.ImagineGalleryScreen(entry, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<co.landero.luzia.core.navigation.usersession.ImagineGalleryDetail> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // The index of the image to show comes from the decoded route.
                    screens.ImagineGalleryDetailScreen(entry, entry.toRoute<co.landero.luzia.core.navigation.usersession.ImagineGalleryDetail>().index, navigation::goBack)
                }
                composable<co.landero.luzia.core.navigation.usersession.MajorReward> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // The trailing lambda turns the link string into a Uri with Uri.parse and
                    // opens it with no navOptions.
                    screens.MajorRewardScreen(entry, navigation::goBack) { link -> navigation.openUri(android.net.Uri.parse(link), null) }
                }
                // Gamification, Favorites, ExternalProfile, ProfileEdit, the LannoTor creation and
                // edition screens and PersonalityProfile get the whole NavigationActions instead
                // of only goBack.
                composable<co.landero.luzia.core.navigation.usersession.Gamification> { entry -> screens.GamificationScreen(entry, DefaultStore.DEFAULT_STORE.current as NavigationActions) }
                composable<co.landero.luzia.core.navigation.usersession.DynamicToolResult> { entry -> app.tools.dynamicform.DynamicToolResultScreen(entry, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<co.landero.luzia.core.navigation.usersession.GetStreamRenameGroup> { entry -> screens.RenameGroupScreen(entry, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<co.landero.luzia.core.navigation.usersession.FavoritesSignupModal> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // goBack runs before openRoute, so the modal is left before Signup opens.
                    screens.FavoritesSignupModalScreen(entry, onBack = navigation::goBack, onSignup = { navigation.goBack(); navigation.openRoute(co.landero.luzia.core.navigation.usersession.Signup(false), null) })
                }
                composable<co.landero.luzia.core.navigation.usersession.Favorites> { entry -> screens.FavoritesScreen(entry, DefaultStore.DEFAULT_STORE.current as NavigationActions) }
                // The onboarding chat reuses the chat detail screen with no highlighted message
                // and the keyboard closed.
                composable<co.landero.luzia.core.navigation.usersession.OnboardingChatDetail> { entry -> ChatDetailScreen(entry, null, false, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<co.landero.luzia.core.navigation.usersession.ExternalProfile> { entry -> screens.ExternalProfileScreen(entry, DefaultStore.DEFAULT_STORE.current as NavigationActions) }
                composable<co.landero.luzia.core.navigation.usersession.Account> { entry -> AccountScreen(entry) }
                composable<co.landero.luzia.core.navigation.usersession.ProfileEdit> { entry -> screens.ProfileEditScreen(entry, DefaultStore.DEFAULT_STORE.current as NavigationActions) }
                composable<co.landero.luzia.core.navigation.usersession.ProfileEditItem> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // The screen value from the decoded route picks which profile item is edited.
                    screens.ProfileEditItemScreen(entry, entry.toRoute<co.landero.luzia.core.navigation.usersession.ProfileEditItem>().screen, navigation::goBack)
                }
                composable<co.landero.luzia.core.navigation.usersession.LannoTorCreation> { entry -> screens.LannoTorCreationScreen(entry, DefaultStore.DEFAULT_STORE.current as NavigationActions) }
                composable<co.landero.luzia.core.navigation.usersession.LannoTorEdition> { entry -> screens.LannoTorEditionScreen(entry, DefaultStore.DEFAULT_STORE.current as NavigationActions) }
                composable<co.landero.luzia.core.navigation.usersession.LannoTorSignupModal> {
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // The three string resources are the title, the subtitle and the action label.
                    // The action leaves the modal and then opens Signup(false).
                    screens.LannoTorModalScreen(co.landero.luzia.R.string.no_user_title, co.landero.luzia.R.string.no_user_subtitle, co.landero.luzia.R.string.no_user_action,
                        onAction = { navigation.goBack(); navigation.openRoute(co.landero.luzia.core.navigation.usersession.Signup(false), null) }, onClose = navigation::goBack)
                }
                composable<co.landero.luzia.core.navigation.usersession.LannoTorCreationModal> {
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // A null action label and an empty action leave close as the only way out of
                    // this limit notice.
                    screens.LannoTorModalScreen(co.landero.luzia.R.string.chatlist_create_bestie, co.landero.luzia.R.string.lannoTor_creation_limit, null, {}, navigation::goBack)
                }
                composable<co.landero.luzia.core.navigation.usersession.PersonalityProfile> { entry -> screens.PersonalityProfileScreen(entry, DefaultStore.DEFAULT_STORE.current as NavigationActions) }
                composable<co.landero.luzia.core.navigation.usersession.LannoTorStepDetail> { entry -> screens.LannoTorStepDetailScreen(entry, (DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                composable<co.landero.luzia.core.navigation.usersession.LannoTorEditionModal> {
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // Same shape as the creation limit modal, with the edit texts.
                    screens.LannoTorModalScreen(co.landero.luzia.R.string.lannoTor_edit_title, co.landero.luzia.R.string.lannoTor_edition_limit, null, {}, navigation::goBack)
                }
                composable<co.landero.luzia.core.navigation.usersession.NotificationPermission> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // openChat, decoded from the route, picks what happens when the permission
                    // screen is done.
                    val openChat = entry.toRoute<co.landero.luzia.core.navigation.usersession.NotificationPermission>().openChat
                    screens.NotificationPermissionScreen {
                        // With openChat set, ChatDetail for "Nova" opens with popUpTo the home
                        // Landing entry. This pops everything above that entry but keeps it, so
                        // back from the chat lands on the home tab. Otherwise the screen just goes
                        // back.
                        if (openChat) navigation.openRoute(ChatDetail("Nova", isLannoTor = false), androidx.navigation.navOptions { popUpTo(Landing(LandingDestinations.HOME)) }) else navigation.goBack()
                    }
                }
                composable<co.landero.luzia.core.navigation.usersession.LanguageSelect> { screens.LanguageSelectScreen((DefaultStore.DEFAULT_STORE.current as NavigationActions)::goBack) }
                // dialog destinations show their body in a dialog window over the current
                // destination instead of replacing it.
                dialog<co.landero.luzia.core.navigation.usersession.ResponseStylesModal> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // onSignupModal closes this dialog first and then opens the signup modal
                    // dialog in its place.
                    screens.ResponseStylesModalScreen(entry, onBack = navigation::goBack, onSignupModal = { navigation.goBack(); navigation.openRoute(co.landero.luzia.core.navigation.usersession.ResponseStylesSignupModal, null) })
                }
                dialog<co.landero.luzia.core.navigation.usersession.ResponseStylesSignupModal> { entry ->
                    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
                    // Unlike the modal above, onSignup opens Signup(false) without calling goBack
                    // first.
                    screens.ResponseStylesSignupModalScreen(entry, onBack = navigation::goBack, onSignup = { navigation.openRoute(co.landero.luzia.core.navigation.usersession.Signup(false), null) })
                }
            }
        }
    }
}
