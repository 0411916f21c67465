/* Stand-in for AndEngine (no rendering, no OpenGL): runs its modifier again and again, for ever. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends BaseEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0) {
			secondsLeft -= mEntityModifier.onUpdate(secondsLeft, pItem);
			if (mEntityModifier.isFinished()) {
				mEntityModifier.reset();
			}
		}
		return pSecondsElapsed;
	}
}
