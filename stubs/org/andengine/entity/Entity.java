/* Stand-in for AndEngine (no rendering, no OpenGL): a node of the scene tree with position, scale,
 * rotation, visibility, colour and z-index. Its update runs its update handlers, then its entity
 * modifiers, then its children; children may be attached or detached while the tree updates. */
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.transformation.Transformation;
import org.andengine.util.color.Color;

import java.util.ArrayList;

/**
 * Unlike AndEngine's Entity, whose colour starts as opaque white, this stub leaves the colour null
 * until one of the setColor methods is called.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	private boolean mVisible = true;
	private int mZIndex;
	private Color mColor;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenterX(final float pScaleCenterX) {
		mScaleCenterX = pScaleCenterX;
	}

	public float getRotation() {
		return mRotation;
	}

	// Degrees, clockwise on the screen
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getRotationCenterX() {
		return mRotationCenterX;
	}

	public float getRotationCenterY() {
		return mRotationCenterY;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	/**
	 * Keeps the given Color object itself, where AndEngine copies its values into the entity's own
	 * colour.
	 */
	public void setColor(final Color pColor) {
		mColor = pColor;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mColor = new Color(pRed, pGreen, pBlue, pAlpha);
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/**
	 * AndEngine throws an IllegalStateException when the entity already has a parent; this stub
	 * does no check, so such an entity stays in the old parent's child list too, and that parent's
	 * update then skips it because its parent is no longer that entity.
	 */
	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
		pEntity.mParent = this;
		pEntity.onAttached();
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		onDetached();
		return true;
	}

	// Stable: children with the same z-index keep their order
	public void sortChildren() {
		mChildren.sort((pA, pB) -> Integer.compare(pA.mZIndex, pB.mZIndex));
	}

	public void onAttached() {
	}

	public void onDetached() {
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	// Nothing is held on a GPU here, so there is nothing to free
	public void dispose() {
	}

	// Scale about the scale centre, rotate about the rotation centre, then move to the position
	public Transformation getLocalToParentTransformation() {
		final Transformation transformation = new Transformation();
		transformation.postScale(mScaleX, mScaleY, mScaleCenterX, mScaleCenterY);
		transformation.postRotate(mRotation, mRotationCenterX, mRotationCenterY);
		transformation.postTranslate(mX, mY);
		return transformation;
	}

	public Transformation getLocalToSceneTransformation() {
		final Transformation transformation = getLocalToParentTransformation();
		for (Entity parent = mParent; parent != null; parent = parent.mParent) {
			transformation.postConcat(parent.getLocalToParentTransformation());
		}
		return transformation;
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier entityModifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished() && entityModifier.isAutoUnregisterWhenFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (final Entity child : mChildren.toArray(new Entity[0])) {
			// A child detached earlier in this update is left out
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// Drawing hooks; nothing is drawn here
	protected void draw(final GLState pGLState, final Camera pCamera) {
	}

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
	}
}
