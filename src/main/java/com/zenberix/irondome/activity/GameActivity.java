/*
 * Sets up an AndEngine game in fixed landscape, with a zoom camera sized to the screen in
 * density-independent pixels. It hands loading to ResourcesManager and GameConfig, shows a
 * StartScene under a HUDContainer, and gives a GameScene's wrapper to GameManager's gesture
 * detector. It also acts as the Facebook session callback. startFacebookAuthentication keeps a
 * pending task and opens the session; call() tracks whether the user is authenticated, and once
 * the token is updated it runs that task through executeFacebookTask, which first asks for
 * publish_actions if it is missing. onCreateEngineOptions must run before onCreateResources,
 * because it sets the camera size that the resources manager receives.
 */
package com.zenberix.irondome.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Toast;

import com.zenberix.irondome.data.GameConfig;
import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.scene.GameScene;
import com.zenberix.irondome.scene.HUDContainer;
import com.zenberix.irondome.scene.StartScene;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;

import java.util.Arrays;
import java.util.List;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements Session.StatusCallback {
	// Camera size. This will be used in the Engine Options.
	private float mCameraWidth;
	private float mCameraHeight;
	private boolean mIsFacebookAuthenticated;
	private Runnable facebookPendingTask;

	// Manager instance
	private ResourcesManager rscManager;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Camera size in density-independent pixels of the device screen
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// Pixels are divided by density, so a 1920x1080 screen at density 3 gives a 640x360
		// camera.
		mCameraWidth = displayMetrics.widthPixels / displayMetrics.density;
		mCameraHeight = displayMetrics.heightPixels / displayMetrics.density;

		// Create a new Zooming Camera
		final ZoomCamera camera = new ZoomCamera(0, 0, mCameraWidth, mCameraHeight) {

			@Override
			public void setZoomFactor(float pZoomFactor) {
				// Zoom is clamped to the range 1 to 2, so the view never shows more than the whole
				// game area and never less than a quarter of it.
				if (pZoomFactor < 1) {
					pZoomFactor = 1;
				}
				if (pZoomFactor > 2) {
					pZoomFactor = 2;
				}
				super.setZoomFactor(pZoomFactor);

				// Anchor the view to the bottom-left corner of the game when zooming.
				setCenter(mCameraWidth / 2 / getZoomFactor(), mCameraHeight - mCameraHeight / 2 / getZoomFactor());
			}
		};

		// Create the Engine Options
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().setMultiSampling(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Create resources manager
		rscManager = ResourcesManager.getInstance();
		// Setup resources manager
		ResourcesManager.getInstance().setup(mEngine, this, mCameraWidth, mCameraHeight);
		// Load the configuration
		GameConfig.load(this);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		HUD container = new HUDContainer();
		mEngine.getCamera().setHUD(container);
		final Scene scene = new StartScene();

		// Run on the UI thread
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This GameScene is not the scene returned to the engine; only its wrapper is
				// used, and it is passed to the gesture detector, which is built on the UI thread.
				GameScene gameScene = new GameScene();
				GameManager.getInstance().createGestureDetector(GameActivity.this, gameScene.getWrapper());
			}
		});

		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resources are freed only if onCreateResources ran, so an activity destroyed early skips
		// the cleanup.
		if (rscManager != null) {
			// Free resources
			ResourcesManager.getInstance().freeResources();
			GameManager.getInstance().freeResources();
			System.gc();
		}
	}
	
	public void onBtnEndTouched(){
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Session.getActiveSession() != null) {
			// The result is forwarded so the Facebook session can finish its login or permission
			// flow, including the REQUEST_FACEBOOK_PERMISSION request sent by executeFacebookTask.
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
	}

	/**
	 * Shows a toast with the name of the logged-in Facebook user.
	 */
	public void showLoggedInProfileInformation() {
		if (isFacebookAuthenticated()) {
			// The Graph request runs asynchronously, and the toast is posted with runOnUiThread.
			// If the response has an error, nothing is shown.
			Request meInfoRequest = new Request(Session.getActiveSession(), "me", null, HttpMethod.GET, new Request.Callback() {
				@Override
				public void onCompleted(Response response) {
					FacebookRequestError error = response.getError();
					if (error == null) {
						final GraphObject graph = response.getGraphObject();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(GameActivity.this, "You are logged in as " + graph.getProperty("name"),
										Toast.LENGTH_LONG).show();
							}
						});

					}
				}
			});
			Request.executeBatchAsync(meInfoRequest);
		}
	}

	public void startFacebookAuthentication(Runnable task) {
		// The task is not run here; call() runs it later, once the session reports
		// OPENED_TOKEN_UPDATED.
		facebookPendingTask = task;

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Session.openActiveSession(GameActivity.this, true, GameActivity.this);
			}
		});
	}

	public void executeFacebookTask(Runnable task) {
		// An active session must exist, because it is dereferenced without a null check.
		Session session = Session.getActiveSession();

		List<String> permissions = session.getPermissions();

		// Publish permission is requested only for a session that is OPENED and lacks it, and the
		// task then waits in facebookPendingTask. In every other case, including a session that is
		// not open, the task runs at once.
		if (session.getState() == SessionState.OPENED && !permissions.contains("publish_actions")) {

			Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, Arrays.asList("publish_actions"))
					.setDefaultAudience(SessionDefaultAudience.FRIENDS).setRequestCode(GameConst.REQUEST_FACEBOOK_PERMISSION);

			session.requestNewPublishPermissions(newPermissionsRequest);
			facebookPendingTask = task;

		} else {
			task.run();
		}
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// The authentication flag follows isOpened on every state change. The profile toast
		// appears only on the plain OPENED state. The pending task is cleared after it runs, so
		// each task runs at most once.
		if (session.isOpened()) {
			// Session successfully open
			mIsFacebookAuthenticated = true;
			if (state == SessionState.OPENED) {
				showLoggedInProfileInformation();
			}

			if (facebookPendingTask != null && state == SessionState.OPENED_TOKEN_UPDATED) {
				executeFacebookTask(facebookPendingTask);
				facebookPendingTask = null;
			}
		} else {
			mIsFacebookAuthenticated = false;
		}
	}

	public boolean isFacebookAuthenticated() {
		return mIsFacebookAuthenticated;
	}

}
