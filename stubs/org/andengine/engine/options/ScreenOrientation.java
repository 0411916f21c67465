/* Stand-in for AndEngine (no rendering, no OpenGL): the screen orientation an activity is fixed to. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
