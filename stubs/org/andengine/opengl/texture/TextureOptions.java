/* Stand-in for AndEngine (no rendering, no OpenGL): how a texture is filtered. */
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
