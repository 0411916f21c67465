/*
 * An animated sprite for the EXPLOSION2 sheet, created at the origin with the tiled region and
 * vertex buffer manager taken from ResourcesManager.
 */
package com.zenberix.irondome.object;

import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.manager.TexturesManager;

import org.andengine.entity.sprite.AnimatedSprite;

public class CollisionExplosion extends AnimatedSprite implements
		IRemovableObject {
	public CollisionExplosion() {
		super(0, 0, ResourcesManager.getInstance().getTiledTexture(
				TexturesManager.EXPLOSION2, true), ResourcesManager
				.getInstance().getVertexBufferObjectManager());
	}
}
