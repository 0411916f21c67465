/* Stand-in for AndEngine (no rendering, no OpenGL): moves its entity's X from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		pEntity.setX(mFromX + (mToX - mFromX) * pPercentageDone);
	}
}
