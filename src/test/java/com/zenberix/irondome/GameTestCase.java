package com.zenberix.irondome;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenberix.irondome.activity.GameActivity;
import com.zenberix.irondome.data.GameConfig;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.scene.GameScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.util.math.MathUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Starts GameActivity as the launcher does and plays the host's part: ticks and touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public abstract class GameTestCase {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void launch() {
		GameConfig.User.BestScore = 0; // static, outlives the activity like in a process
		MathUtils.RANDOM.setSeed(13); // repeatable rounds
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void close() throws Exception {
		if (!activity.isDestroyed()) {
			if (engine().getScene() instanceof GameScene) {
				awaitAimLine();
			}
			controller.pause().stop().destroy();
		}
	}

	/** Waits for the aim line that the Wrapper works out on its own thread; it is attached on the next frame. */
	protected static void awaitAimLine() throws Exception {
		ExecutorService lineDrawer = ReflectionHelpers.getField(gameScene().getWrapper(), "lineDrawer");
		lineDrawer.submit(() -> { }).get();
	}

	protected static GameManager game() {
		return GameManager.getInstance();
	}

	protected static Engine engine() {
		return ResourcesManager.getInstance().getEngine();
	}

	protected static GameScene gameScene() {
		return (GameScene) engine().getScene();
	}

	protected static void tick(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Taps the start button and lets the round begin. */
	protected void startRound() {
		tapScene(511, 547);
		tick(0.05);
	}

	/** Ends the round as a rocket hitting the city with one life left does. */
	protected void loseLastLife() {
		game().setLives(1);
		game().getAttackList().getFirst().setY(700);
		tick(0.05);
	}

	/** Drags far back from the ramp (full power), then releases; the missile is launched on the next frame. */
	protected void fire() {
		touchScene(MotionEvent.ACTION_DOWN, 200, 640);
		tick(0.15);
		touchScene(MotionEvent.ACTION_MOVE, 40, 760);
		tick(0.15);
		touchScene(MotionEvent.ACTION_UP, 40, 760);
		tick(0.02);
	}

	protected void tapScene(float pX, float pY) {
		touchScene(MotionEvent.ACTION_DOWN, pX, pY);
		touchScene(MotionEvent.ACTION_UP, pX, pY);
	}

	protected void tapHud(float pX, float pY) {
		float[] point = toScreen(pX, pY, 0);
		view().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
		view().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point[0], point[1], 0));
	}

	protected void touchScene(int pAction, float pX, float pY) {
		float[] point = toScene(pX, pY);
		view().dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, point[0], point[1], 0));
	}

	/** A point of the 1024x768 game area on the screen; the scenes show it at the bottom (zoom 1). */
	protected float[] toScene(float pX, float pY) {
		Camera camera = engine().getCamera();
		return toScreen(pX, pY, camera.getHeight() - 768 * camera.getWidth() / 1024);
	}

	/** The HUD and the scenes scale the game area to the camera's width; the camera fills the view. */
	private float[] toScreen(float pX, float pY, float pCameraOffsetY) {
		Camera camera = engine().getCamera();
		float scale = camera.getWidth() / 1024;
		return new float[] {pX * scale * view().getWidth() / camera.getWidth(), (pCameraOffsetY + pY * scale) * view().getHeight() / camera.getHeight()};
	}

	protected View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected static <T> List<T> children(Entity pParent, Class<T> pType) {
		List<T> found = new ArrayList<>();
		for (int i = 0; i < pParent.getChildCount(); i++) {
			if (pType.isInstance(pParent.getChildByIndex(i))) {
				found.add(pType.cast(pParent.getChildByIndex(i)));
			}
		}
		return found;
	}

	/** The sounds played so far, as SoundPool saw them. */
	protected static List<ShadowSoundPool.Playback> playedSounds() {
		return ReflectionHelpers.getField(shadowOf(ResourcesManager.getInstance().getSoundManager().getSoundPool()), "playedSounds");
	}
}
