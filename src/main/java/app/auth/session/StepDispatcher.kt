/*
 * Adapts one flow collector to several value shapes. Each instance keeps a fixed mode, and emit
 * casts the incoming value to the type that mode expects, converts or filters it, and passes the
 * result to the delegate. Modes 0, 1, 2 and 6 can drop a value. Mode 8 can throw. A value of the
 * wrong type for the mode fails at its cast.
 */
package app.auth.session

import androidx.compose.ui.unit.Constraints
import app.theme3.DarkTheme
import app.theme3.LightTheme
import app.theme3.SystemTheme
import app.theme3.ThemeMode
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import co.landero.luzia.foundation.networking.session.UserSession
import flags.BooleanSetting
import kotlinx.coroutines.flow.FlowCollector
import profileflow.ProfileFlow
import profilemapping.toUserProfile
import sizing.DimensionDefaults
import sizing.MaxSizeDimension
import sizing.Size2
import storage.ReadEmpty
import storage.ReadFailure
import storage.ReadPending
import storage.ReadResult
import storage.ReadSuccess

/** Forwards values to [delegate] after applying the transformation selected by [mode]. */
class StepDispatcher(
    val delegate: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {

    /**
     * The source is not read here, and this constructor always selects mode 10, so values are
     * mapped as nullable profile DTOs.
     */
    constructor(delegate: FlowCollector<Any?>, source: ProfileFlow) : this(delegate, 10)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val session = value as UserSession?
                if (session != null) {
                    delegate.emit(session)
                }
            }
            1 -> {
                // Zero constraints give no size; unbounded sides stay undefined.
                val constraints = value as Constraints
                // For example, a bounded width of 300 with an unbounded height gives
                // Size2(MaxSizeDimension(300), UNBOUNDED), while zero constraints emit nothing.
                val size = if (constraints.isZero) {
                    null
                } else {
                    val width = if (constraints.hasBoundedWidth) {
                        MaxSizeDimension(constraints.maxWidth)
                    } else {
                        DimensionDefaults.UNBOUNDED
                    }
                    val height = if (constraints.hasBoundedHeight) {
                        MaxSizeDimension(constraints.maxHeight)
                    } else {
                        DimensionDefaults.UNBOUNDED
                    }
                    Size2(width, height)
                }
                if (size != null) {
                    delegate.emit(size)
                }
            }
            2 -> {
                if (value != null) {
                    delegate.emit(value)
                }
            }
            3 -> {
                // Code 0 maps to light and 1 to dark, and any other number, including a negative
                // one, falls back to system. toInt truncates, so 1.9 maps to dark.
                val themeMode: ThemeMode = when ((value as Number).toInt()) {
                    0 -> LightTheme(true)
                    1 -> DarkTheme(true)
                    else -> SystemTheme(true)
                }
                delegate.emit(themeMode)
            }
            4 -> {
                delegate.emit((value as BooleanSetting).value)
            }
            5 -> {
                // Uses the same mapping as mode 3.
                val themeMode: ThemeMode = when ((value as Number).toInt()) {
                    0 -> LightTheme(true)
                    1 -> DarkTheme(true)
                    else -> SystemTheme(true)
                }
                delegate.emit(themeMode)
            }
            6 -> {
                // Only the first element is forwarded, and an empty list or a null first element
                // emits nothing.
                val first = (value as List<*>).firstOrNull()
                if (first != null) {
                    delegate.emit(first)
                }
            }
            7 -> {
                // Emits true only for a non-null session whose user type is FULL_USER, and a null
                // session gives false.
                val session = value as UserSession?
                delegate.emit(session?.userType == UserType.FULL_USER)
            }
            8 -> {
                // A success forwards its value and a failure rethrows its error. Pending and empty
                // results are treated as impossible here and throw.
                when (val result = value as ReadResult) {
                    is ReadFailure -> throw result.error
                    is ReadSuccess -> delegate.emit(result.value)
                    is ReadPending, is ReadEmpty -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            9 -> {
                val session = value as UserSession?
                delegate.emit(session?.userType == UserType.FULL_USER)
            }
            10 -> {
                val dto = value as UserProfileDto?
                delegate.emit(dto?.toUserProfile())
            }
            11 -> {
                // A null count becomes 0, so the delegate always receives a non-null Int.
                delegate.emit((value as Int?) ?: 0)
            }
            else -> {
                // Every mode outside 0 to 11 reads the value as a nullable Boolean, and null
                // becomes false.
                delegate.emit((value as Boolean?) ?: false)
            }
        }
    }
}
