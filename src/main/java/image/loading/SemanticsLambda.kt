/*
 * Applies semantics for one of several fixed kinds to a receiver, using text as the description,
 * the label or a text property depending on kind.
 */
package image.loading

import app.ui.Helpers
import app.ui.JHelper
import app.ui.RegionMode
import app.ui.SemanticsReceiver
import app.ui.Tokens
import kotlin.Unit

class SemanticsLambda(val text: String?, val kind: Int) : (SemanticsReceiver) -> Unit {

    override fun invoke(semantics: SemanticsReceiver) {
        // Kind 0 and any kind outside 1 to 6 behave the same, setting description and role 5;
        // kinds 1 and 3 also match each other.
        when (kind) {
            0 -> {
                Helpers.setDescription(semantics, text)
                Helpers.setRole(semantics, 5)
            }
            1 -> Helpers.setDescription(semantics, text)
            2 -> Helpers.setLabel(semantics, text)
            3 -> Helpers.setDescription(semantics, text)
            4 -> {
                Helpers.setLabel(semantics, text)
                val key = Tokens.floatKey
                val property = Helpers.properties[9]
                key.setValue(semantics, 0.0f)
            }
            5 -> {
                val properties = Helpers.properties
                val key = Tokens.regionKey
                val property = Helpers.properties[3]
                key.setValue(semantics, RegionMode.of(1))
                Helpers.setLabel(semantics, text)
            }
            6 -> {
                val properties = Helpers.properties
                // The receiver must be a JHelper here, otherwise the cast throws.
                val key = Tokens.textKey
                (semantics as JHelper).set(key, text)
            }
            else -> {
                Helpers.setDescription(semantics, text)
                Helpers.setRole(semantics, 5)
            }
        }
    }
}
