/* Stand-in for AndEngine (no rendering, no OpenGL): a colour with red, green, blue and alpha from 0 to 1. */
package org.andengine.util.color;

public class Color {
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final int BLACK_ABGR_PACKED_INT = 0xFF000000;

	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}
}
