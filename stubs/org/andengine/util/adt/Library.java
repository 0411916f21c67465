/* Stand-in for AndEngine (no rendering, no OpenGL): items (textures, fonts, sounds) kept under int ids. */
package org.andengine.util.adt;

import android.util.SparseArray;

public class Library<T> {
	private final SparseArray<T> mItems;

	public Library(final int pInitialCapacity) {
		mItems = new SparseArray<>(pInitialCapacity);
	}

	public void put(final int pID, final T pItem) {
		mItems.put(pID, pItem);
	}

	public T get(final int pID) {
		return mItems.get(pID);
	}
}
