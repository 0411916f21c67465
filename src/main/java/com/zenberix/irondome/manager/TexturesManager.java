/*
 * Builds the game's texture atlases and a library that maps integer ids to texture regions, held
 * as a lazily created singleton. loadResources must run before any region is looked up. It takes
 * the engine and context from ResourcesManager and creates six atlases: a generated sky gradient,
 * three packed sprite sheets and two explosion sheets. It loads each one and registers regions cut
 * from fixed pixel rectangles of those sheets. freeResources unloads the atlases and clears the
 * singleton, and both methods print any exception and return false rather than throwing.
 */
package com.zenberix.irondome.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.FillBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionLibrary;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class TexturesManager {

	/**
	 * Ids are offsets from this base and run from 257 to 283; they are not declared in numeric
	 * order, so check for collisions before adding one, since each id is a library key.
	 */
	private static final int BASE_TEXTURE = 256;
	// Missil
	public final static int ATTACK_MISSIL_TEXTURE = BASE_TEXTURE + 1;
	public final static int DEFENSE_MISSIL_TEXTURE = BASE_TEXTURE + 2;
	public final static int MISSIL_LAUNCH_RAMP = BASE_TEXTURE + 3;
	// Map
	public final static int TRUCK_TEXTURE = BASE_TEXTURE + 4;
	public final static int AIRPLANE_GAZA_TEXTURE = BASE_TEXTURE + 5;
	public final static int AIRPLANE_ISRAEL_TEXTURE = BASE_TEXTURE + 6;
	public final static int GAME_OVER = BASE_TEXTURE + 7;
	public final static int GAMEOVER_BTN_NEW = BASE_TEXTURE + 9;
	public final static int SCORE_BOARD = BASE_TEXTURE + 10;
	public final static int SOUND_BTN = BASE_TEXTURE + 11;
	public final static int GAZA_CITY_BACK = BASE_TEXTURE + 13;
	public final static int GAZA_CITY_FRONT = BASE_TEXTURE + 14;
	public final static int ISRAEL_CITY = BASE_TEXTURE + 15;
	public final static int ISRAEL_CITY_BACK = BASE_TEXTURE + 16;
	public final static int SUN_TEXTURE = BASE_TEXTURE + 17;
	public final static int CLOUDS_TEXTURE = BASE_TEXTURE + 19;
	public final static int GROUND_TEXTURE = BASE_TEXTURE + 20;
	public final static int GAME_START_BTN = BASE_TEXTURE + 21;
	public final static int GAME_NAME = BASE_TEXTURE + 22;
	public final static int START_BACK = BASE_TEXTURE + 23;
	public final static int LIFE_BAR = BASE_TEXTURE + 24;
	public final static int RELOAD = BASE_TEXTURE + 25;
	public final static int STREET_TEXTURE = BASE_TEXTURE + 18;
	// Effects
	public final static int GAMEOVER_BTN_SHARE = BASE_TEXTURE + 8;
	public final static int EXPLOSION1 = BASE_TEXTURE + 26;
	public final static int EXPLOSION2 = BASE_TEXTURE + 27;
	// Background
	public final static int SKY_GRADIENT_TEXTURE = BASE_TEXTURE + 12;
	/**
	 * Set by getInstance on first use and reset to null by freeResources.
	 */
	private static TexturesManager instance;
	// Textures packs
	private BitmapTextureAtlas texture1Atlas;
	private BitmapTextureAtlas texture2Atlas;
	private BitmapTextureAtlas texture3Atlas;
	// Texture for the sky
	private BitmapTextureAtlas skyGradientAtlas;
	private BitmapTextureAtlas explosion1Atlas;
	private BitmapTextureAtlas explosion2Atlas;
	// Library
	private TextureRegionLibrary mLibrary;

	/**
	 * The library is keyed by the ids above; 9 is the size hint handed to it, not a bound on the
	 * key values.
	 */
	private TexturesManager() {
		mLibrary = new TextureRegionLibrary(9);
	}

	/**
	 * Returns the existing manager, or builds a new one with an empty library when none exists or
	 * freeResources has cleared it.
	 */
	public static TexturesManager getInstance() {
		if (instance == null) {
			instance = new TexturesManager();
		}
		return instance;
	}

	public boolean loadResources() {
		// Must be set before the createFromAsset calls below, so that a name such as texture1.png
		// resolves under the gfx/ asset folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		Engine engine = ResourcesManager.getInstance().getEngine();
		Context context = ResourcesManager.getInstance().getContext();
		boolean successfull = true;
		try {
			// Background
			// ------------------------------------------------------------------------------
			skyGradientAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024,
					768, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Single Gradient
			IBitmapTextureAtlasSource backgroundGradientSource = new EmptyBitmapTextureAtlasSource(
					1024, 768);

			// The fill decorator paints a rectangle over the empty 1024x768 source, and the shader
			// set on its paint replaces the fill color -1.
			FillBitmapTextureAtlasSourceDecorator gradientDecorator = new FillBitmapTextureAtlasSourceDecorator(
					backgroundGradientSource,
					new RectangleBitmapTextureAtlasSourceDecoratorShape(), -1);
			// The gradient runs from opaque white (-1) at y 768 to blue rgb(5,147,229) at y 0, so
			// the sky is blue at the top and pale at the bottom; CLAMP keeps the end colors beyond
			// the gradient line.
			gradientDecorator.getPaint().setShader(
					new LinearGradient(0, 768, 0, 0, -1, Color.rgb(5, 147, 229),
							Shader.TileMode.CLAMP));
			// The gradient fills the whole atlas, so the region registered next covers it from 0,0
			// to 1024x768.
			skyGradientAtlas.addTextureAtlasSource(gradientDecorator, 0, 0);
			mLibrary.put(SKY_GRADIENT_TEXTURE, new TextureRegion(skyGradientAtlas, 0, 0,
					1024, 768));
			// Each atlas is loaded right after it is filled; a failure in any later step leaves
			// the earlier atlases loaded.
			skyGradientAtlas.load();
			// Textures packs
			// ------------------------------------------------------------------------------
			// Texture 1
			texture1Atlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The returned region is not kept; the whole image sits at 0,0, and regions are cut
			// from it further down by hand-measured coordinates, so the PNG layout must match
			// those numbers.
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture1Atlas, context,
					"texture1.png", 0, 0);
			texture1Atlas.load();
			// Texture 2
			texture2Atlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture2Atlas, context,
					"texture2.png", 0, 0);
			texture2Atlas.load();
			// Texture 3
			texture3Atlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 1024,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture3Atlas, context,
					"texture3.png", 0, 0);
			texture3Atlas.load();
			// Explosion 1 TextureRegion
			explosion1Atlas = new BitmapTextureAtlas(engine.getTextureManager(), 700, 720,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The sheet is split into 6 columns by 4 rows, 24 frames; a 700x720 image would give
			// frames of about 116x180.
			mLibrary.put(
					EXPLOSION1,
					BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
							explosion1Atlas, context, "explosion1.png", 0, 0, 6, 4));
			explosion1Atlas.load();
			// Explosion 2 TextureRegion
			explosion2Atlas = new BitmapTextureAtlas(engine.getTextureManager(), 256, 280,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Split into 3 columns by 4 rows, 12 frames.
			mLibrary.put(
					EXPLOSION2,
					BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
							explosion2Atlas, context, "explosion2.png", 0, 0, 3, 4));
			explosion2Atlas.load();
			// Tiles
			// ------------------------------------------------------------------------------
			mLibrary.put(ISRAEL_CITY, TiledTextureRegion.create(texture3Atlas, 0, 179, 505,
					500, 1, 5));
			// Items
			// ------------------------------------------------------------------------------
			// City Texture
			mLibrary.put(ISRAEL_CITY_BACK, new TextureRegion(texture3Atlas, 0, 58, 477, 82));
			// The city, street and cloud regions below all come from texture3; ground comes from
			// texture1.
			mLibrary.put(GAZA_CITY_BACK,
					new TextureRegion(texture3Atlas, 535, 27, 489, 129));
			mLibrary.put(GAZA_CITY_FRONT, new TextureRegion(texture3Atlas, 520, 161, 504,
					120));
			mLibrary.put(STREET_TEXTURE,
					new TextureRegion(texture3Atlas, 0, 908, 1024, 85));
			mLibrary.put(CLOUDS_TEXTURE, new TextureRegion(texture3Atlas, 0, 724, 922, 182));
			mLibrary.put(GROUND_TEXTURE,
					new TextureRegion(texture1Atlas, 0, 807, 1024, 88));
			// Ramp Textures
			mLibrary.put(MISSIL_LAUNCH_RAMP, new TextureRegion(texture2Atlas, 20, 75, 59,
					63));
			// Truck Textures
			mLibrary.put(TRUCK_TEXTURE, new TextureRegion(texture2Atlas, 89, 75, 123, 51));
			// Airplane Gaza Textures
			mLibrary.put(AIRPLANE_GAZA_TEXTURE, new TextureRegion(texture2Atlas, 20, 473,
					136, 61));
			// Airplane Israel Textures
			mLibrary.put(AIRPLANE_ISRAEL_TEXTURE, new TextureRegion(texture2Atlas, 20, 317,
					197, 77));
			// Missils Animations
			// -----------------------------------------------------------
			mLibrary.put(DEFENSE_MISSIL_TEXTURE, TiledTextureRegion.create(texture2Atlas,
					20, 151, 150, 75, 1, 5));
			// The arguments are x, y, width, height, columns and rows: 117x30 in 1 column and 2
			// rows gives two 117x15 frames, and the defense missile above gives five 150x15
			// frames.
			mLibrary.put(ATTACK_MISSIL_TEXTURE, TiledTextureRegion.create(texture2Atlas,
					180, 151, 117, 30, 1, 2));
			// Main menu
			mLibrary.put(GAME_OVER,
					new TextureRegion(texture2Atlas, 274, 248, 280, 214));
			mLibrary.put(GAMEOVER_BTN_NEW,
					new TextureRegion(texture2Atlas, 285, 722, 179, 95));
			mLibrary.put(GAMEOVER_BTN_SHARE, new TextureRegion(texture2Atlas, 285, 617,
					160, 85));
			mLibrary.put(SCORE_BOARD,
					new TextureRegion(texture2Atlas, 285, 480, 200, 123));
			// 128x61 split into 2 columns and 1 row gives two 64x61 frames.
			mLibrary.put(SOUND_BTN, TiledTextureRegion.create(texture2Atlas, 18, 585, 128,
					61, 2, 1));
			mLibrary.put(GAME_START_BTN, new TextureRegion(texture2Atlas, 600, 538, 179,
					95));
			mLibrary.put(GAME_NAME,
					new TextureRegion(texture2Atlas, 615, 248, 364, 267));
			// Takes the top 1024x768 of texture1; the ground strip starts below it at y 807.
			mLibrary.put(START_BACK,
					new TextureRegion(texture1Atlas, 0, 0, 1024, 768));
			mLibrary.put(LIFE_BAR, new TextureRegion(texture2Atlas, 747, 808, 30, 121));
			mLibrary.put(RELOAD, new TextureRegion(texture2Atlas, 795, 804, 131, 130));

			successfull = true;
		} catch (Exception ex) {
			// Any exception stops the remaining steps, so the library may hold only some regions
			// when false is returned.
			ex.printStackTrace();
			successfull = false;
		}
		return successfull;
	}

	/**
	 * If loadResources never ran or failed before an atlas was built, unload hits a null field,
	 * the exception is caught, false is returned and the singleton is not cleared.
	 */
	public boolean freeResources() {
		boolean successfull = true;
		try {
			// Unloading all atlases from memory
			skyGradientAtlas.unload();
			texture1Atlas.unload();
			texture2Atlas.unload();
			texture3Atlas.unload();
			explosion1Atlas.unload();
			explosion2Atlas.unload();
			// After this, getInstance builds a new manager; a caller still holding the old
			// instance keeps its old library.
			instance = null;
		} catch (Exception ex) {
			ex.printStackTrace();
			successfull = false;
		}
		return successfull;
	}

	/**
	 * Returns the live library, which stays empty until loadResources has run.
	 */
	public TextureRegionLibrary getLibrary() {
		return mLibrary;
	}

}
