/* Stand-in for AndEngine (no rendering, no OpenGL): something the engine runs on each update. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
