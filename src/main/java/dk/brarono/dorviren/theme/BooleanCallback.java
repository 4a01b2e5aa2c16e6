/*
 * Single-method callback that hands back one boolean result via onResult.
 */
package dk.brarono.dorviren.theme;

public interface BooleanCallback {
	void onResult(boolean result);
}
