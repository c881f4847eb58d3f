/*
 * Draws one ChipButton per option of a multi-select group, marking each selected, disabled or
 * enabled from the shared selection map and selectedCount. A click logs an analytics event,
 * toggles the option in both map and count, and then writes the comma-joined ids and values to the
 * store. When persist is set, it then pushes whether the store's required steps are filled into
 * tracker.enabledState.
 */
package app.bestie

import app.analytics.fenrino.FenriNoComponentEvent
import androidx.compose.runtime.Composable
import chip.ChipState
import components.ChipButton
import d1.y_2
import k1.i_2
import kotlin.jvm.internal.Ref
import flow.ui.model.MultiChipUiModel
import app.flow2.StepStore
import v0.W_2

@Composable
fun W_2.ChipRowContent(
    group: MultiChipUiModel,
    selection: y_2<String, String>,
    selectedCount: Ref.IntRef,
    host: i_2,
    tracker: ChipsViewModel,
    groupId: String,
    store: StepStore,
    sourceId: String,
    persist: Boolean
) {
    for (option in group.options) {
        val selected = selection.containsKey(option.id)
        val chipState = when {
            selected -> ChipState.SELECTED
            // Unselected chips become disabled once the count reaches maxSelection, so a
            // maxSelection of 0 disables every unselected chip.
            selectedCount.element >= group.maxSelection -> ChipState.DISABLED
            else -> ChipState.ENABLED
        }

        ChipButton(
            null,
            option.value,
            chipState,
            false,
            {
                i_2.a(host)

                tracker.analytics.track(
                    FenriNoComponentEvent(group.componentId, groupId)
                )

                // Adds when under the limit and not yet selected; otherwise removes an already
                // selected option, and an unselected option at the limit is left unchanged.
                if (
                    selectedCount.element < group.maxSelection &&
                    !selection.containsKey(option.id)
                ) {
                    selection.put(option.id, option.value)
                    selectedCount.element++
                } else if (selection.containsKey(option.id)) {
                    selection.remove(option.id)
                    selectedCount.element--
                }

                // Persist the current selection to the store
                store.updateStepValue(
                    sourceId,
                    group.componentId,
                    selection.map { it.key }.joinToString(",").removeSuffix(","),
                    selection.map { it.value }.joinToString(",").removeSuffix(","),
                )

                if (persist) {
                    val isReady = store.areRequiredFilled()
                    tracker.enabledState.n(null, isReady)
                }
            }
        )
    }
}
