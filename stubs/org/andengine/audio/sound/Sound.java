/* Stand-in for AndEngine (no rendering, no OpenGL): a sound loaded into the sound manager's SoundPool. */
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void play() {
		final float volume = mSoundManager.getMasterVolume();
		mSoundManager.getSoundPool().play(mSoundID, volume, volume, 1, 0, 1);
	}

	public void release() {
		mSoundManager.getSoundPool().unload(mSoundID);
	}
}
