/* Stand-in for AndEngine (no rendering, no OpenGL): a decorator fills the whole rectangle of its
 * picture. */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape;

public class RectangleBitmapTextureAtlasSourceDecoratorShape {
}
