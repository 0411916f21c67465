/* Stand-in for AndEngine (no rendering, no OpenGL): sounds kept under int ids. */
package org.andengine.audio.sound;

import org.andengine.util.adt.Library;

public class SoundLibrary extends Library<Sound> {
	public SoundLibrary() {
		super(8);
	}
}
