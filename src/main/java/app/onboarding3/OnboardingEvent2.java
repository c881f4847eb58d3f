/*
 * Abstract base for onboarding events, adding nothing beyond StateBase.
 */
package app.onboarding3;

import app.challenges.StateBase;

public abstract class OnboardingEvent2 implements StateBase
{
}
