/*
 * An animated sprite for the EXPLOSION1 sheet, created at the origin with the tiled region and
 * vertex buffer manager taken from ResourcesManager.
 */
package com.zenberix.irondome.object;

import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.manager.TexturesManager;

import org.andengine.entity.sprite.AnimatedSprite;

public class CityExplosion extends AnimatedSprite implements IRemovableObject {
	public CityExplosion() {
		super(0, 0, ResourcesManager.getInstance().getTiledTexture(
				TexturesManager.EXPLOSION1, true), ResourcesManager
				.getInstance().getVertexBufferObjectManager());
	}
}
