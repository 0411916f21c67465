/* Stand-in for AndEngine (no rendering, no OpenGL): places pictures from the app's assets on a
 * texture; it reads each picture's size, so a missing or too large picture fails. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + sAssetBasePath + pAssetPath, e);
		}
		// Only the picture's size is kept: nothing is uploaded here
		pTexture.addTextureAtlasSource(new EmptyBitmapTextureAtlasSource(options.outWidth, options.outHeight), pX, pY);
		return new TextureRegion(pTexture, pX, pY, options.outWidth, options.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		final TextureRegion region = createFromAsset(pTexture, pContext, pAssetPath, pX, pY);
		return TiledTextureRegion.create(pTexture, pX, pY, (int) region.getWidth(), (int) region.getHeight(), pTileColumns, pTileRows);
	}
}
