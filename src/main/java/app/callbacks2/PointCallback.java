/*
 * Receives a found point as a pair of float coordinates.
 */
package app.callbacks2;

public interface PointCallback {
	public void onPointFound(float x, float y);
}
