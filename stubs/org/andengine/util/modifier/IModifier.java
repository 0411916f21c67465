/* Stand-in for AndEngine (no rendering, no OpenGL): a change of an item over time, with listeners. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	// Runs the modifier for up to the given seconds and returns the seconds it used
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	boolean isFinished();

	boolean isAutoUnregisterWhenFinished();

	void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

	void addModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
