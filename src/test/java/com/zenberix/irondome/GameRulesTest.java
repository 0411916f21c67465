/*
 * Checks the rules beneath the jobs in GameJobsTest: spawn odds, the aim and power limits, scoring
 * and removal of own missiles, life costs and the best score that is kept. It uses the same
 * GameTestCase helpers, fixed seed, ticks and mapped touches. One test drives SpawningHandler
 * directly on a bare Entity, with no scene involved.
 */
package com.zenberix.irondome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.handler.SpawningHandler;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.manager.TexturesManager;
import com.zenberix.irondome.object.CityExplosion;
import com.zenberix.irondome.object.GazaAirplane;
import com.zenberix.irondome.object.GradMissile;
import com.zenberix.irondome.object.Missile;
import com.zenberix.irondome.scene.GameOverScene;

import org.andengine.entity.Entity;
import org.junit.Test;

/** The rules the jobs rest on. */
public class GameRulesTest extends GameTestCase {

	@Test
	public void aboutOneRocketInThirteenIsGradAndOneLaunchInNineSendsAnAirplane() {
		Entity field = new Entity();
		SpawningHandler spawning = new SpawningHandler(field);
		for (int i = 0; i < 1300; i++) {
			// Each update passes the largest interval, so every call spawns exactly one missile
			// and 1300 calls give 1300 missiles.
			spawning.onUpdate(GameConst.MAX_TIME_BETWEEN_LAUNCHS);
		}
		assertEquals(1300, children(field, Missile.class).size());
		int grads = children(field, GradMissile.class).size();
		// About 100 Grads are expected, one in thirteen. About 144 airplanes are expected, one in
		// nine. The ranges allow for random spread.
		assertTrue(grads + " Grad rockets", grads > 60 && grads < 140);
		int airplanes = children(field, GazaAirplane.class).size();
		assertTrue(airplanes + " airplanes", airplanes > 100 && airplanes < 190);
	}

	@Test
	public void aimIsClampedAndPowerFollowsTheDragWithinTheBar() {
		startRound();
		Missile missile = game().getLastDefenseMissile();
		touchScene(MotionEvent.ACTION_DOWN, 200, 640);
		tick(0.15);
		touchScene(MotionEvent.ACTION_MOVE, 300, 500); // in front of and above the ramp
		tick(0.15);
		// Aiming ahead of the ramp clamps the angle to -5 when the point is above it and to -90
		// when it is below.
		assertEquals(-5, missile.getRotation(), 0);
		touchScene(MotionEvent.ACTION_MOVE, 300, 700); // in front of and below the ramp
		tick(0.15);
		assertEquals(-90, missile.getRotation(), 0);
		touchScene(MotionEvent.ACTION_MOVE, 212, 595); // next to the launch point
		tick(0.15);
		// A drag ending near the launch point gives a third of full power, 615 / 3 = 205.
		assertEquals(5 * 123 / 3f, game().getPower(), 0.01);
	}

	@Test
	public void ownMissileScoresThirtyOnTheEnemySideAndIsRemovedWhenItLeaves() {
		startRound();
		fire();
		Missile landing = game().getLastLaunchedMissil();
		// (600, 700) is on the enemy side, past x 512. A landing there scores 30 and leaves a
		// CityExplosion.
		landing.setPosition(600, 700);
		tick(0.02);
		assertFalse(landing.hasParent());
		assertEquals(30, game().getCurrentScore());
		assertEquals(1, children(gameScene().getEntityParent(), CityExplosion.class).size());

		fire();
		Missile leaving = game().getLastLaunchedMissil();
		// x 1100 is beyond the 1024-wide area. The missile is removed and the score stays at 30.
		leaving.setPosition(1100, 300);
		tick(0.02);
		assertFalse(leaving.hasParent());
		assertEquals(30, game().getCurrentScore());
	}

	@Test
	public void rocketsCostLivesOnlyInTheCityGradTwoDownToZero() {
		startRound();
		Missile missed = game().getAttackList().getFirst();
		// A rocket leaving at the left edge is removed without costing a life.
		missed.setPosition(-200, 300);
		tick(0.02);
		assertFalse(missed.hasParent());
		assertEquals(10, game().getLives());

		launchGradInto(700);
		assertEquals(8, game().getLives());
		// A Grad takes 2 lives, and its city explosion is drawn at scale 1.5.
		assertEquals(1.5f, children(gameScene().getEntityParent(), CityExplosion.class).get(0).getScaleX(), 0);

		game().setLives(1);
		// With 1 life left, a Grad brings lives to 0, not -1, and opens the game-over scene.
		launchGradInto(700);
		assertEquals(0, game().getLives());
		assertTrue(gameScene().getChildScene() instanceof GameOverScene);
	}

	@Test
	public void bestScoreIsKeptWhenNotBeaten() throws Exception {
		close();
		activity.getSharedPreferences(GameConst.FILE_NAME, 0).edit().putInt("BestScore", 100).commit();
		launch();
		startRound();
		game().addScore(40);
		loseLastLife();

		assertEquals(100, game().getBestScore());
		// A round's score of 40 does not beat the stored 100. Both the game and the preferences
		// keep 100.
		assertEquals(100, activity.getSharedPreferences(GameConst.FILE_NAME, 0).getInt("BestScore", 0));
	}

	private void launchGradInto(float pY) {
		// The Grad is built directly rather than through the factory, so this helper does not
		// depend on the random pick.
		Missile grad = new GradMissile(700, 618, ResourcesManager.getInstance().getTiledTexture(TexturesManager.ATTACK_MISSIL_TEXTURE, true),
				ResourcesManager.getInstance().getVertexBufferObjectManager());
		gameScene().getEntityParent().attachChild(grad);
		grad.launch();
		grad.setY(pY);
		tick(0.02);
	}
}
