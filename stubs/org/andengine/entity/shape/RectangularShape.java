/* Stand-in for AndEngine (no rendering, no OpenGL): a shape with a size, scaled and rotated about its
 * centre unless told otherwise; it can be a touch area and collide with other shapes. */
package org.andengine.entity.shape;

import android.graphics.RectF;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.transformation.Transformation;

public abstract class RectangularShape extends Shape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, new VertexBufferObject(pVertexBufferObjectManager));
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = mRotationCenterX = pWidth / 2;
		mScaleCenterY = mRotationCenterY = pHeight / 2;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	// The bounds of both shapes in scene space overlap
	public boolean collidesWith(final RectangularShape pOtherShape) {
		return RectF.intersects(getSceneBounds(), pOtherShape.getSceneBounds());
	}

	private RectF getSceneBounds() {
		final RectF bounds = new RectF();
		getLocalToSceneTransformation().mapRect(bounds, new RectF(0, 0, mWidth, mHeight));
		return bounds;
	}

	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		final Transformation sceneToLocal = new Transformation();
		getLocalToSceneTransformation().invert(sceneToLocal);
		final float[] point = {pSceneX, pSceneY};
		sceneToLocal.transform(point);
		return point;
	}

	public boolean contains(final float pSceneX, final float pSceneY) {
		final float[] local = convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	// Called for a touch on a registered touch area; true when it takes the touch
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
