/* Stand-in for AndEngine (no rendering, no OpenGL): a scene fixed to the camera, over the engine's
 * scene; it gets touches first, in camera coordinates. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
