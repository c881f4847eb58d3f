/*
 * Adapts one two-argument function type to thirty different calls, chosen by an integer selector,
 * each reading its data from two values captured at construction. Most branches treat the first
 * invoke argument as a T0.k_2 and the second as an Int. They pass the two captured values, that
 * T0.k_2 and a T0.v_2.K result to a screen or component function, then return Unit. Selector 7
 * instead handles a Message and a yp.u_2, 27 updates two T0.c0_2<Float> holders from a packed
 * pair, and 28 returns one of two entries.
 */
package app.chat.ui

import Q0.P2_2
import app.tools.dynamic.AttachmentUiState
import gamification.BadgeCarouselCardUiModel
import gamification.GamificationBadgeUiModel
import banner.BannerComponents
import bannerstate.BannerUiModel
import bestie.BestieComponents
import bestie.BestieUiModel
import app.attachment.picker.ButtonActions
import buttons.ButtonState
import cards.CardComponents
import chips.ChipRow
import app.chat.sending.DocumentToolUiState
import app.ui3.DynamicToolResultState
import dynamictools.DynamicComponents
import groupscreen.NewGroupScreen
import app.chat.ui2.NewGroupViewState
import intents.IntentsScreen
import app.wizard2.ProfileIntentsViewState
import io.getstream.chat.android.models.Message
import app.levels.CurrentLevelCard
import levels.LevelComponents
import listsheet.ListSheet
import app.ui.chat2.ModelParams
import models.ModelComponents
import app.chat.ui3.PersonalityProfileViewState
import personalityscreens.PersonalityScreens
import pinned.PinnedSession
import pinnedcard.PinnedSessionCard
import profile.ProfileScreen
import profilecomponents.ProfileComponents
import app.language.ProfileScreenViewState
import progress.ProgressUiModel
import resultmodel.ToolResultModel
import sessions.SessionComponents
import sheets.SheetComponents
import app.streaks.StreaksCardUiModel
import app.swipe.SwipeItemStore
import app.theme.ThemeViewState
import themescreen.ThemeScreen
import tools.ToolScreens
import app.navigation4.ToolsInChatViewState
import wizard.WizardComponents
import app.ui.screens.WizardStep
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The selector alone decides behaviour. first and second are typed Any? and cast per branch, so a
 * value of the wrong type for its selector fails with ClassCastException only when invoke runs,
 * not at construction.
 */
@Suppress("UNCHECKED_CAST") class SwitchFunction2(
    val selector: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    // the third argument is not stored
    constructor(first: Any?, second: Any?, ignored: Int, selector: Int) : this(selector, first, second)

    /**
     * Selectors 0 to 28 each have a branch, and any other value, negative ones included, goes to
     * the else branch at the end. Every branch except 28 returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?) :Any? {
        // first is called instance and second block below. In most branches instance is the state
        // or model and block the callback, but branches 14, 15 and else take the model from the
        // second slot.
        val instance = this.first
        val block = this.second
        when(this.selector){
        0 -> {
            val composer = p1 as T0.k_2
            // The cast only checks that the second argument is an Int and throws
            // ClassCastException otherwise. Its value is not passed on; the call gets a T0.v_2.K
            // result built from a fixed constant instead. The same pattern repeats in every branch
            // except 7, 27 and 28.
            p2 as Int
            androidx.work.D_2.m(instance as SettingsUiState, block as b1.e_2, composer, T0.v_2.K(49))
            return Unit
        }
        1 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            // Branches 1, 2, 3, 9, 16, 17, 22, 23, 24 and 25 all expect a Function1 in the second
            // slot. The star-projected cast checks only the interface, so the lambda's parameter
            // and return types are not checked here.
            NewGroupScreen.newGroupScreen(instance as NewGroupViewState, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        2 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            PersonalityScreens.personalityProfile(instance as PersonalityProfileViewState, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        3 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            ThemeScreen.themeContent(instance as ThemeViewState, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        4 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            // The second slot must be f1.o_2 here and in 21, while 5 and 12 need f1.r_2 there, so
            // the required type depends on the selector.
            CardComponents.badgeCarousel(instance as BadgeCarouselCardUiModel, block as f1.o_2, composer, T0.v_2.K(1))
            return Unit
        }
        5 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            ProfileComponents.gamificationBadge(instance as GamificationBadgeUiModel, block as f1.r_2, composer, T0.v_2.K(1))
            return Unit
        }
        6 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            // The second slot holds a Function0 here, as it does in 11, 13, 19, 20 and 26.
            ProfileScreen.profileScreen(instance as ProfileScreenViewState, block as Function0<*>, composer, T0.v_2.K(49))
            return Unit
        }
        7 -> {
            // The second argument is compared by equality against three yp.e_2 constants in turn.
            // A value matching none of them passes all three tests and returns Unit without using
            // either captured value.
            val message = p1 as Message
            val actionType = p2 as yp.u_2
            val checkResult = actionType == yp.e_2.b
            // This cast runs before any comparison, so a first slot that is not Zn.k_2 throws even
            // when the action matches nothing. The second slot is cast only inside the middle
            // case.
            val messageList = instance as Zn.k_2
            if( checkResult ) {
                messageList.v(message, true)
            } else if( actionType == yp.e_2.c ) {
                // The message is wrapped by wp.d_2 and handed to h on the b field of the second
                // slot, cast to Zn.f_2.
                val messageAction = wp.d_2(message)
                (block as Zn.f_2).b.h(messageAction)
            } else if ( actionType == yp.e_2.d ) {
                // Message is a data class, so copy builds a new instance in which only these two
                // flags are set and all other fields are kept. The message passed to invoke is
                // left as it was.
                val copy = message.copy(
                    skipPushNotification = false,
                    skipEnrichUrl = false,
                )
                // The copy, not the received message, is what gets wrapped and passed to C.
                messageList.C(wp.u_2(copy))
            }
            return Unit
        }
        8 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            // The store sits in the first slot and the document tool state in the second; neither
            // slot holds a function here.
            PersonalityScreens.documentTool(instance as SwipeItemStore, block as DocumentToolUiState, composer, T0.v_2.K(9))
            return Unit
        }
        9 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            ToolScreens.attachmentContent(instance as AttachmentUiState, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        10 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            SessionComponents.buttonRow(instance as ButtonState, block as ButtonActions, composer, T0.v_2.K(1))
            return Unit
        }
        11 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            // Branches 11 and 12 both take a PinnedSession first but need different second slots:
            // a Function0 here, an f1.r_2 in 12.
            SessionComponents.pinnedSession(instance as PinnedSession, block as Function0<*>, composer, T0.v_2.K(49))
            return Unit
        }
        12 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            PinnedSessionCard.card(instance as PinnedSession, block as f1.r_2, composer, T0.v_2.K(1))
            return Unit
        }
        13 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            // P2_2 comes from the first slot here, whereas branch 18 takes it from the second.
            SheetComponents.sheet(instance as P2_2, block as Function0<*>, composer, T0.v_2.K(7))
            return Unit
        }
        14 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            val card = block as CurrentLevelCard
            // The card model comes from the second slot and the f1.o_2 from the first, the reverse
            // of most branches.
            LevelComponents.currentLevel(instance as f1.o_2, card, composer, T0.v_2.K(1))
            return Unit
        }
        15 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            // As in 14, the model is in the second slot and the f1.r_2 in the first.
            ProfileComponents.progressCard(instance as f1.r_2, block as ProgressUiModel, composer, T0.v_2.K(7))
            return Unit
        }
        16 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            DynamicComponents.toolResult(instance as DynamicToolResultState, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        17 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            WizardComponents.resultModel(instance as ToolResultModel, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        18 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            // Any List passes this cast. Its elements are not checked, and the same holds for the
            // List in branch 19.
            ListSheet.listSheet(instance as List<*>, block as P2_2, composer, T0.v_2.K(49))
            return Unit
        }
        19 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            ChipRow.chipRow(instance as List<*>, block as Function0<*>, composer, T0.v_2.K(7))
            return Unit
        }
        20 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            ModelComponents.modelParams(instance as ModelParams, block as Function0<*>, composer, T0.v_2.K(1))
            return Unit
        }
        21 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            android.support.v4.media.session.b_2.l(instance as StreaksCardUiModel, block as f1.o_2, composer, T0.v_2.K(1))
            return Unit
        }
        22 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            ProfileScreen.listScreen(instance as app.ui7.F_2, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        23 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            WizardComponents.wizardStep(instance as WizardStep, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        24 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            IntentsScreen.intentsScreen(instance as ProfileIntentsViewState, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        25 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            ProfileComponents.toolsInChat(instance as ToolsInChatViewState, block as Function1<*, *>, composer, T0.v_2.K(1))
            return Unit
        }
        26 -> {
            val composer = p1 as T0.k_2
            p2 as Int
            BannerComponents.banner(instance as BannerUiModel, block as Function0<*>, composer, T0.v_2.K(1))
            return Unit
        }
        27 -> {
            // moves the stored x/y pair by the drag amount and consumes the change
            val change = p1 as y1.s_2
            val dragAmount = p2 as l1.c_2
            // Both holders are cast to T0.c0_2<Float>. Because of generic erasure only T0.c0_2
            // itself is checked, and each value is then read through Number.
            val xState = instance as T0.c0_2<Float>
            val instanceValue: Float = (xState.value as Number).toFloat()
            val yState = block as T0.c0_2<Float>
            val blockValue: Float = (yState.value as Number).toFloat()
            // x's raw bits fill the high 32 bits and y's the low 32. For x = 1.0f (0x3F800000) and
            // y = 2.0f (0x40000000) this gives 0x3F80000040000000. The mask matters for negative
            // y: -1.0f has bits 0xBF800000, a negative Int, which toLong would sign-extend over
            // the high half and wipe out x.
            val packed : Long = (instanceValue.toRawBits().toLong() shl 32) or (blockValue.toRawBits().toLong() and 0xFFFFFFFFL)
            // The Long that i returns, given the packed pair and dragAmount.a, is unpacked below
            // with the same layout.
            val point = l1.c_2.i(packed, dragAmount.a)
            // a() runs after both holders are read and before either is written.
            change.a()
            // shr 32 then toInt keeps the high half for x. For y the mask and toInt keep the low
            // half, so each float comes back bit for bit from point.
            xState.value = Float.fromBits((point shr 32).toInt())
            yState.value = Float.fromBits((point and 0xFFFFFFFFL).toInt())
            return Unit
        }
        28 -> {
            // picks one of two style sets, then one of its two entries for the message
            val isTriggeredByPublic = p1 as kotlin.Boolean
            val message = p2 as Message
            // Only the chosen slot is cast, so the other may hold a value of any type. The entry
            // returned is whatever b or a holds, the only branch whose result is not Unit.
            val styles = (if (isTriggeredByPublic) instance else block) as Nn.x_2
            return if (Um.a_2.e(message)) styles.b else styles.a
        }
        else -> {
            val composer = p1 as T0.k_2
            p2 as Int
            val model = block as BestieUiModel
            // Any selector outside 0 to 28 lands here. The BestieUiModel comes from the second
            // slot and an f1.r_2 from the first.
            BestieComponents.bestieCard(instance as f1.r_2, model, composer, T0.v_2.K(7))
            return Unit
        }
    }
    }
}
