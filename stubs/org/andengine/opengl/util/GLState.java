/* Stand-in for AndEngine (no rendering, no OpenGL): the GL state handed to drawing hooks, which are
 * never called here. */
package org.andengine.opengl.util;

public class GLState {
}
