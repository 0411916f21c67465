/*
 * An airplane sprite that starts just off the left edge at y 250 and plays the airplane sound when
 * attached. It bobs 50 px over a 4-second cycle while crossing to the right edge in 4 seconds. As
 * it passes a sixth, a third and half of the screen width it fires a defense missile with angle 0,
 * then it detaches once the crossing ends. Unlike GazaAirplane it runs no collision test.
 */
package com.zenberix.irondome.object;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.manager.SoundsManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class IsraelAirplane extends Sprite implements IRemovableObject {

	private int launchCount;

	public IsraelAirplane(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// Starting at minus the region width puts the whole plane just outside the left edge.
		super(-pTextureRegion.getWidth(), 250, pTextureRegion,
				pVertexBufferObjectManager);
		createFlyAnimation();
	}
	
	@Override
	public void onAttached() {
		super.onAttached();
		// The sound plays on every attach, including when GazaAirplane attaches a replacement
		// plane.
		ResourcesManager.getInstance().getSound(SoundsManager.SND_AIRPLANE).play();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// launchCount goes from 0 to 3; the thresholds rise while the plane moves right, and after
		// the third launch no case matches.
		switch (launchCount) {
		case 0:
			if (getX() > GameConst.SCREEN_WIDTH / 6) {
				launchMissile();
				launchCount++;
			}
			break;
		case 1:
			if (getX() > GameConst.SCREEN_WIDTH / 3) {
				launchMissile();
				launchCount++;
			}
			break;
		case 2:
			if (getX() > GameConst.SCREEN_WIDTH / 2) {
				launchMissile();
				launchCount++;
			}
			break;
		}
	}

	private void createFlyAnimation() {
		IEntityModifier loopMod = new LoopEntityModifier(
				new SequenceEntityModifier(new MoveYModifier(2, mY, mY + 50),
						new MoveYModifier(2, mY + 50, mY)));
		registerEntityModifier(loopMod);
		// Movemos en horizontal
		IEntityModifier movX = new MoveXModifier(4, mX, GameConst.SCREEN_WIDTH);
		movX.setAutoUnregisterWhenFinished(true);
		movX.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				ResourcesManager.getInstance().getEngine()
						.runOnUpdateThread(new Runnable() {
							public void run() {
								detachSelf();
							}
						});
			}
		});
		registerEntityModifier(movX);
	}

	private void launchMissile() {
		Missile m = GameFactory.createAirplaneDefenseMissil(0, 0);
		m.setPosition(
				getX() + getWidth() / 2 - m.getWidth() / 2,
				getY() + getHeight() / 2 - m.getHeight() / 2);
		// The angle is set before the missile is attached and launched.
		m.setDefAngleDirect(0);
		this.getParent().attachChild(m);
		m.launch();
	}
}
