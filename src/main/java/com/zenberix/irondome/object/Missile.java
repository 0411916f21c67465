/*
 * A missile sprite whose flight is driven by an AndEngine PhysicsHandler registered on itself. The
 * constructor sets the start rotation, joins GameManager's enemy or defense list by type and hides
 * the sprite until launch() makes it visible and sets its velocities. On each update, every
 * missile records the centre of GameManager's last launched missile as a path point. When that
 * missile detaches, the path is shown, and each missile leaves the list it joined.
 */
package com.zenberix.irondome.object;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.identifier.MissileType;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.manager.SoundsManager;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class Missile extends AnimatedSprite {
	
	private float mDefAngle = 0;
	protected float mGravityValue = GameConst.GRAVITY;
	
	private boolean isLaunched = false;
	/**
	 * Registered in the constructor, this handler turns the velocities and acceleration set in
	 * launch() into movement each frame.
	 */
	private PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
	private MissileType mType;
	
	public Missile(float pX, float pY, ITiledTextureRegion pTextureRegion, 
			VertexBufferObjectManager pVertexBufferObjectManager, MissileType pType){
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		this.registerUpdateHandler(mPhysicsHandler);

		mType = pType;
		
		switch(pType){
		case ATTACK:
			this.animate(100);
			this.setRotation(90);
			GameManager.getInstance().addEnemyMissilToList(this);
			break;
		case DEFENSE:
			this.animate(100);
			this.setRotation(GameConst.MISSIL_INITIAL_ROTATION);
			GameManager.getInstance().addDefenseMissilToList(this);
			break;
		case AIRPLANE_DEFENSE:
			this.animate(100);
			this.setRotation(0);
			GameManager.getInstance().addDefenseMissilToList(this);
			break;
		case AIRPLANE_ATTACK:
			this.animate(100);
			this.setRotation(0);
			GameManager.getInstance().addEnemyMissilToList(this);
		}
		
		this.setVisible(false);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// Every missile runs this every frame, so the point comes from the shared last launched
		// missile, not from this one.
		if(GameManager.getInstance().getLastLaunchedMissil() != null){
			Missile lastLaunched = GameManager.getInstance().getLastLaunchedMissil();
			float x = lastLaunched.getX() + lastLaunched.getWidth()/2;
			float y = lastLaunched.getY() + lastLaunched.getHeight()/2;
			GameManager.getInstance().addPathPoint(x, y);
		}
	}
	
	@Override
	public void onDetached() {
		super.onDetached();

		switch(mType){
		case ATTACK:
		case AIRPLANE_ATTACK:
			GameManager.getInstance().removeEnemyMissilFromList(this);
			break;
		case DEFENSE:
		case AIRPLANE_DEFENSE:
			// The path is shown before removal, while this missile is still the tracked one.
			if(GameManager.getInstance().getLastLaunchedMissil() == this) GameManager.getInstance().showPath();
			GameManager.getInstance().removeDefenseMissilFromList(this);
			break;
		}
	}
	
	public void launch(){
		isLaunched = true;
		
		switch(mType){
		case ATTACK:
			setVisible(true);
			
			// The horizontal range is drawn from getX()-432 to getX(), so the missile flies up to
			// 432 units left.
			float minDx = getX()-512+80;
			float maxDx = getX();
			float distance = MathUtils.random(minDx, maxDx);
			float maxDy = mY;
			float angle = MathUtils.random(
					(float)Math.toDegrees(Math.atan(4*maxDy/(3*maxDx))), 
					(float)Math.toDegrees(Math.atan(4*maxDy/(3*minDx)))); //angle based on max and min dx values
			setRotation(angle);
			// Solves the range formula distance = v²·sin(2θ)/g for v; time is the rise to the
			// apex, v·sinθ/g. With distance 300, angle 45 and g 10, v is about 54.8 and time about
			// 3.9, so the nose turns from 45 to level by the apex.
			float initVel = (float) Math.sqrt(mGravityValue*distance/Math.sin(2*Math.toRadians(angle)));
			float time = (float) (initVel*Math.sin(Math.toRadians(angle))/mGravityValue);
			
			mPhysicsHandler.setAngularVelocity(-angle/time);
			// Both components are negative, so the missile moves left and up.
			mPhysicsHandler.setVelocity((float) (-initVel*Math.cos(Math.toRadians(angle))),(float) (-initVel*Math.sin(Math.toRadians(angle))));
			
			mPhysicsHandler.setAccelerationY(mGravityValue);
			
			ResourcesManager.getInstance().getSound(SoundsManager.SND_MISSIL_LAUNCH).play();
			break;
		case DEFENSE:
			setVisible(true);
						
			// The power set by the power bar is used directly as launch speed.
			float mInitVel = GameManager.getInstance().getPower();
			float time2 = (float) (mInitVel*Math.sin(Math.toRadians(mDefAngle))/mGravityValue);
			
			// An angle of 0 would make time2 zero, so the spin is skipped.
			if(mDefAngle != 0) mPhysicsHandler.setAngularVelocity(mDefAngle/time2);
			mPhysicsHandler.setVelocity((float) (mInitVel*Math.cos(Math.toRadians(mDefAngle))),(float) (-mInitVel*Math.sin(Math.toRadians(mDefAngle))));
			
			mPhysicsHandler.setAccelerationY(mGravityValue);
			
			GameManager.getInstance().clearPath();
			ResourcesManager.getInstance().getSound(SoundsManager.SND_MISSIL_LAUNCH).play();
			GameManager.getInstance().setLastLaunchedMissil(this);
			break;
		case AIRPLANE_DEFENSE:
			setVisible(true);
						
			float time3 = 2;
			// The flight lasts a fixed 2 seconds and ends at y 668, so velocity is displacement
			// divided by time.
			float sy = 668-mY;
			float sx = MathUtils.random(512+mWidth-mX,GameConst.SCREEN_WIDTH-mWidth-mX);
			
			float ang = (float)Math.toDegrees(Math.atan2(sy, sx));
			
			mPhysicsHandler.setVelocity(sx/time3, sy/time3);
			
			mPhysicsHandler.setAngularVelocity(ang/time3);
			
			ResourcesManager.getInstance().getSound(SoundsManager.SND_MISSIL_LAUNCH).play();

			break;
		case AIRPLANE_ATTACK:
			setVisible(true);
			
			float time4 = 2;
			float sy1 = 668-mY;
			// sx1 lies between -mX and 0, so the missile lands between x 0 and its start; the
			// angle is mirrored from 180.
			float sx1 = MathUtils.random(-mX,0);
			
			float ang1 = (float)(180-Math.toDegrees(Math.atan2(sy1, sx1)));
			
			mPhysicsHandler.setVelocity(sx1/time4, sy1/time4);
			
			mPhysicsHandler.setAngularVelocity(-ang1/time4);
			
			ResourcesManager.getInstance().getSound(SoundsManager.SND_MISSIL_LAUNCH).play();

			
			break;
		}
	}
	
	public boolean isLaunched(){
		return isLaunched;
	}
	
	public void setDefAngle(float pAngle){
		// Adds to the current angle and clamps it to 12..90, so 80 plus 20 gives 90. Rotation is
		// the negative angle, so a larger angle tilts the nose further up.
		mDefAngle = (mDefAngle + pAngle)%360;
		if(mDefAngle > 90) mDefAngle = 90;
		if(mDefAngle < 12) mDefAngle = 12;
		if(!isLaunched)	this.setRotation(-mDefAngle);
	}
	
	public void setDefAngleDirect(float pAngle){
		// Stores the negated value without clamping.
		mDefAngle = -pAngle;
		if(!isLaunched)	this.setRotation(-mDefAngle);
	}
	
	public MissileType getType(){
		return mType;
	}
}
