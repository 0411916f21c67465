/* Stand-in for AndEngine (no rendering, no OpenGL): moves its entity by velocity, acceleration and
 * angular velocity on each update. */
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/**
 * Moves its entity on each update; unlike AndEngine's PhysicsHandler, this stub has only a
 * vertical acceleration and cannot be disabled.
 */
public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private float mVelocityX;
	private float mVelocityY;
	private float mAccelerationY;
	private float mAngularVelocity;

	public PhysicsHandler(final Entity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setAccelerationY(final float pAccelerationY) {
		mAccelerationY = pAccelerationY;
	}

	public void setAngularVelocity(final float pAngularVelocity) {
		mAngularVelocity = pAngularVelocity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mVelocityY += mAccelerationY * pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
		mEntity.setRotation(mEntity.getRotation() + mAngularVelocity * pSecondsElapsed);
	}

	@Override
	public void reset() {
		mVelocityX = mVelocityY = mAccelerationY = mAngularVelocity = 0;
	}
}
