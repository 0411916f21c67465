/* Stand-in for AndEngine (no rendering, no OpenGL): a part of a texture cut into tiles; its size is
 * the size of one tile. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
