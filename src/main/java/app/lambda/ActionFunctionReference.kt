/*
 * Adapts one Function1 reference to many different callbacks: the index picked at construction
 * decides, in invoke, which method runs on the stored receiver and how the single argument is
 * cast. Most indexes forward an action or event straight to a handler on the receiver. A few carry
 * inline logic instead: a message check, navigation jobs, building an ft.A_2 from a builder, and
 * two audio updates on a gp.d_2. The companion derives the owner, name and signature handed to
 * FunctionReferenceImpl when only a receiver and an index are given.
 */
package app.lambda

import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import app.dorrerel.StreakDorreRelViewActions
import app.dorrerel.StreakDorreRelViewModel
import app.camera.CameraViewModel
import app.camera.NavigationCommand
import app.chat.ui7.NotificationPermissionAction
import app.chat.ui7.NotificationPermissionViewModel
import app.chatlist.ChatListAction
import app.chatlist.ChatListViewModel
import app.feature.FeatureAction
import app.feature.FeatureViewModel
import app.navigation5.RewardAction
import app.navigation5.RewardViewModel
import app.navigation6.NavEvent
import app.navigation6.NavEventHandler
import app.onboarding3.OnboardingEvent
import app.onboarding3.ProfileFillViewModel
import app.profile.privacy.ProfileViewModel
import app.referral.ui.ReferralViewActions
import app.referral.ui.ReferralViewModel
import allchats.AllChatsAction
import allchats.AllChatsViewModel
import navigation.NavAction
import navigation.NavigationHandler
import navigation.PrimaryNavAction
import navigation.PrimaryNavActionJob
import navigation.SecondaryNavAction
import navigation.SecondaryNavActionJob
import io.getstream.chat.android.client.audio.AudioState
import io.getstream.chat.android.client.audio.ProgressData
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import onboarding.school.ProfileSchoolAction
import onboarding.school.ProfileSchoolViewModel
import pagerender.PageRenderAction
import pagerender.SchoolMatesViewModel
import profile.picture.ProfilePicSelectionViewModel
import profile.pronoun.ProfilePronounViewModel
import profile.userdescription.UserDescriptionViewModel
import profile.userdescription.ViewAction
import profilesetup.ProfileSetupViewModel
import profilesetup.ScreenEvent
import app.profile.username.ProfileUsernameViewModel
import app.profile.username.UsernameAction
import detail.DetailAction
import detail.DetailViewModel

// Bound function references to screen and library callbacks; [index] selects the target.
class ActionFunctionReference : FunctionReferenceImpl, Function1<Any?, Any?> {
	/**
	 * Fixed for the life of the object. Any value outside 0..28 falls through to the AudioState
	 * branch of invoke, so 29 and, for example, 40 behave the same there.
	 */
	val index: Int

	/**
	 * Passes explicit arity and metadata to the superclass, but the index alone still decides what
	 * invoke does, whatever name or signature is given.
	 */
	constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, index: Int) : super(arity, receiver, owner, name, signature, flags) {
		this.index = index
	}

	/**
	 * Assumes arity 1 and flags 0 and looks up owner, name and signature from the index. Indexes
	 * without their own entry, such as 0 or 12, get the StreakDorreRelViewModel onViewAction
	 * metadata from the else branches.
	 */
	constructor(receiver: Any?, index: Int) : super(1, receiver, ownerOf(index), nameOf(index), signatureOf(index), 0) {
		this.index = index
	}

	/**
	 * Each branch casts the receiver and p0 to the types that index expects, so a mismatched
	 * receiver or argument throws ClassCastException. The handler's own return value becomes the
	 * result.
	 */
	override operator fun invoke(p0: Any?): Any? = when (index) {
        // Indexes 0 and 1 run identical code, as do 5 and 26, and 6 and 27.
        0 -> (receiver as ProfileNameViewModel).handleAction(p0 as ProfileNameAction)
        1 -> (receiver as ProfileNameViewModel).handleAction(p0 as ProfileNameAction)
        2 -> (receiver as StreakDorreRelViewModel).onViewAction(p0 as StreakDorreRelViewActions)
        3 -> (receiver as ProfilePicSelectionViewModel).onAction(p0 as profile.picture.ProfileAction)
        4 -> with(receiver as ProfileViewModel) { onAction(p0 as app.profile.privacy.ProfileAction) }
        5 -> (receiver as np.e_2).a(p0 as Attachment)
        6 -> (receiver as Nn.f_2).a(p0 as DownloadManager.Request)
        7 -> {
            val message = p0 as Message
            val date: Date? = (receiver as Vo.c_2).J
            // Returns true without calling hm.a_2.e when the receiver's J is null; otherwise the
            // Boolean from that call is the result.
            date == null || hm.a_2.e(message, date)
        }
        8 -> (receiver as CameraViewModel).handleAction(p0 as NavigationCommand)
        9 -> (receiver as FeatureViewModel).onAction(p0 as FeatureAction)
        10 -> (receiver as ProfilePronounViewModel).onAction(p0 as profile.pronoun.ProfileAction)
        11 -> {
            val action = p0 as NavAction
            val navigationHandler = receiver as NavigationHandler
            when (action) {
                // Launches the matching job in the handler's viewModelScope and does not return
                // the Job. Both job blocks are built with a null second argument.
                PrimaryNavAction -> navigationHandler.viewModelScope.launch(block = PrimaryNavActionJob(navigationHandler, null))
                SecondaryNavAction -> navigationHandler.viewModelScope.launch(block = SecondaryNavActionJob(navigationHandler, null))
            }
            Unit
        }
        12 -> (receiver as RewardViewModel).onAction(p0 as RewardAction)
        13 -> (receiver as ProfileSchoolViewModel).onAction(p0 as ProfileSchoolAction)
        14 -> (receiver as NavEventHandler).onEvent(p0 as NavEvent)
        15 -> {
            // A null p0 is accepted and leaves every timeout as the configuration block set it.
            val timeoutConfig = p0 as aq.P_2?
            val engineConfig = (receiver as Zp.f_2).d
            val builder = (Zp.f_2.i.value as ft.A_2).a()
            // Set before engineConfig.a runs, so that configuration block can still replace it.
            builder.a = ft.n_2()
            engineConfig.a.invoke(builder)
            // Timeouts are applied after the configuration block and so override any w, x or y it
            // set. Example: b null and c = 5000 sets x and y from 5000 ms and leaves w untouched;
            // b = Long.MAX_VALUE sets w from 0.
            if (timeoutConfig != null) {
                timeoutConfig.b?.let { timeout ->
                    val value = timeout.toLong()
                    // Long.MAX_VALUE means no timeout, which the client expresses as 0
                    val millis = if (value == Long.MAX_VALUE) 0L else value
                    builder.w = gt.c_2.b(millis, TimeUnit.MILLISECONDS)
                }
                timeoutConfig.c?.let { timeout ->
                    val value = timeout.toLong()
                    val millis = if (value == Long.MAX_VALUE) 0L else value
                    builder.x = gt.c_2.b(millis, TimeUnit.MILLISECONDS)
                    builder.y = gt.c_2.b(millis, TimeUnit.MILLISECONDS)
                }
            }
            // The result is a new ft.A_2 constructed from the builder; the instance read from
            // Zp.f_2.i only supplies the starting builder through a().
            ft.A_2(builder)
        }
        16 -> (receiver as DetailViewModel).onAction(p0 as DetailAction)
        17 -> with(receiver as UserDescriptionViewModel) { onViewAction(p0 as ViewAction) }
        18 -> (receiver as ProfileUsernameViewModel).onAction(p0 as UsernameAction)
        19 -> (receiver as ProfileFillViewModel).onAction(p0 as OnboardingEvent)
        20 -> (receiver as NotificationPermissionViewModel).onAction(p0 as NotificationPermissionAction)
        21 -> with(receiver as ProfileSetupViewModel) { onAction(p0 as ScreenEvent) }
        22 -> (receiver as AllChatsViewModel).onAction(p0 as AllChatsAction)
        23 -> (receiver as ReferralViewModel).onViewAction(p0 as ReferralViewActions)
        24 -> (receiver as ChatListViewModel).dispatch(p0 as ChatListAction)
        25 -> (receiver as SchoolMatesViewModel).onAction(p0 as PageRenderAction)
        26 -> (receiver as np.e_2).a(p0 as Attachment)
        27 -> (receiver as Nn.f_2).a(p0 as DownloadManager.Request)
        28 -> {
            val progressData = p0 as ProgressData
            val controller = receiver as gp.d_2
            val state = controller.f.value as xp.i_2
            // Progress updates are dropped, with no logging, unless the current state is xp.g_2.
            if (state is xp.g_2) {
                val progress = progressData.b
                // A non-positive c keeps the existing state.a. For example, c = 0 passes state.a
                // and c = 1200 passes 1200.
                val duration: Int? = progressData.c.takeIf { it > 0 }
                controller.e(xp.g_2.a(state, duration ?: state.a, true, progress, 0, 38))
            }
            Unit
        }
        else -> {
            val audioState = p0 as AudioState
            val controller = receiver as gp.d_2
            val state = controller.f.value as xp.i_2
            val logger = controller.e
            // Both paths log at DEBUG only when validator.h accepts the priority and tag. Only the
            // xp.g_2 path changes the state.
            if (state !is xp.g_2) {
                val validator = logger.c
                val priority = Fp.e_2.DEBUG
                val tag = logger.a
                if (validator.h(priority, tag)) {
                    val text = "[onAudioStateChanged] rejected (state is not Overview): $state"
                    logger.b.a(priority, tag, text, null)
                }
            } else {
                val validator = logger.c
                val priority = Fp.e_2.DEBUG
                val tag = logger.a
                if (validator.h(priority, tag)) {
                    val text = "[onAudioStateChanged] playbackState: $audioState"
                    logger.b.a(priority, tag, text, null)
                }
                val isPlaying = audioState == AudioState.PLAYING
                // isPlaying is true only for PLAYING, independent of the ordinal test below. The
                // second argument passed is 0 for every audioState.
                val ordinal = audioState.ordinal
                // Only the states with ordinals 3 and 4 keep the current progress
                controller.e(xp.g_2.a(state, 0, isPlaying, if (ordinal != 3 && ordinal != 4) 0.0f else state.e, 0, 39))
            }
            Unit
        }
    }

	private companion object {
		/**
		 * Only indexes 5–7, 23, 28 and 29 get their own owner; all others share
		 * StreakDorreRelViewModel.
		 */
		fun ownerOf(index: Int): Class<*> = when (index) {
			5, 26 -> np.e_2::class.java
			6, 27 -> Nn.f_2::class.java
			7 -> Vo.c_2::class.java
			23 -> ReferralViewModel::class.java
			28, 29 -> gp.d_2::class.java
			else -> StreakDorreRelViewModel::class.java
		}

		fun nameOf(index: Int): String = when (index) {
			5, 26 -> "generateDownloadUri"
			6, 27 -> "intercept"
			7 -> "isMessageVisible"
			23 -> "onViewAction"
			28 -> "onAudioPlayingProgress"
			29 -> "onAudioStateChanged"
			else -> "onViewAction"
		}

		/**
		 * Keyed on the same indexes as ownerOf and nameOf, so owner, name and signature stay
		 * consistent for any index.
		 */
		fun signatureOf(index: Int): String = when (index) {
			5, 26 -> "generateDownloadUri(Lio/getstream/chat/android/models/Attachment;)Landroid/net/Uri;"
			6, 27 -> "intercept(Landroid/app/DownloadManager\$Request;)V"
			7 -> "isMessageVisible(Lio/getstream/chat/android/models/Message;)Z"
			23 -> "onViewAction(Lco/landero/luzia/features/profile/presentation/referral/ReferralViewActions;)V"
			28 -> "onAudioPlayingProgress(Lio/getstream/chat/android/client/audio/ProgressData;)V"
			29 -> "onAudioStateChanged(Lio/getstream/chat/android/client/audio/AudioState;)V"
			else -> "onViewAction(Lco/landero/luzia/core/dorrerel/presentation/StreakDorreRelViewActions;)V"
		}
	}
}
