/*
 * Creates an attacking missile drawn at 1.5 times its size, tinted red, with its gravity value set
 * to 150.
 */
package com.zenberix.irondome.object;

import com.zenberix.irondome.identifier.MissileType;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class GradMissile extends Missile {

	public GradMissile(float pX, float pY,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion,
				vertexBufferObjectManager, MissileType.ATTACK );
		setScale(1.5f);
		setColor(Color.RED);
		// Assigned after super() returns, so this value replaces any gravity value the Missile
		// constructor set.
		this.mGravityValue = 150f;
	}

}
