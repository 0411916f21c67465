/* Stand-in for AndEngine (no rendering, no OpenGL): a part of a texture. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
