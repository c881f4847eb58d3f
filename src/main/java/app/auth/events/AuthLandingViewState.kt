/*
 * Holds whether a Google sign-in is in progress and which welcome animation variant applies.
 */
package app.auth.events

import app.challenges.StateBase
import app.featureflags.ExperimentVariant

data class AuthLandingViewState(val isGoogleLoading: Boolean, val welcomeAnimTreatment: ExperimentVariant) : StateBase
