/*
 * An entity at (10,15) with the top z-index that draws nothing itself and shows one life-bar
 * sprite as its child. update replaces that sprite with one whose texture height is cut in
 * proportion to lives over LIFE_COUNT.
 */
package com.zenberix.irondome.object;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.manager.TexturesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;

public class LifeBar extends Entity {

	private Sprite mBar;

	public LifeBar() {
		super(10, 15);
		setZIndex(GameConst.MAX_ZINDEX);
		update(GameManager.getInstance().getLives());
	}

	/**
	 * Draws nothing of its own; the child bar sprite is still drawn.
	 */
	@Override
	protected void draw(GLState pGLState, Camera pCamera) {
	}

	public void update(int lives) {
		if (mBar != null) {
			// The old bar is removed and disposed first, so only one bar child exists at a time.
			mBar.detachSelf();
			mBar.dispose();
			mBar = null;
		}
		TextureRegion reg = ResourcesManager.getInstance().getTexture(
				TexturesManager.LIFE_BAR, true);
		// Multiplies before dividing: a height of 121 with 2 of 3 lives gives about 80.7, and 0
		// lives gives 0.
		reg.setTextureHeight(reg.getHeight() * lives / GameConst.LIFE_COUNT);
		mBar = new Sprite(0, 0, reg, ResourcesManager.getInstance()
				.getVertexBufferObjectManager());
		attachChild(mBar);
	}
}
