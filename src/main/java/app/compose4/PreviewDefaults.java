package app.compose4;

import b1.e_2;

public abstract class PreviewDefaults  {

	/**
	 * Lambda wrapper around ThemedContent; the integer is a fixed key and must stay stable between
	 * runs.
	 */
	public static final e_2 CONTENT = new e_2(ThemedContent.INSTANCE, false, -1607367704);
}
