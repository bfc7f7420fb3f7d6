/*
 * Holds one compile-time integer constant for other code to reference.
 */
package app.res;

public final class ExtraResourceIds {

	/**
	 * Decimal value equals hexadecimal 7F160003, the digits in its name.
	 */
	public static final int resId7f160003 = 2132148227;

}
