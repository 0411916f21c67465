/* Stand-in for AndEngine (no rendering, no OpenGL): a picture filled in a shape with a Paint (a colour
 * or a shader such as a gradient). */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Paint;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;

public class FillBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
	private final IBitmapTextureAtlasSource mSource;
	private final RectangleBitmapTextureAtlasSourceDecoratorShape mShape;
	private final Paint mPaint = new Paint();

	public FillBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pSource, final RectangleBitmapTextureAtlasSourceDecoratorShape pShape, final int pFillColor) {
		mSource = pSource;
		mShape = pShape;
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(pFillColor);
	}

	public Paint getPaint() {
		return mPaint;
	}

	@Override
	public int getTextureWidth() {
		return mSource.getTextureWidth();
	}

	@Override
	public int getTextureHeight() {
		return mSource.getTextureHeight();
	}
}
