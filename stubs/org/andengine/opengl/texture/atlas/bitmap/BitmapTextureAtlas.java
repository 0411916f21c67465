/* Stand-in for AndEngine (no rendering, no OpenGL): a texture of a fixed size that pictures are
 * placed on; a picture that does not fit fails. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;

	/**
	 * pTextureOptions is ignored here, while AndEngine uses it for the texture's filtering.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * The source is only checked for fit and not kept, unlike AndEngine, which keeps it to upload.
	 */
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		if (pX < 0 || pY < 0 || pX + pSource.getTextureWidth() > mWidth || pY + pSource.getTextureHeight() > mHeight) {
			throw new IllegalArgumentException("A source of " + pSource.getTextureWidth() + "x" + pSource.getTextureHeight()
					+ " at " + pX + "," + pY + " does not fit a texture of " + mWidth + "x" + mHeight);
		}
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public void unload() {
		mTextureManager.unloadTexture(this);
	}

	public boolean isLoadedToHardware() {
		return mTextureManager.isTextureLoaded(this);
	}
}
