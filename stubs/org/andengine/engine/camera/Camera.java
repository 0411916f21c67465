/* Stand-in for AndEngine (no rendering, no OpenGL): the part of the scene shown on the screen. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	protected float mZoomFactor = 1;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}

	// A point in camera coordinates (0 to width, 0 to height) to scene coordinates, in place
	public void convertCameraToSceneCoordinates(final float[] pPoint) {
		pPoint[0] = mCenterX + (pPoint[0] - mWidth / 2) / mZoomFactor;
		pPoint[1] = mCenterY + (pPoint[1] - mHeight / 2) / mZoomFactor;
	}
}
