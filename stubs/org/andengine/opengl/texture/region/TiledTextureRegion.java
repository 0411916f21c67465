/* Stand-in for AndEngine (no rendering, no OpenGL): a rectangle of a texture cut into equal tiles,
 * numbered row by row. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final TextureRegion[] mTiles;

	public TiledTextureRegion(final TextureRegion... pTiles) {
		mTiles = pTiles;
	}

	public static TiledTextureRegion create(final BitmapTextureAtlas pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
		final float tileWidth = (float) pTextureWidth / pTileColumns;
		final float tileHeight = (float) pTextureHeight / pTileRows;
		final TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				tiles[row * pTileColumns + column] = new TextureRegion(pTexture, pTextureX + column * tileWidth, pTextureY + row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(tiles);
	}

	@Override
	public int getTileCount() {
		return mTiles.length;
	}

	/**
	 * Always tile 0 here; AndEngine's tiled region answers with its current tile's size.
	 */
	@Override
	public float getWidth() {
		return mTiles[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTiles[0].getHeight();
	}

	public TiledTextureRegion deepCopy() {
		final TextureRegion[] tiles = new TextureRegion[mTiles.length];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = mTiles[i].deepCopy();
		}
		return new TiledTextureRegion(tiles);
	}
}
