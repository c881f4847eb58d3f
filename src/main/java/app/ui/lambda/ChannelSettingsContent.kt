/*
 * Renders one of two Compose bodies chosen by the integer kind that each constructor fixes: kind 0
 * is a channel card with an optional selection bar above a surface, and kind 1 is a scrollable
 * form of two labeled text fields and two buttons. The two public constructors pass their typed
 * arguments into the private one as untyped fields and set kind. invoke then casts those fields
 * back to the types that constructor took, so what a field means depends on kind. Kind 0 hands its
 * surface content to an IcebreakerContent of kind 0 along with the tab index, entries, view model
 * and three functions. Kind 1 reads the invoke argument as PaddingValues, and kind 0 ignores it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.lambda

import android.support.v4.media.session.ChannelSelectionBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import app.buttons.primary.PrimaryButton
import app.buttons.secondary.SecondaryButton
import app.callbacks.SelectionCallback
import app.channel.ChannelViewModel
import app.colors.LocalAppColors
import app.fields.LabeledTextField
import app.focus.KeyboardCallback
import app.form.FieldContent
import app.input.TextChangeCallback
import app.input.focus.FocusMover
import app.input.focus.FocusTarget
import app.launch.LaunchCallback
import app.navigation.DismissCallback
import app.palette.appPalette
import app.panel.PanelState
import app.result.ResultLauncher
import app.state.StateCallback
import app.theme.Spacing

// Several content blocks share this class; [kind] selects the one to render
class ChannelSettingsContent private constructor(
    val kind: Int,
    val draft: Any?,
    val viewModel: Any?,
    val source: Any?,
    val callback: Any?,
    val action: Any?,
    val label: MutableState<*>,
    val fallback: MutableState<*>,
    val dismiss: Any?,
    val option: Any?,
) : @Composable (Any) -> Unit {

    /**
     * Builds a kind 0 card. Parameter names follow the fields they fill, not their role: label is
     * the panel state, fallback is the selected tab index, action is the surface shape and
     * callback is the close handler. dismiss and option pass unchanged to the page content.
     */
    constructor(
        draft: ChannelViewModel,
        viewModel: ArrayList<*>,
        source: Function2<*, *, *>,
        callback: Function1<*, *>,
        action: Shape,
        label: MutableState<*>,
        fallback: MutableIntState,
        dismiss: Function0<*>,
        option: Function1<*, *>,
    ) : this(0, draft, viewModel, source, callback, action, label, fallback, dismiss, option)

    /**
     * Builds a kind 1 form. option holds the busy flag, label the error flag and action the first
     * field's text. fallback is the state given to the save callback and dismiss the state given
     * to the launch callback. draft is the focus target both fields share.
     */
    constructor(
        draft: FocusTarget,
        viewModel: FocusMover,
        label: MutableState<*>,
        source: FieldContent,
        callback: ResultLauncher,
        option: MutableState<*>,
        action: MutableState<*>,
        fallback: MutableState<*>,
        dismiss: MutableState<*>,
    ) : this(1, draft, viewModel, source, callback, action, label, fallback, dismiss, option)

    /**
     * Each branch casts fields to the types that the constructor for its kind accepted, so a
     * branch only matches instances built by that constructor.
     */
    @Composable
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Card body: selection bar while the panel is collapsed, then the channel surface
                val panelState = label as MutableState<PanelState?>
                val entries = viewModel as ArrayList<*>
                val channelViewModel = draft as ChannelViewModel
                val onClose = callback as Function1<*, *>
                val selectedTab = fallback as MutableIntState
                Column {
                    // The bar shows when there is no panel state or the panel is not expanded. For
                    // example, a null value shows the bar, while isExpanded true hides it.
                    if (panelState.value == null || panelState.value?.isExpanded == false) {
                        // The first argument is true when any item in the view model's list is
                        // selected. The tab index and the channel are read from states, so the bar
                        // recomposes when either changes.
                        ChannelSelectionBar(
                            channelViewModel.items.value.any { it.isSelected },
                            entries,
                            selectedTab.intValue,
                            channelViewModel.channel.value,
                            remember(source, channelViewModel) {
                                // Remembered per source and view model, so recomposition keeps one
                                // callback instance. It also receives the tab and panel states
                                // this block reads.
                                SelectionCallback(
                                    source as Function2<*, *, *>,
                                    channelViewModel,
                                    selectedTab,
                                    panelState,
                                    1,
                                )
                            },
                            remember(onClose, channelViewModel) { DismissCallback(26, onClose, channelViewModel) },
                        )
                    }
                    // Corners drop to zero radius only when the panel is expanded. A null or
                    // collapsed panel uses the shape passed in as action, which is the same case
                    // in which the bar above is shown.
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        shape = if (panelState.value?.isExpanded == true) RoundedCornerShape(0) else action as Shape,
                        color = LocalAppColors.current.surface,
                        content = IcebreakerContent(selectedTab, entries, channelViewModel, dismiss, option, onClose, 0),
                    )
                }
            }
            else -> {
                // Scrollable form with two text fields and two buttons
                val paddingValues = p1 as PaddingValues
                // Modifier order matters. The background comes before any padding, so it spans the
                // whole area. The navigation bar inset, the top padding and the keyboard inset
                // then shrink the scroll viewport. The 16 spacing applied after verticalScroll
                // pads the scrolled content rather than the viewport. Only the top value of the
                // padding argument is used.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(appPalette().background.screen, RectangleShape)
                        .navigationBarsPadding()
                        .padding(top = paddingValues.calculateTopPadding())
                        .imePadding()
                        .verticalScroll(rememberScrollState(), true)
                        .padding(Spacing.X16.size)
                ) {
                    val contentName = stringResource(2132018582)
                    // The busy and error flags are read as snapshots during composition, so the
                    // fields and both buttons recompose when either state changes.
                    val busyState = option as MutableState<Boolean>
                    val isBusy = busyState.value
                    val errorState = label as MutableState<Boolean>
                    val hasError = errorState.value
                    val cancelLabel = stringResource(2132018584)
                    val discardLabel = stringResource(2132017483)
                    val textState = action as MutableState<String>
                    val currentValue = textState.value
                    val saveLabel = stringResource(2132018583)
                    val focusMover = viewModel as FocusMover
                    // Callbacks are remembered so the fields get stable instances. The change
                    // callback is keyed only on errorState, so a new textState paired with the
                    // same error state keeps the old callback.
                    val onImeAction = remember(focusMover) { KeyboardCallback(focusMover, 1) }
                    val onValueChange = remember(errorState) { TextChangeCallback(errorState, textState, 2) }
                    // A keyless remember keeps the busyState from the first composition for as
                    // long as this block stays composed, even if a later instance passes another
                    // state. onSave below does the same with fallback.
                    val onClear = remember { StateCallback(busyState, 22) }
                    val focusTarget = draft as FocusTarget
                    // The first field is the editable one: it gets the IME callback, the change
                    // callback, the error and busy flags, the cancel and discard labels, the clear
                    // callback and the current text.
                    LabeledTextField(
                        contentName, focusTarget, null, null, null, onImeAction, onValueChange, hasError,
                        isBusy, cancelLabel, discardLabel, true, onClear, currentValue, 30, false, saveLabel,
                    )
                    Spacer(Modifier.height(Spacing.X24.size))
                    val secondLabel = stringResource(2132017475)
                    val fieldContent = source as FieldContent
                    // The second field shows fieldContent's text without IME, change or clear
                    // callbacks, and its error and busy flags are fixed to false.
                    LabeledTextField(
                        secondLabel, focusTarget, null, null, null, null, null, false, false, null, null,
                        false, null, fieldContent.text, 15, true, null,
                    )
                    Spacer(Modifier.height(Spacing.X24.size))
                    val saveModifier = Modifier.fillMaxWidth()
                    val saveText = stringResource(2132018175)
                    // Save and launch are both disabled while busyState is true.
                    val saveEnabled = !busyState.value
                    val onSave = remember { StateCallback(fallback, 23) }
                    PrimaryButton(
                        onClick = onSave,
                        text = saveText,
                        modifier = saveModifier,
                        enabled = saveEnabled,
                    )
                    Spacer(Modifier.height(Spacing.X24.size))
                    val launchModifier = Modifier.fillMaxWidth()
                    val launchText = stringResource(2132017434)
                    val launchEnabled = !busyState.value
                    val textPalette = appPalette().text
                    val launcher = callback as ResultLauncher
                    // Keyed on the launcher only. The dismiss state is cast here and captured when
                    // the callback is first created, so a later change of that state object alone
                    // does not rebuild it.
                    val onLaunch = remember(launcher) { LaunchCallback(6, launcher, dismiss as MutableState<*>) }
                    SecondaryButton(
                        onClick = onLaunch,
                        text = launchText,
                        modifier = launchModifier,
                        enabled = launchEnabled,
                        textColor = textPalette.secondary,
                    )
                }
            }
        }
    }
}
