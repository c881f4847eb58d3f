/*
 * Immutable action event holding one boolean flag; equals, hashCode and toString depend only on
 * that flag, so two instances built with the same value compare equal and hash alike.
 */
package app.onboarding3;

public final class OnAvatarClosed extends ActionEvent
{
	public final boolean isAvatarGenerated;

	public OnAvatarClosed(boolean isAvatarGenerated_)
	{
		this.isAvatarGenerated = isAvatarGenerated_;
	}

	public final boolean equals(Object other)
	{
		// Identity returns true at once; any other object, null included, must be an
		// OnAvatarClosed with the same flag.
		if (this != other)
		{
			if (!(other instanceof OnAvatarClosed))
				return false;

			OnAvatarClosed onAvatarClosed2 = (OnAvatarClosed)other;
			if (this.isAvatarGenerated != onAvatarClosed2.isAvatarGenerated)
				return false;
		}

		return true;
	}

	public final int hashCode()
	{
		return Boolean.hashCode(this.isAvatarGenerated);
	}

	public final String toString()
	{
		return androidx.datastore.preferences.protobuf.d_2.p(new StringBuilder("OnAvatarClosed(isAvatarGenerated="), this.isAvatarGenerated, ")");
	}
}
