/* Stand-in for AndEngine (no rendering, no OpenGL): a 2D affine transformation, on Android's Matrix. */
package org.andengine.util.adt.transformation;

import android.graphics.Matrix;

public class Transformation extends Matrix {
	// Maps the points (x0, y0, x1, y1, ...) in place
	public void transform(final float[] pPoints) {
		mapPoints(pPoints);
	}
}
