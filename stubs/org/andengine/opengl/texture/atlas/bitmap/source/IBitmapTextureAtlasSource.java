/* Stand-in for AndEngine (no rendering, no OpenGL): a picture to place on a texture atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
