/*
 * Holds string resource ids as static constants, read without any instance.
 */
package res;

public final class TextIds {

	/** The text a spinner shows while nothing is selected. */
	public static final int unselectedSpinnerText = R.string.spinner_unselected;

}
