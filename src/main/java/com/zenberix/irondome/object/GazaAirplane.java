/*
 * An airplane sprite that enters at the right edge at y 300, bobs up and down, and drifts left
 * until it is fully off screen in 20 seconds. On its way it drops up to three attack missiles as
 * it passes half, a third and a sixth of the screen width. Each frame it also tests for contact
 * with the defense missiles GameManager tracks. On the first hit it plays a sound, shows a doubled
 * collision explosion midway between the two, removes that missile, and queues its replacement by
 * an Israel airplane on the update thread.
 */
package com.zenberix.irondome.object;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.manager.SoundsManager;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class GazaAirplane extends Sprite implements IRemovableObject {

	/**
	 * Number of missiles already fired, 0 to 3; at 3 no case in the switch matches, so firing
	 * stops.
	 */
	private int launchCount;

	public GazaAirplane(ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(GameConst.SCREEN_WIDTH, 300, pTextureRegion,
				pVertexBufferObjectManager);
		createFlyAnimation();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Loops over a copy of the defense list, so the list can change while this loop runs.
		List<Missile> currentDefenseList = (List<Missile>) GameManager
				.getInstance().getDefenseList().clone();
		for (Missile m : currentDefenseList) {
			if (collidesWith(m)) {
				// Colisión con un misil de defensa
				// Play Sound
				ResourcesManager.getInstance()
						.getSound(SoundsManager.SND_MISSIL_COLLIDE).play();
				// Se genera una explosión entre dos
				final AnimatedSprite explosion = GameFactory
						.createCollisionExplosion();
				explosion.setScale(2);
				// Centers the explosion on the midpoint of the two centers: a missile center at
				// (100,200) and a plane center at (140,220) put the explosion's center at
				// (120,210).
				explosion.setPosition((m.getX() + m.getWidth() / 2 + getX() + getWidth() / 2)
								/ 2 - explosion.getWidth() / 2, (m.getY()
								+ m.getHeight() / 2 + getY() + getHeight() / 2) / 2
								- explosion.getHeight() / 2);
				// The explosion is attached to the plane's own parent, so it outlives the plane.
				getParent().attachChild(explosion);
				// Se genera un nuevo avion
				ResourcesManager.getInstance().getEngine()
						.runOnUpdateThread(new Runnable() {
							public void run() {
								// The parent is read before detachSelf, since after detaching the
								// plane would have no parent to attach the replacement to.
								Sprite airPlane = GameFactory.createIsraelAirplane();
								getParent().attachChild(airPlane);
								detachSelf();
							}
						});
				// Se elimina el misil de defensa
				m.detachSelf();
				// Only one hit is handled per frame; the plane stays attached until the queued
				// runnable runs, so the launch checks below still run this frame.
				break;
			}
		}
		// Thresholds come from integer-style fractions of the width: for a width of 800 they are
		// about 400, 267 and 133, reached in that order while moving left.
		switch (launchCount) {
		case 0:
			if (getX() < GameConst.SCREEN_WIDTH / 2) {
				launchMissile();
				launchCount++;
			}
			break;
		case 1:
			if (getX() < GameConst.SCREEN_WIDTH / 3) {
				launchMissile();
				launchCount++;
			}
			break;
		case 2:
			if (getX() < GameConst.SCREEN_WIDTH / 6) {
				launchMissile();
				launchCount++;
			}
			break;
		}
	}

	/**
	 * The missile is created at 0,0 and then moved, because its own size is needed to center it on
	 * the plane; it is attached before launch.
	 */
	private void launchMissile() {
		Missile attack = GameFactory.createAirplaneAttackMissil(0, 0);
		attack.setPosition(
				getX() + getWidth() / 2 - attack.getWidth() / 2,
				getY() + getHeight() / 2 - attack.getHeight() / 2);
		this.getParent().attachChild(attack);
		attack.launch();
	}

	/**
	 * The bob loop moves 10 px one way and back, then 10 px the other way and back, 0.5 s per
	 * step, so one cycle takes 2 s around the y fixed at construction.
	 */
	private void createFlyAnimation() {
		IEntityModifier loopMod = new LoopEntityModifier(
				new SequenceEntityModifier(new MoveYModifier(0.5f, mY,
						mY + 10), new MoveYModifier(0.5f, mY + 10, mY),
						new MoveYModifier(0.5f, mY, mY - 10), new MoveYModifier(
								0.5f, mY - 10, mY)));
		registerEntityModifier(loopMod);
		// Movemos en horizontal
		IEntityModifier movX = new MoveXModifier(20, mX, -mWidth);
		movX.setAutoUnregisterWhenFinished(true);
		movX.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Detaching is posted to the update thread instead of done in the listener, which
				// fires during this sprite's own update.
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
}
