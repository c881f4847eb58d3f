/*
 * Holds one function reference whose caseId picks the behaviour when it is invoked with two
 * arguments. Each case casts receiver and the arguments to the types that case expects and ignores
 * any it doesn't need. A mismatched caseId and receiver throws ClassCastException at call time.
 * Cases 0 to 2 and the fallback push profile-derived state into a view model, cases 3 and 4
 * forward to Analytics.trackEvent, and case 5 forwards a velocity to a wheel picker.
 */
package app.navigation

import androidx.compose.ui.unit.Velocity
import account.AccountViewModel
import analytics.AnalyticsParam
import app.common.StateUpdate
import app.format.StepFormatter
import app.language.NavigateAction
import app.language.ProfileStateReducer
import app.language.ProfileViewModel
import app.profile.ProfileFields
import app.progress.ProfileCompletion
import app.tracking.Analytics
import app.wheel.WheelPickerState
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import kotlin.jvm.internal.AdaptedFunctionReference
import user.profile.UserProfile

class WizardFunctionReference : AdaptedFunctionReference, Function2<Any?, Any?, Any?> {
    val caseId: Int

    /**
     * The general constructor lets the caller choose caseId freely, so the caller must pair it
     * with a receiver of the type that case casts to.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseId: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseId = caseId
    }

    /**
     * This constructor binds the reference to state's onWheelScrollStopped and fixes caseId at 5,
     * so the receiver type always matches.
     */
    constructor(state: WheelPickerState) : super(
        2,
        state,
        WheelPickerState::class.java,
        "onWheelScrollStopped",
        "onWheelScrollStopped-TH1AsA0(J)V",
        4,
    ) {
        caseId = 5
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseId) {
            // A birth date of "1990-04-12" is parsed with yyyy-MM-dd and re-emitted as
            // "12/04/1990". A null birth date leaves formattedBirthDate null.
            0 -> {
                val profile = first as UserProfile
                val vm = receiver as ProfileEditViewModel
                val birthDate = profile.birthDate
                var formattedBirthDate: String? = null
                if (birthDate != null) {
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val accessor: TemporalAccessor? = formatter?.parse(birthDate)
                    if (accessor != null) {
                        formattedBirthDate = DateTimeFormatter.ofPattern("dd/MM/yyyy").format(accessor)
                    }
                    if (formattedBirthDate == null) {
                        formattedBirthDate = ""
                    }
                }
                vm.viewState.update(ProfileStateUpdater(profile, vm, formattedBirthDate, 0))
            }
            // The two NavigateAction values share the view model but carry different ints, 2 and
            // 3, which ProfileFields.resolve receives as separate arguments.
            1 -> {
                val vm = receiver as ProfileViewModel
                val fields = ProfileFields.resolve(
                    first as UserProfile,
                    NavigateAction(vm, 2),
                    NavigateAction(vm, 3),
                )
                vm.viewState.update(StateUpdate(fields, 11))
            }
            // The state update happens before the user properties are set, and both are derived
            // from the same profile.
            2 -> {
                val vm = receiver as ProfileViewModel
                val profile = first as UserProfile
                vm.viewState.update(ProfileStateReducer(profile, 0))

                val completionEvent = mapOf(
                    AnalyticsParam.ProfileCompleted to ProfileCompletion.isCompleted(profile),
                    AnalyticsParam.SchoolStatus to StepFormatter.schoolStatus(profile),
                )
                vm.analytics.setUserProperties(completionEvent)
            }
            // Cases 3 and 4 do the same thing: they pass an event name and a parameter map to the
            // receiver's trackEvent.
            3 -> {
                val name = first as String
                val params = second as Map<String, Any?>
                (receiver as Analytics).trackEvent(name, params)
            }
            4 -> (receiver as Analytics).trackEvent(first as String, second as Map<String, Any?>)
            5 -> {
                val velocity = first as Velocity
                (receiver as WheelPickerState).onWheelScrollStopped(velocity)
            }
            else -> {
                val vm = receiver as AccountViewModel
                vm.postStateUpdate(ProfileStateReducer(first as UserProfile, 8))
            }
        }
        // Unit is returned in every case, so callers always get a non-null result.
        return Unit
    }
}
