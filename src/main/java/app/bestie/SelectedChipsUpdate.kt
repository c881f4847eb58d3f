/*
 * Loads a stored chip selection back into the shared selection map and count that ChipRowContent
 * also edits.
 */
package app.bestie

import d1.y_2
import kotlin.jvm.internal.Ref
import flow.ui.model.MultiChipUiModel
import app.flow2.StepStore

// Restores the stored ids and values of the first matching entry that is not selected yet
class SelectedChipsUpdate(
    private val store: StepStore,
    private val selection: y_2<String, String>,
    private val selectedCount: Ref.IntRef,
    private val groupKey: String,
    private val group: MultiChipUiModel
) {
    operator fun invoke() {
        val loadedSteps = store.steps
        val loadedSelectedOption =
            loadedSteps.filter { it.stepId == groupKey }
                .filter { it.componentId == group.componentId }
                .filter { !selection.containsKey(it.valueId) }
                .firstOrNull()

        // Empty pieces are dropped, so a missing entry or an empty stored string yields an empty
        // list.
        val ids = loadedSelectedOption?.valueId
            ?.split(",")
            ?.filter { it.isNotEmpty() }
            .orEmpty()
        val values = loadedSelectedOption?.value
            ?.split(",")
            ?.filter { it.isNotEmpty() }
            .orEmpty()
        // zip stops at the shorter list, so stored ids "a,b" with the value "X" restore only a to
        // X.
        selection.putAll(ids.zip(values))

        // Overwrites the count with the number of stored ids, not with the map's size.
        selectedCount.element = ids.size
    }
}
