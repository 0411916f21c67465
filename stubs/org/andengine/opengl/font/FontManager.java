/* Stand-in for AndEngine (no rendering, no OpenGL): the engine's fonts would be reloaded through it
 * after a lost GL context; there is none here, so it holds nothing. */
package org.andengine.opengl.font;

public class FontManager {
}
