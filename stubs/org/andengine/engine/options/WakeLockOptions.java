/* Stand-in for AndEngine (no rendering, no OpenGL): what stays awake while the game shows. */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
