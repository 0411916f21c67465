package com.zenberix.irondome.object;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

//Control the level of launch velocity
public class PowerBar extends Rectangle {
	private Rectangle bar;
	private ScaleModifier scale, reset;

	private float mMaxPower;
	private float mMinPower;

	public PowerBar(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight, ResourcesManager.getInstance()
				.getVertexBufferObjectManager());
		this.setZIndex(200); // Make sure that will always be in front

		// Real power bar
		bar = new Rectangle(0, 4, pWidth, 6, ResourcesManager.getInstance()
				.getVertexBufferObjectManager());
		bar.setColor(Color.RED);
		bar.setScaleCenterX(0); // Scale based on the left side
		attachChild(bar);

		mMaxPower = pWidth;
		mMinPower = pWidth / 3;

		// This rectangle is transparent
		setColor(0, 0, 0, 0);
	}

	public void changePower(float pSize) {
		if (scale == null) {
			// Calculate the new size base on the power size variation
			float newSize = bar.getWidthScaled() + pSize * 2;
			// Make sure we don't pass the limits
			if (newSize < mMinPower)
				newSize = mMinPower;
			if (newSize > mMaxPower)
				newSize = mMaxPower;

			scale = new ScaleModifier(GameConst.ANIM_DURATION, bar.getScaleX(),
					(newSize / mMaxPower), 1, 1);
			scale.setAutoUnregisterWhenFinished(true);
			scale.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// At the end pass the new power to the game manager
					GameManager.getInstance().setPower(getPower());
					scale = null;

					// if a reset is pending, run it after changing the power
					if (reset != null) {
						bar.registerEntityModifier(reset);
					}
				}
			});
			bar.registerEntityModifier(scale);
		}
	}

	public void setPower(float pSize) {
		if (scale == null) {
			float newSize = pSize;
			// Make sure we don't pass the limits
			if (newSize < mMinPower)
				newSize = mMinPower;
			if (newSize > mMaxPower)
				newSize = mMaxPower;

			scale = new ScaleModifier(GameConst.ANIM_DURATION, bar.getScaleX(),
					(newSize / mMaxPower), 1, 1);
			scale.setAutoUnregisterWhenFinished(true);
			scale.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// At the end pass the new power to the game manager
					GameManager.getInstance().setPower(getPower());
					scale = null;

					// if a reset is pending, run it after changing the power
					if (reset != null) {
						bar.registerEntityModifier(reset);
					}
				}
			});
			bar.registerEntityModifier(scale);
		}
	}

	// Shrinks the bar back to the minimum power; waits for a running change
	public void resetPower() {
		if (reset == null) {
			reset = new ScaleModifier(GameConst.ANIM_DURATION, bar.getScaleX(),
					(mMinPower / mMaxPower), 1, 1);
			reset.setAutoUnregisterWhenFinished(true);

			reset.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// At the end pass the new power to the game manager
					GameManager.getInstance().setPower(getPower());
					reset = null;
				}
			});
			if (scale == null) {
				bar.registerEntityModifier(reset);
			}
		}
	}

	public float getPower() {
		return 5 * bar.getWidthScaled();
	}

}
