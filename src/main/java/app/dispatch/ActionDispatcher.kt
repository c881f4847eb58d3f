/*
 * Holds a case number and three untyped slots (receiver, value, callback), and on invoke casts
 * those slots to whatever the selected branch needs before forwarding them. For every case except
 * 20, the two invoke arguments are a Composer and an Int. The Int is only type-checked, and each
 * branch builds its own flags from a fixed constant passed to ComposerUtils.updateChangedFlags
 * before calling one composable. Case 20 reads the arguments as a step id and a component list,
 * tracks an analytics event and then hands a NavigateToStepDetail to the callback. The
 * constructors differ only in parameter order and declared types, so the caller must put each
 * object in the slot that the branch's casts expect.
 */
package app.dispatch

import analytics.AnalyticsTracker
import app.analytics.fenrino.FenriNoSummaryOptionEvent
import actions.ActionModel
import attachments.AttachmentState
import attachmentui.AttachmentScreens
import avatar.AvatarContent
import avatarmodel.AvatarModel
import banners.BannerContent
import buttons.CardButtons
import buttons.CardRows
import cards.CardItem
import cards.CardModel
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import composable.ComposableLambda
import compose.Composer
import compose.ComposerUtils
import content.ContentActions
import content.ContentModel
import content.ContentOptions
import detail.DetailState
import detailui.DetailContent
import app.flow2.FenriNoManager
import app.flow2.NavigateToStepDetail
import headers.HeaderState
import info.InfoModel
import io.getstream.chat.android.models.Attachment
import app.compose2.PickerScreens
import lifecycleui.LifecycleContent
import menumodel.MenuModel
import menus.MenuContent
import onboarding.WizardComposables
import onboarding.WizardHost
import onboarding.WizardStepState
import options.OptionComposables
import options.OptionGroupModel
import options.OptionListModel
import orchestration.CardOrchestratorKt
import picker.PickerOptions
import picker.PickerState
import pickerui.PickerContent
import user.profile.ProfileViewState
import rendering.RenderHelper
import screens.ScreenContent
import screens.ScreenSections
import selection.SelectionOptions
import session.PinnedSession
import sessionstate.SessionState
import sheets.SheetContent
import toolbar.ToolbarContent
import toolcards.ComposeHelpers
import toolstate.ToolState
import app.display.Modifier
import app.display.ModifierCompanion
import wizard.WizardModel

// Dispatches to one of several composables or flow callbacks, chosen by caseId.
class ActionDispatcher : Function2<Any?, Any?, Unit> {
    /**
     * Values 0 through 28 each pick a named branch in invoke. Any other value, including negatives
     * or 29 and above, falls through to the attachment preview branch.
     */
    @JvmField val caseId: Int
    /**
     * Nothing is checked when the object is built. A receiver of the wrong type only fails at
     * invoke time, with a ClassCastException from that branch's cast, and the same holds for value
     * and callback.
     */
    @JvmField val receiver: Any?
    @JvmField val value: Any?
    @JvmField val callback: Any?

    constructor(manager: FenriNoManager, optionId: String, onNavigate: Function1<*, *>) {
        // This constructor is the only one that fixes the case. Branch 20 reads receiver as
        // FenriNoManager, value as the option id and callback as the navigation function, so
        // these three assignments must keep that pairing.
        caseId = 20
        receiver = manager
        value = optionId
        callback = onNavigate
    }

    // mask is not read
    constructor(receiver: Any?, value: Any?, callback: Any?, mask: Int, caseId: Int) {
        // Stores the slots in plain positional order. This suits branches whose casts read
        // receiver, value and callback in the same order as the called composable's first three
        // parameters, such as cases 1, 2 and 19.
        this.caseId = caseId
        this.receiver = receiver
        this.value = value
        this.callback = callback
    }

    /**
     * Takes value first and declares receiver as List. That matches the branches that cast
     * receiver to a list: 0, 8, 24 and 28. Cases 8, 24 and 28 also pass value ahead of receiver to
     * their composable.
     */
    constructor(value: Any?, receiver: List<*>, callback: Any?, mask: Int, caseId: Int) {
        this.caseId = caseId
        this.value = value
        this.receiver = receiver
        this.callback = callback
    }

    /**
     * Declares callback as a one-argument function. That type fits branches that cast callback to
     * Function1, for example 7, 10, 13 and 14. A branch casting callback to something else, such
     * as Modifier in case 3, would throw when built this way.
     */
    constructor(receiver: Any?, callback: Function1<*, *>, value: Any?, mask: Int, caseId: Int) {
        this.caseId = caseId
        this.receiver = receiver
        this.callback = callback
        this.value = value
    }

            /**
             * Generic casts such as List<Any?> or Function1<Any?, Unit> only check the raw type at
             * runtime. A list or function with other element or parameter types passes the cast
             * and may fail later, inside the called composable.
             */
            @Suppress("UNCHECKED_CAST")
            override fun invoke(composer: Any?, changed: Any?) {
                // The incoming changed mask is never forwarded. Each branch passes its own
                // constant to updateChangedFlags instead: 1 in most branches, 385 in cases 1 and
                // 27, 49 in case 5, 4679 in case 6, 65 in case 8, 55 in case 13, 7 in cases 16 and
                // 26, and 24577 in case 23.
                when (caseId) {
                    0 -> {
                        val currentComposer = composer as Composer
                        // The result is discarded. The cast only makes invoke throw when the
                        // second argument is not an Int, before any composable runs.
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(1)
                        ScreenContent.SelectionList(receiver as List<Any?>, value as SelectionState, callback as Function1<Any?, Unit>, currentComposer, flags)
                    }
                    1 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(385)
                        SheetContent.TitledSheet(receiver as Modifier, value as String, callback as ComposableLambda, currentComposer, flags)
                    }
                    2 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(1)
                        BannerContent.Banner(receiver as Modifier, value as String, callback as Function0<Unit>, currentComposer, flags)
                    }
                    3 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(1)
                        // Slots hold different types here than in case 2. The function comes from
                        // value and the Modifier from callback, so building this case with the
                        // positional constructor needs value to be the click action.
                        CardButtons.CardButton(receiver as CardModel, value as Function0<Unit>, callback as Modifier, currentComposer, flags)
                    }
                    4 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(1)
                        // Unlike case 3, callback is cast to ModifierCompanion rather than
                        // Modifier, so a Modifier instance placed in callback fails the cast.
                        CardRows.CardRow(receiver as CardItem, value as Function0<Unit>, callback as ModifierCompanion, currentComposer, flags)
                    }
                    5 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(49)
                        ToolbarContent.Toolbar(receiver as HeaderState, value as Function0<Unit>, callback as Function0<Unit>, currentComposer, flags)
                    }
                    6 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val int = ComposerUtils.updateChangedFlags(4679)
                        // All three slots are cast to distinct content types, with no function
                        // among them.
                        ScreenContent.ContentSection(receiver as ContentModel, value as ContentActions, callback as ContentOptions, currentComposer, int)
                    }
                    7 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val or = ComposerUtils.updateChangedFlags(1)
                        MenuContent.Menu(receiver as MenuModel, value as Function0<Unit>, callback as Function1<Any?, Unit>, currentComposer, or)
                    }
                    8 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(65)
                        // value supplies the picker state and receiver the item list, reversed
                        // from the slot order. This pairs with the list-typed receiver of the
                        // value-first constructor.
                        PickerContent.Picker(value as PickerState, receiver as List<Any?>, callback as PickerOptions, currentComposer, flags)
                    }
                    9 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(1)
                        SheetContent.InfoSheet(receiver as InfoModel, value as Modifier, callback as Function0<Unit>, currentComposer, flags)
                    }
                    10 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(1)
                        CardOrchestratorKt.ToolPanel(receiver as Modifier, value as ToolState, callback as Function1<Any?, Unit>, currentComposer, flags)
                    }
                    11 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(1)
                        CardOrchestratorKt.DynamicToolScreen(receiver as DynamicToolNavInfo, value as Function0<Unit>, callback as Function0<Unit>, currentComposer, flags)
                    }
                    12 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(1)
                        // ActionSection takes its arguments in a different order from the other
                        // calls: flags first, then value, the composer, receiver as a
                        // zero-argument function and callback as a one-argument function.
                        ScreenSections.ActionSection(flags, value as ActionModel, currentComposer, receiver as Function0<Unit>, callback as Function1<Any?, Unit>)
                    }
                    13 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val int = ComposerUtils.updateChangedFlags(55)
                        // callback is passed ahead of value, and both must be one-argument
                        // functions. Swapping them at construction still passes both casts,
                        // because the casts cannot tell the two functions apart.
                        OptionComposables.OptionGroup(receiver as OptionGroupModel, callback as Function1<Any?, Unit>, value as Function1<Any?, Unit>, currentComposer, int)
                    }
                    14 -> {
                        val currentComposer = composer as Composer
                        changed as Int
                        val flags = ComposerUtils.updateChangedFlags(1)
                        OptionComposables.OptionList(receiver as OptionListModel, callback as Function1<Any?, Unit>, value as Function1<Any?, Unit>, currentComposer, flags)
                    }
                15 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val or = ComposerUtils.updateChangedFlags(1)
                    CardOrchestratorKt.SessionPanel(receiver as PinnedSession, value as SessionState, callback as Function1<Any?, Unit>, currentComposer, or)
                }
                16 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val or = ComposerUtils.updateChangedFlags(7)
                    // value is cast to androidx.lifecycle.B_2 as it stands. receiver must be a
                    // String and callback a zero-argument function.
                    LifecycleContent.LifecycleEffect(receiver as String, value as androidx.lifecycle.B_2, callback as Function0<Unit>, currentComposer, or)
                }
                17 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(1)
                    ScreenSections.OptionsSection(receiver as WizardModel, callback as Function1<Any?, Unit>, value as SelectionOptions, currentComposer, flags)
                }
                18 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(1)
                    // All three slots are Strings, so no cast can detect a mix-up. Through the
                    // positional constructor, the first argument becomes receiver, the second
                    // value and the third callback, in that order.
                    SheetContent.TextSheet(receiver as String, value as String, callback as String, currentComposer, flags)
                }
                19 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(1)
                    AvatarContent.AvatarRow(receiver as Modifier, value as AvatarModel, callback as Function1<Any?, Unit>, currentComposer, flags)
                }
                20 -> {
                    // In this branch the first invoke argument is not a Composer. For example,
                    // invoke("step-3", components) ends by sending NavigateToStepDetail("step-3")
                    // to the callback.
                    val stepId = composer as String
                    // The cast is unchecked for element type. The list is handed unchanged to
                    // onboardingAnswersAsMap to build the event's answers.
                    val components = changed as List<*>
                    // Only the first constructor sets case 20 with a FenriNoManager receiver.
                    // Building case 20 through the generic constructors needs the same receiver
                    // type.
                    val analytics: AnalyticsTracker = (receiver as FenriNoManager).analytics
                    // The answers map is built from the list passed at invoke time, not from any
                    // stored slot. The same dispatcher can therefore report different answers on
                    // each call.
                    val answers = CardOrchestratorKt.onboardingAnswersAsMap(components)
                    val optionId = value as String
                    // Tracking runs before navigation. If the manager cast, the map conversion or
                    // the tracking call throws, the callback is never invoked and no navigation
                    // happens.
                    analytics.trackCustomAction(FenriNoSummaryOptionEvent(optionId, answers))
                    (callback as Function1<NavigateToStepDetail, Unit>)(NavigateToStepDetail(stepId))
                }
                21 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(1)
                    // receiver must be a ProfileViewState and value a String, with callback
                    // receiving the card's one-argument action.
                    ComposeHelpers.toolCard(receiver as ProfileViewState, value as String, callback as Function1<Any?, Unit>, currentComposer, flags)
                }
                22 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val or = ComposerUtils.updateChangedFlags(1)
                    DetailContent.DetailScreen(receiver as Modifier, value as DetailState, callback as Function1<Any?, Unit>, currentComposer, or)
                }
                23 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(24577)
                    // receiver and value are both cast to Function2<Any?, Any?, Unit>, the same
                    // interface this class implements. So another ActionDispatcher instance is
                    // accepted in either slot.
                    PickerScreens.SlotLayout(receiver as Function2<Any?, Any?, Unit>, value as Function2<Any?, Any?, Unit>, callback as ComposableLambda, currentComposer, flags)
                }
                24 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(1)
                    // value provides the WizardScreenV2 and receiver the list, again in the
                    // reversed order used by the value-first constructor.
                    WizardComposables.WizardStepScreen(value as WizardScreenV2, receiver as List<Any?>, callback as Function1<Any?, Unit>, currentComposer, flags)
                }
                25 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(1)
                    // Unlike case 24, this branch takes a Modifier in receiver and a
                    // WizardStepState in value.
                    WizardComposables.WizardStepContent(receiver as Modifier, value as WizardStepState, callback as Function1<Any?, Unit>, currentComposer, flags)
                }
                26 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(7)
                    // Both value and callback are zero-argument functions. The casts cannot catch
                    // a swap between them, and the composable receives them in slot order.
                    WizardComposables.ProfileFillPrompt(receiver as ProfileFillPolicy, value as Function0<Unit>, callback as Function0<Unit>, currentComposer, flags)
                }
                27 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(385)
                    // callback must be a ComposableLambda, as in case 1, while value is a plain
                    // zero-argument function.
                    WizardHost.WizardScreen(receiver as WizardScreenV2, value as Function0<Unit>, callback as ComposableLambda, currentComposer, flags)
                }
                28 -> {
                    val currentComposer = composer as Composer
                    changed as Int
                    val or = ComposerUtils.updateChangedFlags(1)
                    // value is a String passed first, and receiver supplies the list, matching the
                    // value-first constructor.
                    RenderHelper.renderItems(value as String, receiver as List<Any?>, callback as Function1<Any?, Unit>, currentComposer, or)
                }
                else -> {
                    // This branch is reached for every caseId not listed above. An out-of-range
                    // case therefore does not fail on its own: it only throws if the slots fail
                    // the Attachment and AttachmentState casts.
                    val currentComposer = composer as Composer
                    changed as Int
                    val flags = ComposerUtils.updateChangedFlags(1)
                    // callback is passed before value. So value must hold the AttachmentState and
                    // callback the one-argument function, whatever constructor placed them.
                    AttachmentScreens.AttachmentPreview(receiver as Attachment, callback as Function1<Any?, Unit>, value as AttachmentState, currentComposer, flags)
                }
            }
        } }
