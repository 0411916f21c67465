/* Stand-in for AndEngine (no rendering, no OpenGL): the game's view fills the whole window and the
 * camera is stretched over it (the Engine maps touches accordingly). */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
