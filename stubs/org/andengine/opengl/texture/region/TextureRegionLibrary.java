/* Stand-in for AndEngine (no rendering, no OpenGL): texture regions kept under int ids. */
package org.andengine.opengl.texture.region;

import org.andengine.util.adt.Library;

public class TextureRegionLibrary extends Library<ITextureRegion> {
	public TextureRegionLibrary(final int pInitialCapacity) {
		super(pInitialCapacity);
	}

	@Override
	public TextureRegion get(final int pID) {
		return (TextureRegion) super.get(pID);
	}

	public TiledTextureRegion getTiled(final int pID) {
		return (TiledTextureRegion) super.get(pID);
	}
}
