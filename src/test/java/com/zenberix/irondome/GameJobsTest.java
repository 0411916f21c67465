/*
 * Plays each player-facing job end to end on a GameActivity started by Robolectric, using
 * GameTestCase's helpers. tick advances the main looper, and tapScene, touchScene, tapHud and fire
 * dispatch MotionEvents mapped from 1024x768 game-area points onto the view. Results are read back
 * through GameManager, the engine's scenes and HUD, the SoundPool shadow and the Facebook feed.
 * Many checks depend on the order of children in scenes and HUD, which getChildByIndex relies on,
 * and on the fixed random seed set in launch. Most inputs are followed by a tick, because touches
 * and launches take effect on a later frame.
 */
package com.zenberix.irondome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.zenberix.irondome.activity.GameActivity;
import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.identifier.MissileType;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.manager.SoundsManager;
import com.zenberix.irondome.manager.TexturesManager;
import com.zenberix.irondome.object.CityExplosion;
import com.zenberix.irondome.object.CollisionExplosion;
import com.zenberix.irondome.object.GazaAirplane;
import com.zenberix.irondome.object.GradMissile;
import com.zenberix.irondome.object.IRemovableObject;
import com.zenberix.irondome.object.IsraelAirplane;
import com.zenberix.irondome.object.LifeBar;
import com.zenberix.irondome.object.Missile;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.scene.GameOverScene;
import com.zenberix.irondome.scene.GameScene;
import com.zenberix.irondome.scene.HUDContainer;
import com.zenberix.irondome.scene.StartScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the game, played from GameActivity's start. */
public class GameJobsTest extends GameTestCase {

	@Test
	public void launchShowsTheStartScreenWithEverythingLoaded() throws Exception {
		// The activity started by @Before is closed first. That way the stored best score is in
		// the preferences before the next launch reads them.
		close();
		activity.getSharedPreferences(GameConst.FILE_NAME, 0).edit().putInt("BestScore", 70).commit();
		launch();

		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// 640x360 matches the w640dp-h360dp-land qualifiers on GameTestCase.
		assertEquals(640, engine().getCamera().getWidth(), 0);
		assertEquals(360, engine().getCamera().getHeight(), 0);
		ResourcesManager resources = ResourcesManager.getInstance();
		List<Integer> tiled = Arrays.asList(TexturesManager.ISRAEL_CITY, TexturesManager.DEFENSE_MISSIL_TEXTURE, TexturesManager.ATTACK_MISSIL_TEXTURE,
				TexturesManager.SOUND_BTN, TexturesManager.EXPLOSION1, TexturesManager.EXPLOSION2);
		// This loop assumes the texture IDs from ATTACK_MISSIL_TEXTURE to EXPLOSION2 are
		// contiguous. Each ID is fetched as tiled or plain, depending on the list above.
		for (int id = TexturesManager.ATTACK_MISSIL_TEXTURE; id <= TexturesManager.EXPLOSION2; id++) {
			if (id != TexturesManager.SUN_TEXTURE) { // named, but never loaded or used
				assertNotNull(tiled.contains(id) ? resources.getTiledTexture(id) : resources.getTexture(id));
			}
		}
		for (Font font : new Font[] {resources.getTextFont(), resources.getPointsFont(), resources.getScoreBarFont()}) {
			assertTrue(font.getTexture().isLoadedToHardware());
		}
		for (int sound = SoundsManager.SND_MISSIL_LAUNCH; sound <= SoundsManager.SND_AIRPLANE; sound++) {
			assertNotNull(resources.getSound(sound));
		}
		// 70 must come from the preferences, because launch resets the static
		// GameConfig.User.BestScore to 0.
		assertEquals(70, game().getBestScore());
		assertTrue(engine().getScene() instanceof StartScene);
		assertTrue(engine().getCamera().getHUD() instanceof HUDContainer);
		assertFalse(engine().getCamera().getHUD().isVisible());
		assertNotNull(game().getGestureDetector());
		// A defense missile is ready on the ramp before any round starts.
		assertNotNull(game().getLastDefenseMissile());
	}

	@Test
	public void startButtonStartsARound() {
		// (511, 547) falls on the start button placed at (422, 500).
		startRound();

		assertTrue(engine().getScene() instanceof GameScene);
		assertTrue(engine().getCamera().getHUD().isVisible());
		assertEquals(10, game().getLives());
		assertEquals(0, game().getCurrentScore());
		assertEquals(8, game().getMissilesCount());
		// A round begins with one rocket already launched. Within 2.5 s the spawner adds a second.
		assertEquals(1, game().getAttackList().size());
		assertTrue(game().getAttackList().getFirst().isLaunched());
		tick(2.5);
		assertEquals(2, game().getAttackList().size());
	}

	@Test
	public void draggingBackAimsAndReleasingFires() throws Exception {
		startRound();
		Missile missile = game().getLastDefenseMissile();
		float startX = missile.getX();
		// The drag starts at (200, 640) near the ramp and moves back and down to (40, 760). This
		// is the same full-power drag that fire() uses.
		touchScene(MotionEvent.ACTION_DOWN, 200, 640);
		tick(0.15);
		touchScene(MotionEvent.ACTION_MOVE, 40, 760);
		tick(0.15);
		// The full-power value is 5 * 123 = 615.
		assertEquals(5 * 123, game().getPower(), 0.01);
		// The aim angle must fall strictly inside the -90 to -5 range that GameRulesTest shows as
		// the clamp limits.
		assertTrue(missile.getRotation() > -90 && missile.getRotation() < -5);
		// The aim line is computed on the Wrapper's own thread, so the test waits for that work.
		// It then ticks once more so the line is attached on the next frame.
		awaitAimLine();
		tick(0.02);
		assertTrue(children(gameScene().getEntityParent(), Line.class).size() > 2);

		// Releasing at the same point launches the missile on a following frame. The count drops
		// from 8 to 7, and a fresh unlaunched missile takes its place.
		touchScene(MotionEvent.ACTION_UP, 40, 760);
		tick(0.05);
		assertTrue(missile.isLaunched());
		assertTrue(missile.isVisible());
		assertEquals(7, game().getMissilesCount());
		assertFalse(game().getLastDefenseMissile().isLaunched());
		float y = missile.getY();
		tick(0.2);
		// After 0.2 s the missile has moved right and its y has become smaller.
		assertTrue(missile.getX() > startX);
		assertTrue(missile.getY() < y);
	}

	@Test
	public void ownMissileMeetingARocketInterceptsIt() {
		startRound();
		fire();
		Missile missile = game().getLastLaunchedMissil();
		Missile rocket = game().getAttackList().getFirst();
		// Putting the rocket on the missile's position forces a collision on the next frame.
		rocket.setPosition(missile.getX(), missile.getY());
		tick(0.02);

		assertFalse(rocket.hasParent());
		assertFalse(missile.hasParent());
		// An interception is worth 10 points. It leaves exactly one CollisionExplosion on the
		// scene.
		assertEquals(10, game().getCurrentScore());
		assertEquals(1, children(gameScene().getEntityParent(), CollisionExplosion.class).size());
		Entity hud = engine().getCamera().getHUD().getChildByIndex(0);
		// HUD child 0 holds the bars. Its child 2 is the ScoreBar, whose Text shows the new score.
		assertEquals("Score: 10", children(hud.getChildByIndex(2), Text.class).get(0).getText().toString());
	}

	@Test
	public void rocketReachingTheCityCostsALife() {
		startRound();
		HUDContainer hud = (HUDContainer) engine().getCamera().getHUD();
		LifeBar lifeBar = (LifeBar) hud.getChildByIndex(0).getChildByIndex(0);
		Missile rocket = game().getAttackList().getFirst();
		// Whether the first rocket is a Grad depends on the seed. A Grad costs two lives, while
		// any other rocket costs one.
		int cost = rocket instanceof GradMissile ? 2 : 1;
		// y 700 is below the line the rockets reach at the city, so the next frame counts a hit.
		rocket.setY(700);
		tick(0.05);

		assertFalse(rocket.hasParent());
		assertEquals(10 - cost, game().getLives());
		assertEquals(1, children(gameScene().getEntityParent(), CityExplosion.class).size());
		// The life bar's 121-unit height scales with lives out of 10. For example, 9 lives give
		// 121 * 9 / 10 = 108.9.
		assertEquals(121 * (10 - cost) / 10f, ((org.andengine.entity.sprite.Sprite) lifeBar.getChildByIndex(0)).getHeight(), 0.01);

		// A second rocket is built through the factory and launched by hand, so the city takes at
		// least two lost lives in total.
		Missile second = GameFactory.createAttackMissil(700, 618);
		gameScene().getEntityParent().attachChild(second);
		second.launch();
		second.setY(700);
		tick(0.05);
		TiledSprite city = cityTiles();
		// The city tile is (10 - lives) / 2 with integer division. For example, 8 lives give tile
		// 1, and 7 lives give 3 / 2 = 1.
		assertEquals((10 - game().getLives()) / 2, city.getCurrentTileIndex());
		// Two hits cost at least 2 lives, so lives are 8 or fewer and the tile is at least 1.
		assertTrue(city.getCurrentTileIndex() >= 1);
	}

	@Test
	public void reloadButtonMakesEightMoreMissilesReady() {
		startRound();
		for (int shot = 0; shot < 8; shot++) {
			fire();
		}
		assertEquals(0, game().getMissilesCount());
		Missile left = game().getLastDefenseMissile();
		// A ninth drag with the count at 0 must leave the ready missile unlaunched.
		fire();
		assertFalse("no missile left: a drag fires nothing", left.isLaunched());

		int played = playedSounds().size();
		// (125, 80) in HUD units falls on the reloader at (60, 15). tapHud skips the scene's
		// bottom offset.
		tapHud(125, 80);
		assertEquals(8, game().getMissilesCount());
		// Exactly one more playback is recorded, which is the reload sound.
		assertEquals(played + 1, playedSounds().size());
		fire();
		assertTrue(left.isLaunched());
	}

	@Test
	public void hitEnemyAirplaneIsAnsweredByOwnAirplane() {
		startRound();
		GazaAirplane enemy = GameFactory.createGazaAirplane();
		gameScene().getEntityParent().attachChild(enemy);
		// Nine seconds give the extra airplane time to drop an AIRPLANE_ATTACK missile into the
		// attack list.
		tick(9);
		assertTrue(game().getAttackList().stream().anyMatch(m -> m.getType() == MissileType.AIRPLANE_ATTACK));

		// The test iterates over a copy, so detaching rockets cannot disturb the loop.
		for (Missile rocket : new ArrayList<>(game().getAttackList())) {
			rocket.detachSelf(); // a clear sky for the shot
		}
		// Airplanes spawned during the nine seconds are removed so that only the test's enemy
		// remains.
		for (GazaAirplane other : children(gameScene().getEntityParent(), GazaAirplane.class)) {
			if (other != enemy) {
				other.detachSelf();
			}
		}
		fire();
		Missile missile = game().getLastLaunchedMissil();
		// Placing the missile on the airplane forces a hit on the next frame.
		missile.setPosition(enemy.getX(), enemy.getY());
		tick(0.05);
		assertFalse(enemy.hasParent());
		assertFalse(missile.hasParent());
		assertEquals(1, children(gameScene().getEntityParent(), IsraelAirplane.class).size());

		// The defense list is sampled for 2.5 s. A set counts each AIRPLANE_DEFENSE missile once,
		// even though it is seen on many ticks.
		Set<Missile> dropped = new HashSet<>();
		for (int i = 0; i < 50; i++) {
			tick(0.05);
			game().getDefenseList().stream().filter(m -> m.getType() == MissileType.AIRPLANE_DEFENSE).forEach(dropped::add);
		}
		assertEquals(3, dropped.size());
	}

	@Test
	public void lastLifeLostShowsGameOverAndSavesTheBestScore() throws Exception {
		startRound();
		// The score of 40 is above the best score of 0 set in launch, so it must become the new
		// best.
		game().addScore(40);
		((ZoomCamera) engine().getCamera()).setZoomFactor(2);
		// The 2.5 s wait lets a second rocket spawn; it is the one left in the attack list after
		// the first hits.
		tick(2.5);
		loseLastLife();

		assertEquals(0, game().getLives());
		assertTrue(gameScene().getChildScene() instanceof GameOverScene);
		assertFalse(engine().getCamera().getHUD().isVisible());
		assertEquals(1, ((ZoomCamera) engine().getCamera()).getZoomFactor(), 0);
		assertEquals(40, game().getBestScore());
		Missile rocket = game().getAttackList().getFirst();
		float rocketY = rocket.getY();
		tick(3);
		// The rocket's y stays unchanged for 3 s, and the list keeps one rocket. Together these
		// show that movement and spawning both stop under the game-over scene.
		assertEquals("the round below stops", rocketY, rocket.getY(), 0);
		assertEquals(1, game().getAttackList().size());
		// Child 0 of the game-over scene holds the board. Its child 2 holds the current and best
		// score texts, in that order.
		List<Text> scores = children(gameOverScene().getChildByIndex(0).getChildByIndex(2), Text.class);
		assertEquals("40", scores.get(0).getText().toString());
		assertEquals("40", scores.get(1).getText().toString());

		// Relaunching resets the static best score to 0, so the 40 read afterwards must come from
		// the preferences.
		close();
		launch();
		assertEquals(40, game().getBestScore());
	}

	@Test
	public void newGameButtonStartsAFreshRound() {
		startRound();
		game().addScore(30);
		// An extra airplane and a fired missile leave objects on the scene, so the new game has
		// something to clear.
		gameScene().getEntityParent().attachChild(GameFactory.createGazaAirplane());
		fire();
		loseLastLife();

		// (389, 627) falls on the new-game button at (300, 580).
		tapScene(389, 627);
		assertNull(gameScene().getChildScene());
		assertTrue(engine().getCamera().getHUD().isVisible());
		assertEquals(10, game().getLives());
		assertEquals(0, game().getCurrentScore());
		assertEquals(8, game().getMissilesCount());
		assertTrue(game().getAttackList().isEmpty());
		// After the reset, only the ready defense missile remains. The attack list is empty, and
		// no IRemovableObject is left on the scene.
		assertEquals(1, game().getDefenseList().size());
		assertTrue(children(gameScene().getEntityParent(), IRemovableObject.class).isEmpty());
		tick(0.05);
		// The first tick of the new round launches a rocket, matching the start of the first
		// round.
		assertEquals(1, game().getAttackList().size());
	}

	@Test
	public void shareSignsInThenPostsTheScoreOnce() {
		startRound();
		game().addScore(50);
		loseLastLife();

		// (625, 627) falls on the share button at (545, 585). With no session yet, this first tap
		// signs in.
		tapScene(625, 627);
		tick(0.1);
		assertEquals("You are logged in as Player", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFacebookAuthenticated());

		// The feed is counted after sign-in, so only posts made from here on are compared.
		int posts = feed().size();
		tapScene(625, 627);
		tick(0.1);
		// Posting needs the publish_actions permission, which the second tap obtains.
		assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
		List<?> feed = feed();
		assertEquals(posts + 1, feed.size());
		String message = (String) ((com.facebook.model.GraphObject) feed.get(feed.size() - 1)).getProperty("message");
		assertTrue(message, message.contains("50"));

		// A token update from the session must not run the pending post a second time.
		activity.call(Session.getActiveSession(), SessionState.OPENED_TOKEN_UPDATED, null);
		tick(0.1);
		assertEquals("the pending task ran once", posts + 1, feed().size());
	}

	@Test
	public void soundButtonTurnsSoundOffAndOnOnBothScreens() {
		// On the start screen, the sound button is the first TiledSprite under child 0.
		TiledSprite startButton = children(engine().getScene().getChildByIndex(0), TiledSprite.class).get(0);
		// (932, 710) falls on the sound button at (900, 680).
		tapScene(932, 710);
		tick(0.05);
		assertEquals(0, ResourcesManager.getInstance().getSoundManager().getMasterVolume(), 0);
		assertEquals(1, startButton.getCurrentTileIndex());

		startRound();
		loseLastLife();
		TiledSprite gameOverButton = children(gameOverScene().getChildByIndex(0), TiledSprite.class).get(0);
		// The game-over button is built after the sound was turned off. It still shows tile 1,
		// because every update reads the master volume.
		assertEquals(1, gameOverButton.getCurrentTileIndex());
		ResourcesManager.getInstance().getSound(SoundsManager.SND_RELOAD).play();
		// The last recorded playback has left volume 0.
		assertEquals(0, playedSounds().get(playedSounds().size() - 1).leftVolume, 0);

		tapScene(932, 710);
		tick(0.05);
		assertEquals(1, ResourcesManager.getInstance().getSoundManager().getMasterVolume(), 0);
		assertEquals(0, gameOverButton.getCurrentTileIndex());
	}

	@Test
	public void pinchZoomsBetweenOneAndTwoAnchoredBottomLeft() {
		startRound();
		ZoomCamera camera = (ZoomCamera) engine().getCamera();
		// The fingers spread from 50 apart to 200 apart. That is a fourfold spread, but the zoom
		// still stops at 2.
		pinch(850, 900, 800, 1000);
		assertEquals(2, camera.getZoomFactor(), 0);
		// At zoom 2 the camera shows 320x180. Anchoring it bottom left puts the centre at 640 / 4
		// = 160 and 360 - 90 = 270.
		assertEquals(640 / 4f, camera.getCenterX(), 0.01);
		assertEquals(360 - 360 / 4f, camera.getCenterY(), 0.01);

		// The fingers close from 150 apart to 10 apart. This brings the zoom back to its floor of
		// 1, where the centre is the camera's middle, 320.
		pinch(850, 1000, 920, 930);
		assertEquals(1, camera.getZoomFactor(), 0);
		assertEquals(320, camera.getCenterX(), 0.01);
	}

	@Test
	public void endClosesTheGameAndFreesResources() {
		Font font = ResourcesManager.getInstance().getTextFont();
		activity.onBtnEndTouched();
		assertTrue(activity.isFinishing());

		// Destroying the activity unloads the font texture and clears ResourcesManager's engine.
		controller.pause().stop().destroy();
		assertFalse(font.getTexture().isLoadedToHardware());
		assertNull(ResourcesManager.getInstance().getEngine());
	}

	private static GameOverScene gameOverScene() {
		return (GameOverScene) gameScene().getChildScene();
	}

	private static TiledSprite cityTiles() {
		for (TiledSprite sprite : children(gameScene().getEntityParent(), TiledSprite.class)) {
			// AnimatedSprite is a TiledSprite, so missiles and explosions are skipped. This leaves
			// the city's TiledSprite.
			if (!(sprite instanceof AnimatedSprite)) {
				return sprite;
			}
		}
		return null;
	}

	private static List<?> feed() {
		// A one-element array carries the response out of the callback, because the lambda-like
		// class can only capture final locals.
		final Response[] answer = new Response[1];
		Request.executeBatchAsync(new Request(Session.getActiveSession(), "me/feed", null, HttpMethod.GET, new Request.Callback() {
			@Override
			public void onCompleted(Response pResponse) {
				answer[0] = pResponse;
			}
		}));
		// A tick lets the async GET finish before its response is read.
		tick(0.01);
		return (List<?>) answer[0].getGraphObject().getProperty("data");
	}

	/** Two fingers on the game area at (x1, 400) and (x2, 400), moved apart or together. */
	private void pinch(float pFromX1, float pFromX2, float pToX1, float pToX2) {
		long time = SystemClock.uptimeMillis();
		sendPointers(time, MotionEvent.ACTION_DOWN, pFromX1);
		// Shifting 1 by ACTION_POINTER_INDEX_SHIFT marks pointer index 1 as the finger going down
		// or up.
		sendPointers(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), pFromX1, pFromX2);
		sendPointers(time, MotionEvent.ACTION_MOVE, pToX1, pToX2);
		sendPointers(time, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), pToX1, pToX2);
		sendPointers(time, MotionEvent.ACTION_UP, pToX1);
	}

	private void sendPointers(long pDownTime, int pAction, float... pXs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pXs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pXs.length];
		for (int i = 0; i < pXs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer IDs run from 0, in the order the x values are given. Each point is placed at
			// game-area y 400 and mapped through toScene.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			float[] point = toScene(pXs[i], 400);
			coords[i].x = point[0];
			coords[i].y = point[1];
		}
		view().dispatchTouchEvent(MotionEvent.obtain(pDownTime, pDownTime, pAction, pXs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
