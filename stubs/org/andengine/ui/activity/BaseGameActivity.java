/* Stand-in for AndEngine (no rendering, no OpenGL): an Activity that runs a game. onCreate asks for
 * the engine options, makes the engine, applies the options, shows a view that hands its touches
 * to the engine, then creates the game: resources, then the scene (which becomes the engine's
 * scene), then its population, each step started by the callback of the one before. The engine
 * runs between onResume and onPause. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IGameInterface.OnCreateResourcesCallback,
		IGameInterface.OnCreateSceneCallback, IGameInterface.OnPopulateSceneCallback {
	protected Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = new Engine(engineOptions);
		if (engineOptions.getScreenOrientation() == ScreenOrientation.LANDSCAPE_FIXED) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		if (engineOptions.isFullscreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (engineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_ON) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);
		runStep(() -> onCreateResources(this));
	}

	@Override
	public void onCreateResourcesFinished() {
		runStep(() -> onCreateScene(this));
	}

	@Override
	public void onCreateSceneFinished(final Scene pScene) {
		mEngine.setScene(pScene);
		runStep(() -> onPopulateScene(pScene, this));
	}

	@Override
	public void onPopulateSceneFinished() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void runStep(final Step pStep) {
		try {
			pStep.run();
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
