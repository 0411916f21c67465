/*
 * Builds every sprite, missile, airplane, explosion and button that the scenes place. Each one is
 * made from a texture, font or sound fetched from ResourcesManager's singleton at call time and
 * drawn through that singleton's vertex buffer object manager. Most builders pass a texture ID and
 * a fixed position to createSprite or createButton. Buttons wrap a Runnable that runs only when a
 * touch on them ends. Explosions are handed to playOnce, which starts them and removes them when
 * they finish.
 */
package com.zenberix.irondome.factory;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.taldevio.irondome.R;
import com.zenberix.irondome.activity.GameActivity;
import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.identifier.MissileType;
import com.zenberix.irondome.manager.GameManager;
import com.zenberix.irondome.manager.ResourcesManager;
import com.zenberix.irondome.manager.SoundsManager;
import com.zenberix.irondome.manager.TexturesManager;
import com.zenberix.irondome.object.CityExplosion;
import com.zenberix.irondome.object.CollisionExplosion;
import com.zenberix.irondome.object.GazaAirplane;
import com.zenberix.irondome.object.GradMissile;
import com.zenberix.irondome.object.IsraelAirplane;
import com.zenberix.irondome.object.LifeBar;
import com.zenberix.irondome.object.Missile;
import com.zenberix.irondome.object.PowerBar;
import com.zenberix.irondome.object.ScoreBar;

import org.andengine.audio.sound.SoundManager;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Builds the game's objects from ResourcesManager's textures, fonts and sounds, placed in the
 * 1024x768 game area. Nothing built here calls GameManager.getInstance() before a tap or an
 * update, because GameManager's constructor builds the GameOverScene through this class.
 */
public final class GameFactory {

	/**
	 * AnimatedSprite.animate takes a per-frame duration in milliseconds, so the seconds constant
	 * is scaled by 1000 and truncated by the cast; for example, 0.0755 s would become 75 ms.
	 */
	private static final long EXPLOSION_FRAME_MILLIS = (long) (GameConst.ANIM_DURATION * 1000);

	// The start and new-game buttons' action
	private static final Runnable RESTART_GAME = new Runnable() {
		@Override
		public void run() {
			// The GameManager singleton is looked up when the tap happens, not when the button is
			// built.
			GameManager.getInstance().restartGame();
		}
	};

	// Scenery
	// ------------------------------------------------------------------------------

	public static Sprite createSky() {
		// Each scenery builder differs only in its texture ID and its fixed position in the
		// 1024x768 area. The position goes straight to the Sprite constructor.
		return createSprite(TexturesManager.SKY_GRADIENT_TEXTURE, 0, 0);
	}

	public static Sprite createGround() {
		return createSprite(TexturesManager.GROUND_TEXTURE, 0, 668);
	}

	public static Sprite createClouds() {
		return createSprite(TexturesManager.CLOUDS_TEXTURE, 51, 200);
	}

	public static Sprite createStreet() {
		return createSprite(TexturesManager.STREET_TEXTURE, 0, 683);
	}

	// The enemy side: right of x 512, reached at y 648
	public static Sprite createGazaCityBack() {
		return createSprite(TexturesManager.GAZA_CITY_BACK, 535, 519);
	}

	public static Sprite createGazaCityFront() {
		return createSprite(TexturesManager.GAZA_CITY_FRONT, 520, 528);
	}

	// The own city: at the left, reached at y 668
	public static Sprite createIsraelBackSprite() {
		return createSprite(TexturesManager.ISRAEL_CITY_BACK, 0, 586);
	}

	// One tile per damage step
	public static TiledSprite createIsraelCityTiledSprite() {
		// This is built directly rather than through createSprite, because it needs a TiledSprite
		// whose tile index the game changes. It uses the one-argument getTiledTexture, while
		// missiles pass true (see createMissil).
		return new TiledSprite(0, 568, ResourcesManager.getInstance().getTiledTexture(TexturesManager.ISRAEL_CITY), getVertexBufferObjectManager());
	}

	public static Sprite createTruck() {
		return createSprite(TexturesManager.TRUCK_TEXTURE, 150, 617);
	}

	public static Sprite createMissilLaunchRamp(float pX, float pY) {
		// The ramp is the only scenery piece whose position comes from the caller rather than
		// being fixed here.
		return createSprite(TexturesManager.MISSIL_LAUNCH_RAMP, pX, pY);
	}

	public static Sprite createStartBackSprite() {
		return createSprite(TexturesManager.START_BACK, 0, 0);
	}

	public static Sprite createGameNameSprite() {
		return createSprite(TexturesManager.GAME_NAME, 330, 200);
	}

	public static Sprite createGameOverSprite() {
		return createSprite(TexturesManager.GAME_OVER, 372, 200);
	}

	public static Sprite createScoreBoardSprite() {
		return createSprite(TexturesManager.SCORE_BOARD, 412, 425);
	}

	// HUD
	// ------------------------------------------------------------------------------

	public static LifeBar createLifeBar() {
		return new LifeBar();
	}

	// Room for "Score: " and the longest score
	public static ScoreBar createScoreBar() {
		// The Text buffer is sized from this 13-character starting string. Any text set on it
		// later must fit within those 13 characters; the tests read back "Score: 10".
		return new ScoreBar(new Text(0, 0, ResourcesManager.getInstance().getScoreBarFont(), "Score: 000000", getVertexBufferObjectManager()));
	}

	public static PowerBar createPowerBar(float pX, float pY, float pMaxWidth, float pHeight) {
		return new PowerBar(pX, pY, pMaxWidth, pHeight);
	}

	// Makes 8 more missiles ready
	public static Sprite createReloader() {
		// The button sits on the HUD at (60, 15). GameJobsTest taps it through the HUD mapping at
		// (125, 80).
		return createButton(TexturesManager.RELOAD, 60, 15, new Runnable() {
			@Override
			public void run() {
				GameManager.getInstance().resetMissilesCount();
				// The reload sound plays on every tap, even when no missile was used. When the
				// master volume is 0 it still plays, just silently.
				ResourcesManager.getInstance().getSound(SoundsManager.SND_RELOAD).play();
			}
		});
	}

	// Missiles and airplanes
	// ------------------------------------------------------------------------------

	// About one in GRADMISSILE_PROBABILITY + 1 is a Grad rocket
	public static Missile createAttackMissil(float pX, float pY) {
		// AndEngine's MathUtils.random(int, int) includes both bounds. With a constant of 12,
		// there are thirteen outcomes and only 0 makes a Grad. GameRulesTest accepts 60 to 140
		// Grads in 1300 spawns on that basis.
		if (MathUtils.random(0, GameConst.GRADMISSILE_PROBABILITY) == 0) {
			// The Grad rocket is built directly rather than through createMissil, so no
			// MissileType is passed. It still takes its own copy of the attack texture.
			return new GradMissile(pX, pY, ResourcesManager.getInstance().getTiledTexture(TexturesManager.ATTACK_MISSIL_TEXTURE, true),
					getVertexBufferObjectManager());
		}
		return createMissil(TexturesManager.ATTACK_MISSIL_TEXTURE, pX, pY, MissileType.ATTACK);
	}

	public static Missile createDefenseMissil(float pX, float pY) {
		return createMissil(TexturesManager.DEFENSE_MISSIL_TEXTURE, pX, pY, MissileType.DEFENSE);
	}

	/**
	 * The airplane variants reuse the ground missiles' textures and differ only in MissileType.
	 * The tests tell them apart by that type in the attack and defense lists.
	 */
	public static Missile createAirplaneAttackMissil(float pX, float pY) {
		return createMissil(TexturesManager.ATTACK_MISSIL_TEXTURE, pX, pY, MissileType.AIRPLANE_ATTACK);
	}

	public static Missile createAirplaneDefenseMissil(float pX, float pY) {
		return createMissil(TexturesManager.DEFENSE_MISSIL_TEXTURE, pX, pY, MissileType.AIRPLANE_DEFENSE);
	}

	public static GazaAirplane createGazaAirplane() {
		return new GazaAirplane(ResourcesManager.getInstance().getTexture(TexturesManager.AIRPLANE_GAZA_TEXTURE), getVertexBufferObjectManager());
	}

	public static IsraelAirplane createIsraelAirplane() {
		return new IsraelAirplane(ResourcesManager.getInstance().getTexture(TexturesManager.AIRPLANE_ISRAEL_TEXTURE), getVertexBufferObjectManager());
	}

	// Explosions play their tiles once and then remove themselves
	public static AnimatedSprite createCityExplosion() {
		// The explosion is returned already animating. The caller still has to position it and
		// attach it to a parent.
		return playOnce(new CityExplosion());
	}

	public static AnimatedSprite createCollisionExplosion() {
		return playOnce(new CollisionExplosion());
	}

	// Controls
	// ------------------------------------------------------------------------------

	public static Sprite createGameStartBtnSprite() {
		return createButton(TexturesManager.GAME_START_BTN, 422, 500, RESTART_GAME);
	}

	public static Sprite createGameOverBtnNewSprite() {
		return createButton(TexturesManager.GAMEOVER_BTN_NEW, 300, 580, RESTART_GAME);
	}

	// Signs in to Facebook first; once signed in, posts the current and best score
	public static Sprite createGameOverBtnShareSprite() {
		// The button sits at (545, 585). GameJobsTest taps it at (625, 627).
		return createButton(TexturesManager.GAMEOVER_BTN_SHARE, 545, 585, new Runnable() {
			@Override
			public void run() {
				// This cast requires ResourcesManager's context to be the GameActivity. Any other
				// context would throw ClassCastException on the tap.
				final GameActivity activity = (GameActivity) ResourcesManager.getInstance().getContext();
				// The post is wrapped in a Runnable so it can run straight away or be handed to
				// the sign-in flow as its follow-up.
				Runnable postScore = new Runnable() {
					@Override
					public void run() {
						Bundle parameters = new Bundle();
						// Scores are read when the post runs, not when the button is built. The
						// current score and best score strings are joined with one space.
						parameters.putString("message", activity.getString(R.string.score_current, GameManager.getInstance().getCurrentScore())
								+ " " + activity.getString(R.string.score_best, GameManager.getInstance().getBestScore()));
						parameters.putString("link", activity.getString(R.string.app_url));
						// Posts to the Graph path me/feed with the active session. The callback is
						// null, so the response and any error are ignored.
						Request.executeBatchAsync(new Request(Session.getActiveSession(), "me/feed", parameters, HttpMethod.POST, null));
					}
				};
				// When already signed in, the post goes through executeFacebookTask. Otherwise it
				// is passed to startFacebookAuthentication.
				if (activity.isFacebookAuthenticated()) {
					activity.executeFacebookTask(postScore);
				} else {
					activity.startFacebookAuthentication(postScore);
				}
			}
		});
	}

	// Turns the engine's sound off and on; tile 0 shows it on, tile 1 off, on every sound button
	public static TiledSprite createSoundBtn() {
		// There is one button per screen, and they do not share state with each other. Each one
		// reads the engine's SoundManager instead.
		return new TiledSprite(900, 680, ResourcesManager.getInstance().getTiledTexture(TexturesManager.SOUND_BTN), getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// The tile is recomputed from the master volume on every update. This keeps a
				// button on another screen in step with a tap it never received; GameJobsTest
				// checks the game-over button.
				setCurrentTileIndex(ResourcesManager.getInstance().getSoundManager().getMasterVolume() > 0 ? 0 : 1);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					SoundManager soundManager = ResourcesManager.getInstance().getSoundManager();
					// Any positive volume counts as on and is set to 0. For example, 0.5 becomes
					// 0, and a second tap restores 1, not 0.5.
					soundManager.setMasterVolume(soundManager.getMasterVolume() > 0 ? 0 : 1);
				}
				// Returns true for every action, so the down and move events are consumed too, not
				// only the up.
				return true;
			}
		};
	}

	// Helpers
	// ------------------------------------------------------------------------------

	private static VertexBufferObjectManager getVertexBufferObjectManager() {
		return ResourcesManager.getInstance().getVertexBufferObjectManager();
	}

	private static Sprite createSprite(int pTextureID, float pX, float pY) {
		// Every plain sprite draws its region through the shared vertex buffer object manager.
		return new Sprite(pX, pY, ResourcesManager.getInstance().getTexture(pTextureID), getVertexBufferObjectManager());
	}

	// Each missile animates its own copy of its tiled region
	private static Missile createMissil(int pTextureID, float pX, float pY, MissileType pType) {
		// The true flag gives each missile its own region, per the comment above. This lets
		// missiles on screen animate without changing each other's tiles.
		return new Missile(pX, pY, ResourcesManager.getInstance().getTiledTexture(pTextureID, true), getVertexBufferObjectManager(), pType);
	}

	// A button runs its action when a tap on it ends
	private static Sprite createButton(int pTextureID, float pX, float pY, final Runnable pAction) {
		return new Sprite(pX, pY, ResourcesManager.getInstance().getTexture(pTextureID), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acting only on ACTION_UP means a press that never lifts over the button does
				// nothing.
				if (pSceneTouchEvent.isActionUp()) {
					pAction.run();
				}
				// The touch is consumed even when no action runs, so areas underneath do not also
				// react to the same press.
				return true;
			}
		};
	}

	private static AnimatedSprite playOnce(final AnimatedSprite pExplosion) {
		// Passing false means the animation plays through the tiles once. onAnimationFinished then
		// fires after the last frame.
		pExplosion.animate(EXPLOSION_FRAME_MILLIS, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// The detach is queued for the engine's update thread rather than done inside the
				// animation callback. That callback fires during the update pass over the scene's
				// children.
				ResourcesManager.getInstance().getEngine().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						pExplosion.detachSelf();
					}
				});
			}
		});
		return pExplosion;
	}
}
