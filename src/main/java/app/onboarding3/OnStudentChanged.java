/*
 * Immutable action event holding one boolean; equality, hash and text form all derive from that
 * flag alone, so instances with equal flags are interchangeable as keys.
 */
package app.onboarding3;

public final class OnStudentChanged extends ActionEvent
{
	public final boolean isStudent;

	public OnStudentChanged(boolean isStudent_)
	{
		this.isStudent = isStudent_;
	}

	public final boolean equals(Object other)
	{
		if (this != other)
		{
			// The instanceof test also rejects null, so equals(null) returns false.
			if (!(other instanceof OnStudentChanged))
				return false;

			OnStudentChanged onStudentChanged2 = (OnStudentChanged)other;
			if (this.isStudent != onStudentChanged2.isStudent)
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
		return androidx.datastore.preferences.protobuf.d_2.p(new StringBuilder("OnStudentChanged(isStudent="), this.isStudent, ")");
	}
}
