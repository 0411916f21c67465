/* Stand-in for AndEngine (no rendering, no OpenGL): a tiled sprite that steps through its tiles over
 * time, looping, or once and then telling its listener. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Only onAnimationFinished is reported here; AndEngine's listener also hears of the start, each
 * frame change and each finished loop.
 */
public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private float mFrameDuration;
	private float mAnimationSeconds;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		animate(pFrameDurationEach, true, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameDuration = pFrameDurationEach / 1000f;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationSeconds = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mAnimationSeconds += pSecondsElapsed;
		final int frame = (int) (mAnimationSeconds / mFrameDuration);
		if (mLoop || frame < getTileCount()) {
			setCurrentTileIndex(frame % getTileCount());
		} else {
			mAnimationRunning = false;
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationFinished(this);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
