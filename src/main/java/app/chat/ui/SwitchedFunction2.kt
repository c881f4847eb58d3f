/*
 * Folds twenty-four two-argument callbacks into one class: a selector and four captured values
 * decide, on each invoke, which call is made and how each value is cast. Most branches read the
 * first invoke argument as a T0.k_2, check that the second is an Int, and pass the four values,
 * often reordered, to a component or screen function. Selector 1 instead forwards an index and a
 * dn.c_2 to a callback and three holders. Selector 8 builds a DragScrollTask and hands it to
 * Es.H_2.x. Several constructors fill the same four slots from differently ordered arguments, so
 * the slot a value lands in depends on which constructor built the instance.
 */
package app.chat.ui

import analytics.AnalyticsRouter
import androidx.compose.foundation.layout.LayoutWeightElement
import app.tools.dynamic.AttachmentUiState
import app.compose.StreakBestiePopupViewState
import callbacks.ChangeCallback
import cards.CardComponents
import chipgroup.ChipGroup
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import drag.DragScrollTask
import dynamictools.DynamicComponents
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.compose.ui.attachments.preview.MediaPreviewActivity
import io.getstream.chat.android.models.Message
import java.util.ArrayList
import levels.LevelComponents
import loadstatus.LoadStatus
import app.home2.HomeScreenNavigation
import app.contentcards.ContentCardsUiKt
import app.contentcards.OnboardingSteps
import permissions.PermissionStatusChecks
import profilecomponents.ProfileComponents
import screenstate.ScreenState
import selection.SelectionList
import selectionmodel.SelectionOption
import stateviews.ImageViews
import stateviews.StateViews
import streakpopup.StreakPopupModel
import texts.TextBlocks
import toolcards.ToolCards
import app.tools.model.DynamicToolModel
import app.tools.model.ToolComponent
import tools.ToolScreens
import app.session.ui.ToolsUiState
import wizard.WizardComponents
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The primary constructor is private, so every instance comes from one of the four public
 * constructors below. Whatever their argument order, all of them end with the selector and the
 * values in slots first to fourth.
 */
@Suppress("UNCHECKED_CAST")
class SwitchedFunction2 private constructor(
    val selector: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Unlike the other three constructors, this one takes no Int besides the selector, and the
     * compiler requires third and fourth to be T0.c0_2.
     */
    constructor(first: Any?, second: Any?, third: T0.c0_2<*>, fourth: T0.c0_2<*>, selector: Int) :
        this(selector, first, second, third, fourth)

    // the fifth argument is not stored
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, ignored: Int, selector: Int) :
        this(selector, first, second, third, fourth)

    // the function goes to the second slot, the two following values to the third and fourth
    constructor(first: Any?, third: Any?, fourth: Any?, second: Function0<*>, ignored: Int, selector: Int) :
        this(selector, first, second, third, fourth)

    /**
     * The String goes to the third slot, the Function0 to the second and the ChangeCallback to the
     * fourth. As in the two constructors above, the Int before the selector is dropped.
     */
    constructor(first: Any?, third: String, second: Function0<*>, fourth: ChangeCallback, ignored: Int, selector: Int) :
        this(selector, first, second, third, fourth)

    /**
     * Selectors 0 to 22 have their own branches and any other value takes the else branch. Every
     * branch yields Unit, which the when returns as the result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> {
                val composer = p1 as T0.k_2
                // The cast checks that the second argument is an Int and throws ClassCastException
                // if not; its value is not passed on. Every branch except 1 and 8 follows this
                // pattern.
                p2 as Int
                val uiState = fourth as SettingsUiState
                // The SettingsUiState comes from the fourth slot and is passed after the
                // destinations, the Function0 and the SettingsViewModel.
                androidx.work.D_2.j(
                    first as SettingDestinations,
                    second as Function0<*>,
                    third as SettingsViewModel,
                    uiState,
                    composer,
                    T0.v_2.K(49)
                )
                Unit
            }

            1 -> {
                // The Function2 in the first slot runs before anything is written. Then j on the
                // third slot gets the same index, and both the fourth holder and the d field of
                // the second slot are set to newMode, leaving them equal.
                val heapIndex = p1 as Int
                // The second slot is cast to Zn.c_2 last, so a wrong type there throws only after
                // the callback, the j call and the fourth write have already happened.
                val newMode = p2 as dn.c_2
                (first as Function2<Any?, Any?, *>).invoke(heapIndex, newMode)
                (third as T0.h0_2).j(heapIndex)
                (fourth as T0.c0_2<dn.c_2>).value = newMode
                (second as Zn.c_2).d.value = newMode
                Unit
            }

            2 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val text = second as String
                // This nullable cast lets a null third slot through to labelRow, while first,
                // second and fourth must be non-null Strings or a Function1.
                val size = third as Int?
                val onChange = fourth as Function1<*, *>
                ToolScreens.labelRow(first as String, text, size, onChange, composer, T0.v_2.K(1))
                Unit
            }

            3 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                // toolAttachment takes all four slots in their own order: f1.r_2,
                // DynamicToolModel, AttachmentUiState, Function1.
                val attachmentState = third as AttachmentUiState
                val onChange = fourth as Function1<*, *>
                ToolScreens.toolAttachment(first as f1.r_2, second as DynamicToolModel, attachmentState, onChange, composer, T0.v_2.K(1))
                Unit
            }

            4 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                // Both flags may be null; the two Strings from the first and second slots may not.
                val boolean1 = third as Boolean?
                val boolean2 = fourth as Boolean?
                WizardComponents.titleRow(first as String, second as String, boolean1, boolean2, composer, T0.v_2.K(1))
                Unit
            }

            5 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val onViewAllClick = second as Function0<*>
                val onDismiss = fourth as Function1<*, *>
                // Argument order is first, third, second, fourth, so the String from the third
                // slot comes before the Function0 from the second.
                ToolCards.toolCard(first as ToolComponent, third as String, onViewAllClick, onDismiss, composer, T0.v_2.K(1))
                Unit
            }

            6 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val onboardingIcons = first as OnboardingSteps
                val size = fourth as Function1<*, *>
                val modifier = second as Function0<*>
                // stepCard receives third, fourth, then second: both Function1 values precede the
                // Function0 from the second slot, which is passed last.
                ContentCardsUiKt.stepCard(onboardingIcons, third as Function1<*, *>, size, modifier, composer, T0.v_2.K(1))
                Unit
            }

            7 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val onboardingIcons = first as OnboardingSteps
                val content = fourth as b1.e_2
                // Here the slots are passed in order, and the fourth must be a b1.e_2.
                ContentCardsUiKt.stepContent(onboardingIcons, second as Function1<*, *>, third as Function1<*, *>, content, composer, T0.v_2.K(3073))
                Unit
            }

            8 -> {
                // starts the drag handling on the given scope
                p1 as y1.s_2
                // Only the Float comes from the call itself; the cast above checks the first
                // argument's type but passes nothing on.
                val dragAmount = p2 as Float
                // A new DragScrollTask is built on every invoke from the second slot, the amount,
                // the third and fourth slots and null. Es.H_2.x then receives the first slot, two
                // nulls, the task and 3.
                val task = DragScrollTask(second as m0.e_2, dragAmount, third as T0.b0_2, fourth as T0.b0_2, null)
                Es.H_2.x(first as Es.E_2, null, null, task, 3)
                Unit
            }

            9 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val state = third as StreakBestiePopupViewState
                val onChange = fourth as Function1<*, *>
                // All four slots are passed in order: f1.r_2, StreakPopupModel,
                // StreakBestiePopupViewState, Function1.
                DynamicComponents.streakBestiePopup(first as f1.r_2, second as StreakPopupModel, state, onChange, composer, T0.v_2.K(1))
                Unit
            }

            10 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                // The third slot must be an ArrayList in particular, so another List
                // implementation fails here, unlike the List<*> casts in branches 17, 22 and else.
                val list = third as ArrayList<*>
                val onSelect = fourth as Function1<*, *>
                ChipGroup.chipGroup(first as f1.o_2, second as String, list, onSelect, composer, T0.v_2.K(49))
                Unit
            }

            11 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val onRateClick = third as Function0<*>
                val onDismiss = fourth as Function0<*>
                // Three Function0 values from the second, third and fourth slots are passed in
                // that order after the f1.r_2.
                LevelComponents.levelActions(first as f1.r_2, second as Function0<*>, onRateClick, onDismiss, composer, T0.v_2.K(1))
                Unit
            }

            12 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val element = first as LayoutWeightElement
                val onSelected = fourth as Function1<*, *>
                val onOutsideClick = second as Function0<*>
                // Order is first, third, fourth, second, with the Function0 from the second slot
                // last; branches 18 and else reorder the same way.
                CardComponents.wizardScreenCard(element, third as WizardScreen, onSelected, onOutsideClick, composer, T0.v_2.K(3457))
                Unit
            }

            13 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val onDismiss = third as Function0<*>
                val onSubmitRequest = fourth as Function1<*, *>
                // The slots go in order: ProfileFillPolicy, then two Function0 values, then the
                // Function1.
                ProfileComponents.profileFill(first as ProfileFillPolicy, second as Function0<*>, onDismiss, onSubmitRequest, composer, T0.v_2.K(1))
                Unit
            }

            14 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                // Here the ArrayList comes from the fourth slot, while branch 15 reads it from the
                // third.
                val list = fourth as ArrayList<*>
                (first as MediaGalleryPreviewActivity).p(second as an.d_2, third as A0.e_2, list, composer, T0.v_2.K(1))
                Unit
            }

            15 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val list = third as ArrayList<*>
                // The fourth slot holds an f1.r_2 here, and A0.e_2 moves to the second slot
                // compared with branch 14.
                val modifier = fourth as f1.r_2
                (first as MediaGalleryPreviewActivity).j(second as A0.e_2, list, modifier, composer, T0.v_2.K(1))
                Unit
            }

            16 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val onShare = second as Function0<*>
                val onDismiss = fourth as Function0<*>
                (first as MediaPreviewActivity).h(third as String, onShare, onDismiss, composer, T0.v_2.K(1))
                Unit
            }

            17 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val items = first as List<*>
                val navigation = fourth as HomeScreenNavigation
                // Slots are passed in order, and the first accepts any List.
                PermissionStatusChecks.section(items, second as AnalyticsRouter, third as ToolsUiState, navigation, composer, T0.v_2.K(1))
                Unit
            }

            18 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val bulletWidth = first as P1.d_2
                val default = fourth as String
                val onOutsideClick = second as Function0<*>
                // The third and fourth slots must both be Strings and are passed in that order,
                // followed by the Function0 from the second slot.
                TextBlocks.annotatedBlock(bulletWidth, third as String, default, onOutsideClick, composer, T0.v_2.K(9))
                Unit
            }

            19 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val itemAvailable = third as LoadStatus
                // This non-null cast makes a null fourth slot throw, so the branch needs an actual
                // Throwable captured.
                val throwable = fourth as kotlin.Throwable
                StateViews.errorContent(first as ScreenState, second as f1.r_2, itemAvailable, throwable, composer, T0.v_2.K(1))
                Unit
            }

            20 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val content = fourth as b1.e_2
                // The first three slots match branch 19, but the fourth holds a b1.e_2 instead of
                // a Throwable.
                StateViews.loadedContent(first as ScreenState, second as f1.r_2, third as LoadStatus, content, composer, T0.v_2.K(3073))
                Unit
            }

            21 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val text = third as String
                val color = fourth as v0.n0_2
                // The first slot must be r1.c_2 and the fourth v0.n0_2, and all four are passed in
                // slot order.
                ImageViews.imageLabel(first as r1.c_2, second as f1.r_2, text, color, composer, T0.v_2.K(1))
                Unit
            }

            22 -> {
                val composer = p1 as T0.k_2
                p2 as Int
                val option = third as SelectionOption
                val modifier = fourth as f1.o_2
                // The first slot is any List, the third a SelectionOption and the fourth an
                // f1.o_2, all passed in slot order.
                SelectionList.selectionList(first as List<*>, second as String, option, modifier, composer, T0.v_2.K(1))
                Unit
            }

            else -> {
                val composer = p1 as T0.k_2
                p2 as Int
                // Reached for any selector outside 0 to 22. It passes the message, the List from
                // the third slot, the Function2 from the fourth and the Function0 from the second,
                // in that order.
                val message = first as Message
                val call = fourth as Function2<*, *, *>
                val key = second as Function0<*>
                ec.v_2.f(message, third as List<*>, call, key, composer, T0.v_2.K(1))
                Unit
            }
        }
    }
}
