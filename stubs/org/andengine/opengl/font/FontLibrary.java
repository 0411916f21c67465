/* Stand-in for AndEngine (no rendering, no OpenGL): fonts kept under int ids. */
package org.andengine.opengl.font;

import org.andengine.util.adt.Library;

public class FontLibrary extends Library<Font> {
	public FontLibrary(final int pInitialCapacity) {
		super(pInitialCapacity);
	}
}
