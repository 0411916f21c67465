/* Stand-in for AndEngine (no rendering, no OpenGL): the listeners and the started/finished state
 * that every entity modifier shares; it unregisters itself when finished unless told otherwise. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

import java.util.ArrayList;

public abstract class BaseEntityModifier implements IEntityModifier {
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<>();
	private boolean mAutoUnregisterWhenFinished = true;
	private boolean mStarted;
	protected boolean mFinished;

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		mModifierListeners.add(pModifierListener);
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onModifierStarted(pItem);
		}
		return onManagedUpdate(pSecondsElapsed, pItem);
	}

	// Runs the started, unfinished modifier for up to the given seconds; returns the seconds used
	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	protected void onModifierStarted(final IEntity pItem) {
		mStarted = true;
		for (final IModifierListener<IEntity> modifierListener : mModifierListeners) {
			modifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final IEntity pItem) {
		mFinished = true;
		for (final IModifierListener<IEntity> modifierListener : mModifierListeners) {
			modifierListener.onModifierFinished(this, pItem);
		}
	}
}
