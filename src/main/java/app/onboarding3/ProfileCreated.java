/*
 * Immutable onboarding event carrying one boolean; equals, hashCode and toString all depend on
 * that single flag, so any two instances with equal flags compare equal.
 */
package app.onboarding3;

public final class ProfileCreated extends OnboardingEvent2
{
	public final boolean isStudent;

	public ProfileCreated(boolean isStudent_)
	{
		this.isStudent = isStudent_;
	}

	public final boolean equals(Object other)
	{
		if (this != other)
		{
			// A null or differently typed argument fails this test and yields false.
			if (!(other instanceof ProfileCreated))
				return false;

			ProfileCreated profileCreated2 = (ProfileCreated)other;
			if (this.isStudent != profileCreated2.isStudent)
				return false;
		}

		return true;
	}

	public final int hashCode()
	{
		return Boolean.hashCode(this.isStudent);
	}

	public final String toString()
	{
		return androidx.datastore.preferences.protobuf.d_2.p(new StringBuilder("ProfileCreated(isStudent="), this.isStudent, ")");
	}
}
